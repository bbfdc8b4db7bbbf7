package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elleto.adapter.IntimateAdapter;
import com.elleto.adapter.SelectLinkmanAdapter;
import com.elleto.adapter.WebchatDetailAdapter;
import com.elleto.model.WebchatDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

	private ListView show(BaseAdapter adapter) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView listView = new ListView(activity);
		activity.setContentView(listView);
		listView.setAdapter(adapter);
		shadowOf(Looper.getMainLooper()).idle();
		return listView;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private void assertPlaceholderRows(BaseAdapter adapter, int count, int drawable) {
		ListView listView = show(adapter);
		assertEquals(count, listView.getCount());
		assertTrue(listView.getChildCount() > 0);
		for (int i = 0; i < listView.getChildCount(); i++) {
			View row = listView.getChildAt(i);
			assertEquals("姓名", text(row, R.id.Name));
			assertEquals("职称", text(row, R.id.Job_title));
			ImageView photo = (ImageView) row.findViewById(R.id.Friend_photo);
			assertEquals(drawable, shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getCreatedFromResId());
		}
	}

	@Test
	public void addressBookAndLinkmanListsShowTheirPlaceholderRows() {
		assertPlaceholderRows(new IntimateAdapter(), 10, R.drawable.tximg);
		assertPlaceholderRows(new SelectLinkmanAdapter(), 6, R.drawable.fico0);
	}

	@Test
	public void conversationShowsOwnMessagesRightAndOthersLeftAppendsAndClears() {
		WebchatDetailAdapter adapter = new WebchatDetailAdapter();
		adapter.initList(Arrays.asList(new WebchatDetailModel("2", "09:00", "你好"),
				new WebchatDetailModel("1", "09:01", "收到"), new WebchatDetailModel("1", "09:02", "稍后回复")));
		ListView listView = show(adapter);
		assertEquals(3, listView.getChildCount());
		View left = listView.getChildAt(0);
		assertEquals("09:00", text(left, R.id.timeTextView));
		assertEquals("你好", text(left, R.id.contentTextView));
		View right = listView.getChildAt(2);
		assertEquals("09:02", text(right, R.id.timeText));
		assertEquals("稍后回复", text(right, R.id.contentText));
		assertNotNull(listView.getChildAt(1).findViewById(R.id.contentText));

		adapter.initList(Arrays.asList(new WebchatDetailModel("3", "09:05", "好的")));
		adapter.notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, listView.getChildCount());
		assertEquals("好的", text(listView.getChildAt(3), R.id.contentTextView));
		assertEquals("收到", text(listView.getChildAt(1), R.id.contentText));

		adapter.clear();
		adapter.notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, listView.getChildCount());
	}
}
