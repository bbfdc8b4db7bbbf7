package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.elleto.activity.MainActivity;
import com.elleto.addressbook.AddFriendActivity;
import com.elleto.addressbook.AddGroupActivity;
import com.elleto.addressbook.FriendWebActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressBookPageTest {

	private static final String PAGE = "http://web.example/#/address/index/";

	/** The main screen of a signed-in user, switched to the address book page. */
	static MainActivity addressBook(String phone) {
		TestSupport.signedIn(phone, "secret5");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.rb_addressbook)).performClick();
		return main;
	}

	/** What the web page does: calls a method of the app's "Obj" bridge. */
	static void callPage(WebView web, String method, String... args) throws Exception {
		Object obj = shadowOf(web).getJavascriptInterface("Obj");
		for (Method m : obj.getClass().getMethods()) {
			if (m.getName().equals(method)) {
				m.setAccessible(true);
				m.invoke(obj, (Object[]) args);
			}
		}
	}

	@Test
	public void thePageBridgeJumpOpensTheFriendWebScreen() throws Exception {
		MainActivity main = addressBook("13900000501");
		WebView web = (WebView) main.findViewById(R.id.AddressBook_apply);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		callPage(web, "jump", "http://web.example/#/friend/7", "张医生");
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendWebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://web.example/#/friend/7", next.getStringExtra("url"));
		assertEquals("张医生", next.getStringExtra("title"));
	}

	@Test
	public void pullingDownReloadsTheAddressBookPage() {
		MainActivity main = addressBook("13900000502");
		WebView web = (WebView) main.findViewById(R.id.AddressBook_apply);
		web.loadUrl("http://web.example/#/friend/7");
		View scroll = main.findViewById(R.id.AddressBook_scrollView);
		PullToRefreshTest.pull(scroll, 50, 400, true);
		assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
		assertEquals(0, scroll.getScrollY());
	}

	@Test
	public void theAddPopupOpensAddGroupAndAddFriend() {
		MainActivity main = addressBook("13900000503");
		Class<?>[] screens = { AddGroupActivity.class, AddFriendActivity.class };
		int[] items = { R.id.chat, R.id.addfriend };
		for (int i = 0; i < 2; i++) {
			main.findViewById(R.id.bar_rl_rights).performClick();
			PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
			assertEquals(true, pop.isShowing());
			pop.getContentView().findViewById(items[i]).performClick();
			assertEquals(false, pop.isShowing());
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
