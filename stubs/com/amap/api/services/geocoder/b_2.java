// Obfuscated name of AMap search's GeocodeSearch. The geocoding server can't be had, so a reverse
// lookup answers from the query's point alone: its address is the coordinates, and its one place is
// the point itself (no street or shop is invented). The answer comes on the main thread, as AMap's does.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.Locale;

public class b_2 {
	/** AMap search's success code */
	static final int SUCCESS = 1000;

	private d listener;

	public b_2(Context context) {
	}

	/** setOnGeocodeSearchListener(listener) */
	public void a(d listener) {
		this.listener = listener;
	}

	/** getFromLocationAsyn(query) */
	public void b(e query) {
		final d target = listener;
		String where = String.format(Locale.US, "%.6f,%.6f", query.point.getLatitude(), query.point.getLongitude());
		final f result = new f(new g(where,
				Collections.singletonList(new PoiItem(where, where))));
		new Handler(Looper.getMainLooper()).post(() -> {
			if (target != null) {
				target.a(result, SUCCESS);
			}
		});
	}
}
