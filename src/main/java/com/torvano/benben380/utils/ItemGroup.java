package com.torvano.benben380.utils;

import java.io.Serializable;
import java.util.List;

/**
 * One album (a MediaStore bucket) of the photo picker.
 */
public class ItemGroup implements Serializable {
	public int count;
	public String title;
	public List<SelectableItem> imageList;
}
