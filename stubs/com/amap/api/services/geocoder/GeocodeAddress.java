// Stand-in for AMap search's GeocodeAddress, with the obfuscated member name the code calls.
package com.amap.api.services.geocoder;

public class GeocodeAddress {
	private final String formatAddress;

	public GeocodeAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	/** getFormatAddress() */
	public String a() {
		return formatAddress;
	}
}
