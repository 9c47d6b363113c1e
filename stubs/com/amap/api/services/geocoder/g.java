// Obfuscated name of AMap search's RegeocodeAddress: the formatted address and the places near the point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class g {
	private final String formatAddress;
	private final List<PoiItem> pois;

	public g(String formatAddress, List<PoiItem> pois) {
		this.formatAddress = formatAddress;
		this.pois = pois;
	}

	/** getFormatAddress() */
	public String a() {
		return formatAddress;
	}

	/** getPois() */
	public List<PoiItem> b() {
		return pois;
	}
}
