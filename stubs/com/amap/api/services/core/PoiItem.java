// Stand-in for AMap search's PoiItem, with the obfuscated member names the code calls.
package com.amap.api.services.core;

public class PoiItem {
	private final String title;
	private final String snippet;

	public PoiItem(String title, String snippet) {
		this.title = title;
		this.snippet = snippet;
	}

	/** getTitle() */
	public String a() {
		return title;
	}

	/** getSnippet() */
	public String b() {
		return snippet;
	}
}
