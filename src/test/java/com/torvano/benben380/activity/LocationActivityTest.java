/*
 * Robolectric test of picking a place for a friends-circle post. The publish screen starts the
 * location picker for a result, and a fix is pushed straight into the picker's listener. The first
 * place row is chosen, and the result is handed back and shown. The test then publishes and polls
 * the server's own-posts query until the post carries the place.
 */
package com.torvano.benben380.activity;

import static com.torvano.benben380.activity.FriendsCircleActivityTest.ME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {
	@After
	public void close() {
		TestSupport.close();
	}

	/** A position fix, as the AMap location client hands it to the listener the screen registered. */
	static AMapLocation fix(double latitude, double longitude) {
		AMapLocation location = new AMapLocation("lbs");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Error code 0 is set explicitly on the fix, along with its coordinates.
		location.setErrorCode(0);
		return location;
	}

	@Test
	public void picksAPlaceForAPost() {
		PublishedActivity publish = PublishedActivityTest.openPublish().get();
		publish.findViewById(R.id.ll_publish).performClick();
		ShadowActivity.IntentForResult request = shadowOf(publish).getNextStartedActivityForResult();
		LocationActivity places = TestSupport.open(request.intent);
		// The listener is called directly with a built fix, so no real location client is
		// involved.
		places.locationListener.onLocationChanged(fix(39.908823, 116.39747));
		ListView list = places.findViewById(R.id.listview_location);
		TestSupport.waitFor(() -> list.getAdapter() != null);
		// The first row's view is built through the adapter and passed with position 0, as a real
		// tap would supply it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(places.isFinishing());
		// The picker finishes with result code 200, and that same code is handed to the publish
		// screen below.
		assertEquals(200, shadowOf(places).getResultCode());
		Intent result = shadowOf(places).getResultIntent();
		// The title is latitude and longitude joined by a comma, each printed with six decimals:
		// 116.39747 becomes 116.397470.
		assertEquals("39.908823,116.397470", result.getStringExtra("title"));
		shadowOf(publish).receiveResult(request.intent, 200, result);
		assertEquals("39.908823,116.397470", ((TextView) publish.findViewById(R.id.tv_place)).getText().toString());
		((TextView) publish.findViewById(R.id.et_content)).setText("here");
		publish.findViewById(R.id.place_group).performClick();
		// Publishing is asynchronous, so the server's own-posts response is polled until it
		// contains the place field.
		TestSupport.waitFor(() -> TestSupport.post("api_friendgroup", "get_info", "membername", ME, "tag", "me")
				.contains("\"friend_place\":\"39.908823,116.397470\""));
	}
}
