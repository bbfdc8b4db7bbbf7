/*
 * Drives the sign statistics screens under Robolectric. Each test saves a session with TestSupport
 * and records a sign with SignInTest at given coordinates. It then opens SingStatisticsActivity,
 * TeamStatisticsActivity or SingTeamDetailsActivity and reads what their lists, map markers and
 * outgoing intents show. The lists fill from answers posted to the main looper, so every adapter
 * check goes through TestSupport.waitUntil first. The team screen hands the chosen group id and a
 * JSON array of signs to the details screen in the extras "id" and "jsonSign", which the last two
 * tests build directly.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.elleto.backend.Backend;
import com.baidu.mapapi.map.MarkerOptions;
import com.elleto.model.SingNotModel;
import com.elleto.work.SingInActivity;
import com.elleto.work.SingStatisticsActivity;
import com.elleto.work.SingTeamDetailsActivity;
import com.elleto.work.TeamStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignStatisticsTest {

	/**
	 * Formatted once, when the class loads, as zero-padded year-month-day in the default time
	 * zone; sign times are expected to begin with this string.
	 */
	static String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	/**
	 * Asks the adapter for a fresh row view, passing no view to recycle, and reads the TextView
	 * with the given id. A missing id gives a NullPointerException, and a view of another type
	 * gives a ClassCastException.
	 */
	static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void thePersonalListShowsTheUsersSigns() {
		TestSupport.signedIn("13900060011", "pw6011");
		SingInActivity signIn = SignInTest.open(30.1, 120.2);
		SignInTest.sign(signIn, "13900060011");
		// Robolectric only records the started activity, so the test reads the intent and builds
		// the statistics screen from it itself.
		signIn.findViewById(R.id.bar_Statistics).performClick();
		Intent next = shadowOf(signIn).getNextStartedActivity();
		assertEquals(SingStatisticsActivity.class.getName(), next.getComponent().getClassName());
		SingStatisticsActivity stats = Robolectric.buildActivity(SingStatisticsActivity.class, next).setup().get();
		ListView list = (ListView) stats.findViewById(R.id.SingrecordLv);
		assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null));
		// The account is new to this test and signs once, so exactly one row is expected.
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(rowText(list, 0, R.id.Singtime).startsWith(today));
		assertEquals("北京市东城区", rowText(list, 0, R.id.SingAddress));
		stats.findViewById(R.id.team_statistics).performClick();
		assertEquals(TeamStatisticsActivity.class.getName(), shadowOf(stats).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTeamDrilledDownShowsItsMembersSignsOnTheMap() {
		TestSupport.signedIn("13900060012", "pw6012");
		SignInTest.sign(SignInTest.open(31.23, 121.47), "13900060012");
		TeamStatisticsActivity team = Robolectric.buildActivity(TeamStatisticsActivity.class).setup().get();
		ListView groups = (ListView) team.findViewById(R.id.listview);
		assertTrue(TestSupport.waitUntil(() -> groups.getAdapter() != null));
		assertEquals("仁和医院", rowText(groups, 0, R.id.name));
		// The row is clicked with a null view, so the item listener must not use its view
		// argument; the first click is expected to replace the group rows with the two rows of the
		// next level.
		groups.performItemClick(null, 0, 0);
		assertEquals(2, groups.getAdapter().getCount());
		assertEquals("内科", rowText(groups, 0, R.id.name));
		groups.performItemClick(null, 0, 0);
		// The second click hides the list and is expected to put the members' signs on the map
		// instead.
		assertEquals(View.GONE, groups.getVisibility());
		List<MarkerOptions> markers = ((MapView) team.findViewById(R.id.bmapView)).getMap().getOverlays();
		// Exact double equality holds only if the marker carries the very coordinates passed to
		// SignInTest.open, not values recomputed from them.
		assertTrue(TestSupport.waitUntil(() -> markers.stream().anyMatch(m -> m.position.latitude == 31.23 && m.position.longitude == 121.47)));
		// The first child of singview is expected to hold one view per member, each with a
		// Singnotuname label.
		ViewGroup faces = (ViewGroup) ((ViewGroup) team.findViewById(R.id.singview)).getChildAt(0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < faces.getChildCount(); i++) {
			names.add(((TextView) faces.getChildAt(i).findViewById(R.id.Singnotuname)).getText().toString());
		}
		assertTrue(names.contains("13900060012"));
		team.findViewById(R.id.detalisTv).performClick();
		Intent details = shadowOf(team).getNextStartedActivity();
		assertEquals("dep1", details.getStringExtra("id"));
		// The number is checked with its quotes, so it must appear as a JSON string value in the
		// signs handed on.
		assertTrue(details.getStringExtra("jsonSign").contains("\"13900060012\""));
	}

	@Test
	public void aGroupMadeInTheAddressBookIsAskedForDirectly() {
		TestSupport.signedIn("13900060015", "pw6015");
		SignInTest.sign(SignInTest.open(22.5, 114.1), "13900060015");
		// The group is added before the activity is built, so the first request for the group list
		// already returns it.
		Backend.groups.add(Backend.map("id", "g60", "name", "查房组", "type", "1", "creator", "13900060016",
				"members", Arrays.asList("13900060015")));
		TeamStatisticsActivity team = Robolectric.buildActivity(TeamStatisticsActivity.class).setup().get();
		ListView groups = (ListView) team.findViewById(R.id.listview);
		assertTrue(TestSupport.waitUntil(() -> groups.getAdapter() != null));
		// Row 0 is taken by the group the previous test opens first, so the added group is
		// expected at row 1.
		assertEquals("查房组", rowText(groups, 1, R.id.name));
		groups.performItemClick(null, 1, 1);
		List<MarkerOptions> markers = ((MapView) team.findViewById(R.id.bmapView)).getMap().getOverlays();
		// No deeper level is shown for this group; one click is expected to fetch its signs, and
		// the account's one sign gives one marker.
		assertTrue(TestSupport.waitUntil(() -> markers.size() == 1));
		assertEquals(22.5, markers.get(0).position.latitude, 0);
		team.findViewById(R.id.detalisTv).performClick();
		assertEquals("g60", shadowOf(team).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void theDetailsListTheSignedAndTheMembersNotSignedToday() {
		TestSupport.signedIn("13900060013", "pw6013");
		SignInTest.sign(SignInTest.open(30.0, 120.0), "13900060013");
		// The second account only logs in and never signs; being saved last, its session is the
		// one the details screen uses.
		TestSupport.signedIn("13900060014", "pw6014");
		Intent intent = new Intent().putExtra("id", "dep1").putExtra("jsonSign",
				"[{\"name\":\"13900060013\",\"pic\":\"\",\"address\":\"北京市东城区\",\"time\":\"" + today + " 08:00:00\"}]");
		SingTeamDetailsActivity details = Robolectric.buildActivity(SingTeamDetailsActivity.class, intent).setup().get();
		ListView yet = (ListView) details.findViewById(R.id.Singyet_view);
		// No wait is needed here, because the signed list is built from the jsonSign extra during
		// setup.
		assertEquals(1, yet.getAdapter().getCount());
		assertEquals("13900060013", rowText(yet, 0, R.id.yetusername));
		assertEquals("北京市东城区", rowText(yet, 0, R.id.yetSingaddress));
		ListView not = (ListView) details.findViewById(R.id.Singnot_view);
		assertTrue(TestSupport.waitUntil(() -> not.getAdapter() != null));
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = not.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((SingNotModel) adapter.getItem(i)).getName());
		}
		// The not-signed list is expected to include the member who did not sign today and to
		// exclude the one named in jsonSign.
		assertTrue(names.contains("王芳") && names.contains("13900060014"));
		assertFalse(names.contains("李强") || names.contains("13900060013"));
	}

	@Test
	public void theDetailsOpenEmptyBeforeATeamIsChosen() {
		TestSupport.signedIn("13900060017", "pw6017");
		TeamStatisticsActivity team = Robolectric.buildActivity(TeamStatisticsActivity.class).setup().get();
		team.findViewById(R.id.detalisTv).performClick();
		Intent intent = shadowOf(team).getNextStartedActivity();
		assertEquals(SingTeamDetailsActivity.class.getName(), intent.getComponent().getClassName());
		// No team has been chosen yet, so the intent carries no id extra.
		assertEquals(null, intent.getStringExtra("id"));
		SingTeamDetailsActivity details = Robolectric.buildActivity(SingTeamDetailsActivity.class, intent).setup().get();
		assertEquals(0, ((ListView) details.findViewById(R.id.Singyet_view)).getAdapter().getCount());
		ListView not = (ListView) details.findViewById(R.id.Singnot_view);
		assertFalse(TestSupport.waitUntil(() -> not.getAdapter() != null, 1000));// no request for the members not signed
	}
}
