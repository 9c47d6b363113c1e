/*
 * Receives AMap location fixes for PeopleNearbyActivity. It stores each successful fix as latitude
 * and longitude strings on the activity and on the shared userInfo. Nearby people are loaded only
 * when userInfo had no stored coordinates before the fix. The geocode callbacks are implemented
 * but do nothing.
 */
package com.torvano.benben380.activity;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.torvano.benben380.utils.AppUtils;

public class NearbyLocationListener implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    final PeopleNearbyActivity peopleNearbyActivity;

    public NearbyLocationListener(PeopleNearbyActivity peopleNearbyActivity) {
        this.peopleNearbyActivity = peopleNearbyActivity;
    }

    public void onGeocodeSearched(GeocodeResult result, int resultCode) {
    }

    public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
    }

    public void onLocationChanged(AMapLocation location) {
        // A null location is ignored without logging.
        if (location != null) {
            // Error code 0 is AMap's success code; any other code is only logged, and the stored
            // coordinates stay as they were.
            if (location.getErrorCode() == 0) {
                location.getLocationType();
                this.peopleNearbyActivity.latitude = String.valueOf(location.getLatitude());
                this.peopleNearbyActivity.longitude = String.valueOf(location.getLongitude());
                AppUtils.logDebug("纬度:::" + this.peopleNearbyActivity.latitude + "-------经度:::" + this.peopleNearbyActivity.longitude);
                // Loads "all" nearby people only when a stored coordinate is empty, for example on
                // the first fix or after ClearLocationCallback nulled them. Later fixes just
                // overwrite the values.
                if (TextUtils.isEmpty(this.peopleNearbyActivity.userInfo.getLongitude()) || TextUtils.isEmpty(this.peopleNearbyActivity.userInfo.getLatitude())) {
                    this.peopleNearbyActivity.loadNearby(this.peopleNearbyActivity.longitude, this.peopleNearbyActivity.latitude, "all");
                }
                // Storing the coordinates after the check is what keeps later fixes from loading
                // again.
                this.peopleNearbyActivity.userInfo.setLongitude(this.peopleNearbyActivity.longitude);
                this.peopleNearbyActivity.userInfo.setLatitude(this.peopleNearbyActivity.latitude);
                return;
            }
            Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
        }
    }
}
