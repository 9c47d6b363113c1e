// Stand-in for AMap search's GeocodeAddress.
package com.amap.api.services.geocoder;

/**
 * Holds only the formatted address; AMap's GeocodeAddress also gives the point.
 */
public class GeocodeAddress {
	private final String formatAddress;

	public GeocodeAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	public String getFormatAddress() {
		return formatAddress;
	}
}
