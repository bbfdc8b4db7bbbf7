/*
 * Tests the phone number search page reached through MainActivity's SearchRl. openSearch saves a
 * session, builds MainActivity, clicks SearchRl and builds SearchActivity from the intent that was
 * started. search types a number, clicks searchIv and waits for the expected toast. The latest
 * toast's text is the only outcome checked.
 */
package com.elleto.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.elleto.R;
import com.elleto.TestSupport;
import com.elleto.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private SearchActivity openSearch(String phone) {
		TestSupport.signedIn(phone, "secret4");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.SearchRl).performClick();
		return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static String search(SearchActivity search, String phone, String answer) {
		((EditText) search.findViewById(R.id.et_content)).setText(phone);
		search.findViewById(R.id.searchIv).performClick();
		// The wait is for the exact expected text, so an earlier toast cannot end it. On timeout
		// the latest toast is returned, and the caller's assertEquals fails showing it.
		TestSupport.waitUntil(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void searchingARegisteredNumberFindsTheUser() {
		// The searched number is registered first. openSearch then signs in another account, whose
		// session is the one kept.
		TestSupport.signedIn("13800004102", "secret4");
		SearchActivity search = openSearch("13800004101");
		assertEquals("该号码是注册用户", search(search, "13800004102", "该号码是注册用户"));
	}

	@Test
	public void searchingAnUnknownNumberFindsNoUser() {
		SearchActivity search = openSearch("13800004103");
		assertEquals("该号码不是注册用户", search(search, "13800004199", "该号码不是注册用户"));
	}

	@Test
	public void anEmptySearchIsRefusedAndCancelCloses() {
		SearchActivity search = openSearch("13800004104");
		// No wait here: an empty field is expected to be refused before any request, so the toast
		// is already shown.
		search.findViewById(R.id.searchIv).performClick();
		assertEquals("请输入要搜索的手机号", ShadowToast.getTextOfLatestToast());
		search.findViewById(R.id.Search_cancel).performClick();
		assertTrue(search.isFinishing());
	}
}
