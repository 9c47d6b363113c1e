/*
 * Location and geocoding listener for LocationActivity. Each location update stores a valid fix in
 * the activity and starts an asynchronous reverse geocode around the current point, using this
 * object as the listener. The geocode reply fills the list with nearby points of interest and the
 * formatted address. It also installs PoiItemClickListener, which sends the chosen title back to
 * the caller. Forward geocode results produce nothing.
 */
package com.torvano.benben380.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torvano.benben380.adapter.PoiAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LocationCallback implements AMapLocationListener,
		GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Package-private so that PoiItemClickListener can reach the activity through its owner
	 * reference.
	 */
	final LocationActivity activity;

	public LocationCallback(LocationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Calls getFormatAddress() on each GeocodeAddress in the result and keeps no value.
	 */
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
		for (GeocodeAddress address : geocodeResult.getGeocodeAddressList()) {
			address.getFormatAddress();
		}
	}

	/**
	 * Replaces the list adapter on every callback that carries a result, so rows always reflect the latest lookup.
	 */
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
			return;
		}
		List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
		String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
		// The adapter is kept in the activity's userStore field as well as set on the list.
		this.activity.userStore = new PoiAdapter(this.activity, pois, formatAddress);
		this.activity.listView.setAdapter(this.activity.userStore);
		// A new click listener is installed for each result. It holds this callback to reach the
		// activity.
		this.activity.listView.setOnItemClickListener(new PoiItemClickListener(
				this));
	}

	public void onLocationChanged(AMapLocation location) {
		if ((location != null)
				&& (location.getErrorCode() == 0)) {
			location.getLocationType();
			this.activity.latitude = location.getLatitude();
			this.activity.longitude = location.getLongitude();
			location.getAccuracy();
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(
					location.getTime()));
			location.getAddress();
			location.getCountry();
			location.getProvince();
			location.getCity();
			location.getDistrict();
			location.getStreet();
			location.getStreetNum();
			location.getCityCode();
			location.getAdCode();
		}
		// This runs for every callback, including null or failed fixes, so a reverse geocode
		// always starts from the last stored coordinates.
		this.activity.currentPoint = new LatLonPoint(this.activity.latitude,
				this.activity.longitude);
		// A new GeocodeSearch is built and this listener registered on each location update.
		this.activity.geocodeSearch = new GeocodeSearch(this.activity);
		this.activity.geocodeSearch.setOnGeocodeSearchListener(this);
		// Search radius of 200 around the point, with coordinates of type "autonavi".
		RegeocodeQuery query = new RegeocodeQuery(this.activity.currentPoint, 200.0F, "autonavi");
		this.activity.geocodeSearch.getFromLocationAsyn(query);
	}
}
