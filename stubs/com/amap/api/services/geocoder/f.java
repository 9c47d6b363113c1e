// Obfuscated name of AMap search's RegeocodeResult.
package com.amap.api.services.geocoder;

public class f {
	private final g address;

	public f(g address) {
		this.address = address;
	}

	/** getRegeocodeAddress() */
	public g a() {
		return address;
	}
}
