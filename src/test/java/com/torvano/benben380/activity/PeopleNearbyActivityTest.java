package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PeopleNearbyActivityTest {
	static final String ME = "13800000001", GIRL = "13800000002", BOY = "13800000003";

	@After
	public void close() {
		TestSupport.close();
	}

	/** ME, and a girl and a boy who have shared their places near ME's. */
	static void neighbours() {
		StandInServer server = TestSupport.freshServer();
		server.addMember(39, ME, TestSupport.PASSWORD, "", 0, 0);
		server.addMember(39, GIRL, TestSupport.PASSWORD, "", 0, 0);
		server.addMember(39, BOY, TestSupport.PASSWORD, "", 0, 0);
		// Gives the girl a nickname and sex, so the list later shows "Lily" for her, while the boy
		// has no nick and is listed by his number.
		TestSupport.post("chat", "set_member_info", "userid", "2", "usersex", "女", "usernick", "Lily");
		TestSupport.post("chat", "set_member_info", "userid", "3", "usersex", "男");
		// The girl is 0.001° north and 0.001° east of ME's fix, about 111 m plus 85 m, roughly 140
		// m in all. The boy is 0.005° north, about 555 m, so the girl is nearer and is expected
		// first.
		TestSupport.post("api_nearby", "nearby_info", "membername", GIRL, "long", "116.4010", "lat", "39.9010");
		TestSupport.post("api_nearby", "nearby_info", "membername", BOY, "long", "116.4000", "lat", "39.9050");
	}

	/** Logs ME in and opens people nearby from the friends tab's contacts header, through the tip dialog. */
	static PeopleNearbyActivity openNearby() {
		MainActivity main = TestSupport.logIn(ME);
		main.findViewById(R.id.ll_friends_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.contactTab) != null);
		// Each tab's views appear only after its fragment is attached, hence the wait before every
		// click.
		main.findViewById(R.id.contactTab).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.item_groups) != null);
		main.findViewById(R.id.item_groups).performClick();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		// The tip dialog stands between the header row and the nearby screen, so its confirm
		// button must be pressed for the activity to start.
		tip.findViewById(R.id.ensure_btn).performClick();
		PeopleNearbyActivity nearby = TestSupport.open(TestSupport.waitForStart(main));
		// Hands ME's position straight to the listener, so no location provider is needed. It is
		// the point the distances above are measured from.
		nearby.locationListener.onLocationChanged(LocationActivityTest.fix(39.9000, 116.4000));
		return nearby;
	}

	static String name(ListView list, int row) {
		// Builds a fresh row view from the adapter, so the name can be read without the list being
		// laid out.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_method_name)).getText().toString();
	}

	/** Picks an item of the filter menu. */
	static void filter(PeopleNearbyActivity nearby, int item) {
		nearby.findViewById(R.id.btn_nearby_filter).performClick();
		// The filter menu is a popup, so its items are looked up in the latest popup window's
		// content view.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
	}

	@Test
	public void findsPeopleNearbyFiltersAndClearsMyPlace() {
		neighbours();
		PeopleNearbyActivity nearby = openNearby();
		ListView list = nearby.findViewById(R.id.lv_nearby_list);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("Lily", name(list, 0));
		assertEquals(BOY, name(list, 1));
		filter(nearby, R.id.layout_filter_boy);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(BOY, name(list, 0));
		filter(nearby, R.id.layout_filter_girl);
		// The girls filter is checked by the name in row 0 rather than by the count.
		TestSupport.waitFor(() -> "Lily".equals(name(list, 0)));
		filter(nearby, R.id.layout_filter_all);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);

		filter(nearby, R.id.layout_filter_clear);
		// Clearing the place finishes the screen, so the test waits for that before it checks the
		// toast.
		TestSupport.waitFor(() -> nearby.isFinishing());
		assertEquals("位置已清除", ShadowToast.getTextOfLatestToast());
		// Queries as GIRL. The boy is still listed but ME is not, so clearing removed only ME's
		// own place.
		assertTrue(TestSupport.post("api_nearby", "nearby_info", "membername", GIRL).contains(BOY));
		assertTrue(!TestSupport.post("api_nearby", "nearby_info", "membername", GIRL).contains(ME));
	}
}
