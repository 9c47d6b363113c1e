// Obfuscated name of AMap search's GeocodeSearch.OnGeocodeSearchListener.
package com.amap.api.services.geocoder;

public interface d {
	/** onRegeocodeSearched(result, rCode) */
	void a(f result, int rCode);

	/** onGeocodeSearched(result, rCode) */
	void a(a_2 result, int rCode);
}
