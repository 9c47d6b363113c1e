package com.torvano.benben380.utils;

import java.io.Serializable;

/**
 * One picture in the photo picker: key is the thumbnail path, value the image path.
 */
public class SelectableItem implements Serializable {
	public String key;
	public String value;
	public boolean selected;
}
