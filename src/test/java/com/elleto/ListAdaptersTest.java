/*
 * Robolectric tests that put each list adapter into a real ListView inside a bare Activity and
 * read back the rows it draws. Every test goes through show(), which attaches the adapter and
 * drains the main looper so layout has run before any child is read. The placeholder adapters are
 * checked for a fixed item count, fixed texts and one drawable on every row. The sign adapters are
 * checked for photos loaded asynchronously from the in-process backend. The conversation adapter
 * is checked for which layout each sender gets, and for how initList appends and clear empties.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elleto.adapter.IntimateAdapter;
import com.elleto.adapter.SelectLinkmanAdapter;
import com.elleto.adapter.SingNotAdapter;
import com.elleto.adapter.SingYetAdapter;
import com.elleto.adapter.TeamStatisticsAdapter;
import com.elleto.adapter.WebchatDetailAdapter;
import com.elleto.backend.Backend;
import com.elleto.model.SingNotModel;
import com.elleto.model.SingYetModel;
import com.elleto.model.TeamStatisticsModel;
import com.elleto.model.WebchatDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

	/**
	 * A fresh Activity per call keeps lists from earlier calls out of the window. Idling the main
	 * looper is what makes the ListView lay out its children; right after setAdapter,
	 * getChildCount would still be 0.
	 */
	private ListView show(BaseAdapter adapter) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView listView = new ListView(activity);
		activity.setContentView(listView);
		listView.setAdapter(adapter);
		shadowOf(Looper.getMainLooper()).idle();
		return listView;
	}

	/**
	 * The id must name a TextView inside the row; a missing id makes findViewById return null and
	 * the test fails with a NullPointerException.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Only children actually laid out are checked, so count, the adapter's item count, may be
	 * larger than getChildCount. Every visible row must show the same fixed name and title and a
	 * photo decoded from the given drawable resource.
	 */
	private void assertPlaceholderRows(BaseAdapter adapter, int count, int drawable) {
		ListView listView = show(adapter);
		assertEquals(count, listView.getCount());
		assertTrue(listView.getChildCount() > 0);
		for (int i = 0; i < listView.getChildCount(); i++) {
			View row = listView.getChildAt(i);
			assertEquals("姓名", text(row, R.id.Name));
			assertEquals("职称", text(row, R.id.Job_title));
			ImageView photo = (ImageView) row.findViewById(R.id.Friend_photo);
			// Robolectric records which resource a bitmap was decoded from, so the drawable is
			// compared by resource id rather than by pixels.
			assertEquals(drawable, shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getCreatedFromResId());
		}
	}

	@Test
	public void addressBookAndLinkmanListsShowTheirPlaceholderRows() {
		// Neither adapter is given data, so the 10 and 6 items and their photos come from the
		// adapters themselves.
		assertPlaceholderRows(new IntimateAdapter(), 10, R.drawable.tximg);
		assertPlaceholderRows(new SelectLinkmanAdapter(), 6, R.drawable.fico0);
	}

	/** 3 for the member's photo (3 px wide), else the drawable the shown picture came from, 0 for none. */
	private static int photoFrom(ImageView photo) {
		// Width tells the two sources apart: the uploaded PNG is 3 px wide, so a 3-wide bitmap
		// counts as the network photo, and anything else is named by its resource id, e.g. person
		// for a row with an empty picture.
		BitmapDrawable drawable = (BitmapDrawable) photo.getDrawable();
		return drawable == null ? 0 : drawable.getBitmap().getWidth() == 3 ? 3 : shadowOf(drawable.getBitmap()).getCreatedFromResId();
	}

	/** Rows asked for out of order, as a list scrolled up asks: each photo lands on its own row. */
	private void assertPhotoOnItsRow(BaseAdapter adapter, int id) {
		// The list is shown first, then rows are asked for directly with a null convertView, row 1
		// before row 0. The wait passes only when row 0 holds the 3-px upload and row 1 the person
		// drawable, so each load must end on the view it was started for, in whatever order the
		// two finish.
		ListView list = show(adapter);
		ImageView second = (ImageView) adapter.getView(1, null, list).findViewById(id);
		ImageView first = (ImageView) adapter.getView(0, null, list).findViewById(id);
		// Row 0's photo arrives asynchronously, so the condition is handed to
		// TestSupport.waitUntil instead of being asserted once.
		assertTrue(TestSupport.waitUntil(() -> photoFrom(first) == 3 && photoFrom(second) == R.drawable.person));
	}

	@Test
	public void signListsShowEachMembersPhotoOnItsRow() {
		// The backend is started before anything is stored in it, because the adapters fetch pic
		// from it.
		TestSupport.startBackend();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3x2 PNG: width 3 is the marker photoFrom looks for.
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The upload is stored under the same file name that ends the pic URL below.
		Backend.uploads.put("row.png", png.toByteArray());
		String pic = "https://api.backend.example/uploads/row.png";
		// Each adapter gets two rows, the first with the uploaded picture's URL and the second
		// with an empty one. SingNotAdapter and TeamStatisticsAdapter rows use the same
		// Singnotphoto id.
		assertPhotoOnItsRow(new SingNotAdapter(new ArrayList<>(Arrays.asList(new SingNotModel(pic, "甲"), new SingNotModel("", "乙")))), R.id.Singnotphoto);
		assertPhotoOnItsRow(new SingYetAdapter(new ArrayList<>(Arrays.asList(new SingYetModel(pic, "甲", "北京", "08:00"),
				new SingYetModel("", "乙", "北京", "08:01")))), R.id.yetuserphoto);
		assertPhotoOnItsRow(new TeamStatisticsAdapter(new ArrayList<>(Arrays.asList(new TeamStatisticsModel(pic, "甲"),
				new TeamStatisticsModel("", "乙")))), R.id.Singnotphoto);
	}

	@Test
	public void conversationShowsOwnMessagesRightAndOthersLeftAppendsAndClears() {
		WebchatDetailAdapter adapter = new WebchatDetailAdapter();
		adapter.initList(Arrays.asList(new WebchatDetailModel("2", "09:00", "你好"),
				new WebchatDetailModel("1", "09:01", "收到"), new WebchatDetailModel("1", "09:02", "稍后回复")));
		// Sender "1" rows use the layout with timeText and contentText; other senders get the one
		// with timeTextView and contentTextView. So row 0 (sender "2") is read through the first
		// pair and row 2 (sender "1") through the second.
		ListView listView = show(adapter);
		assertEquals(3, listView.getChildCount());
		View left = listView.getChildAt(0);
		assertEquals("09:00", text(left, R.id.timeTextView));
		assertEquals("你好", text(left, R.id.contentTextView));
		View right = listView.getChildAt(2);
		assertEquals("09:02", text(right, R.id.timeText));
		assertEquals("稍后回复", text(right, R.id.contentText));
		assertNotNull(listView.getChildAt(1).findViewById(R.id.contentText));

		// A second initList appends rather than replaces: the count goes from 3 to 4, and row 1
		// still holds its earlier text. Sender "3" is not "1", so it gets the
		// timeTextView/contentTextView layout.
		adapter.initList(Arrays.asList(new WebchatDetailModel("3", "09:05", "好的")));
		// The test notifies and idles itself so the list lays out again before its children are
		// read.
		adapter.notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, listView.getChildCount());
		assertEquals("好的", text(listView.getChildAt(3), R.id.contentTextView));
		assertEquals("收到", text(listView.getChildAt(1), R.id.contentText));

		// After clear, notify and idle, the list has no children left.
		adapter.clear();
		adapter.notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, listView.getChildCount());
	}
}
