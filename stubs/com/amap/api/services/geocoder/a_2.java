// Obfuscated name of AMap search's GeocodeResult (a forward geocoding result).
package com.amap.api.services.geocoder;

import java.util.List;

public class a_2 {
	private final List<GeocodeAddress> addresses;

	public a_2(List<GeocodeAddress> addresses) {
		this.addresses = addresses;
	}

	/** getGeocodeAddressList() */
	public List<GeocodeAddress> a() {
		return addresses;
	}
}
