// Stand-in for AMap search's GeocodeSearch. The geocoding server can't be had, so a reverse
// lookup answers from the query's point alone: its address is the coordinates, and its one place is
// the point itself (no street or shop is invented). The answer comes on the main thread, as AMap's does.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.Locale;

public class GeocodeSearch {
	/** AMap search's success code */
	static final int SUCCESS = 1000;

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(RegeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		String where = String.format(Locale.US, "%.6f,%.6f", query.point.getLatitude(), query.point.getLongitude());
		final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(where,
				Collections.singletonList(new PoiItem(where, where))));
		new Handler(Looper.getMainLooper()).post(() -> {
			if (target != null) {
				target.onRegeocodeSearched(result, SUCCESS);
			}
		});
	}

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}
