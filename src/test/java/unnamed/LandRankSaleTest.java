/*
 * Robolectric tests of the ranking and the land news screens. The ranking is opened for user 1 in
 * 上海市: with the data service it shows the parcel ranking, type 0, whose rows open parcel details.
 * Without it, it shows the ordinary ranking, type 3, with an extra footer row. The news tests
 * check headlines against a direct API call, opening an article in a web view, and that retry
 * reloads page 1.
 */
package unnamed;

import static com.solvivo.app.tudi.TestSupport.logIn;
import static com.solvivo.app.tudi.TestSupport.setPaid;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.entity.LandSaleInfo;
import com.solvivo.app.entity.LandSaleInfoList;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.LandDetailsNewActivity;
import com.solvivo.app.tudi.activity.LandRankActivity;
import com.solvivo.app.tudi.activity.LandSaleActivity;
import com.solvivo.app.tudi.activity.LandSaleDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Rankings and market news. */
@RunWith(RobolectricTestRunner.class)
public class LandRankSaleTest {

	/**
	 * Resets user 1 to unpaid after each test, so the paid setting of one test does not carry into
	 * the next.
	 */
	@After
	public void endDataService() throws Exception {
		setPaid("1", false);
	}

	private static LandRankFragment ranking(boolean paid) throws Exception {
		logIn("1", "13800138000", "上海市");
		setPaid("1", paid);
		LandRankActivity activity = start(LandRankActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LandRankActivity.class));
		// Both the fragment and its adapter appear only after the asynchronous load, so the wait
		// checks both.
		waitFor("the ranking", () -> LandRankActivity.getRankFragment(activity) != null
				&& LandRankActivity.getRankFragment(activity).rankAdapter != null);
		return LandRankActivity.getRankFragment(activity);
	}

	@Test
	public void dataServiceUserGetsTheParcelRankingOfTheCityAndOpensAParcel() throws Exception {
		LandRankFragment fragment = ranking(true);
		LandRankActivity activity = (LandRankActivity) fragment.getActivity();

		assertEquals("地块排行榜", activity.pageLayout.titleView.getText().toString());
		assertEquals(0, fragment.rankType);
		assertFalse(fragment.rankData.isEmpty());
		assertEquals(fragment.rankData.size(), fragment.listView.getAdapter().getCount());
		assertTrue(fragment.rankData.get(0).getsCity().startsWith("上海"));
		TextView total = (TextView) fragment.rankAdapter.getView(0, null, fragment.listView).findViewById(R.id.textView4);
		// The total column shows the closing cost rounded to four decimals as a double; for
		// example 12.345678 becomes 123456.78, rounds to 123457, and prints as 12.3457.
		assertEquals(Math.round(Double.parseDouble(fragment.rankData.get(0).getfClosingCost()) * 10000.0) / 10000.0 + "",
				total.getText().toString());

		// A tap on position 0, even with no row view, opens that parcel's details with its ID and
		// from set to rank.
		fragment.listView.performItemClick(null, 0, 0);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(LandDetailsNewActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(fragment.rankData.get(0).getsParcelID(), details.getStringExtra("land"));
		assertEquals("rank", details.getStringExtra("from"));
	}

	@Test
	public void otherUsersGetTheOrdinaryRankingOfTheirCity() throws Exception {
		LandRankFragment fragment = ranking(false);
		LandRankActivity activity = (LandRankActivity) fragment.getActivity();

		assertEquals("土地排行榜", activity.pageLayout.titleView.getText().toString());
		assertEquals(3, fragment.rankType);
		assertFalse(fragment.rankData.isEmpty());
		// sift.pCity holds an index, as a string, into areaValues.
		assertEquals("上海", fragment.areaValues[Integer.parseInt(fragment.sift.pCity)]);
		// the list ends with the footer leading to the paid version
		assertEquals(fragment.rankData.size() + 1, fragment.listView.getAdapter().getCount());
	}

	@Test
	public void newsShowsHeadlinesAndTheListAndATapOpensThatArticle() throws Exception {
		LandSaleActivity activity = start(LandSaleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LandSaleActivity.class));
		waitFor("the news", () -> !activity.landSaleList.isEmpty()
				&& !((TextView) activity.findViewById(R.id.tv2)).getText().toString().isEmpty());

		// The headlines are fetched from the API with the same arguments, so the first two titles
		// must match tv1 and tv2.
		List<LandSaleInfo> headlines = ((LandSaleInfoList) ApiRequests.getLandSaleInfo("Headline", "20", 1)).getResulDic();
		assertEquals(headlines.get(0).getTitle(), ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
		assertEquals(headlines.get(1).getTitle(), ((TextView) activity.findViewById(R.id.tv2)).getText().toString());

		// row 0 is the pull header: row 1 is the first article
		ListView list = activity.listView;
		// List position 1 maps to entry 0 of landSaleList, because position 0 is the header.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(LandSaleDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(activity.landSaleList.get(0).getUrl(), article.getStringExtra("url"));

		LandSaleDetailActivity detail = start(LandSaleDetailActivity.class, article);
		WebView webView = (WebView) detail.findViewById(R.id.webview_messageinfo);
		ShadowWebView web = shadowOf(webView);
		assertEquals(activity.landSaleList.get(0).getUrl(), web.getLastLoadedUrl());
		// The finished-page callback is fired by hand, and it must hide the loading dialog.
		web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
		assertFalse(LandSaleDetailActivity.getLoadingDialog(detail).isShowing());
		// Refresh reloads the web view once instead of loading the url again.
		detail.findViewById(R.id.btn_msginfo_refresh).performClick();
		assertEquals(1, web.getReloadInvocations());

		// an article with no url opens a blank page whose buttons still work
		LandSaleDetailActivity blank = start(LandSaleDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LandSaleDetailActivity.class));
		blank.findViewById(R.id.btn_msginfo_refresh).performClick();
		assertEquals(1, shadowOf((WebView) blank.findViewById(R.id.webview_messageinfo)).getReloadInvocations());
	}

	@Test
	public void retryAsksForTheSamePage() {
		LandSaleActivity activity = start(LandSaleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LandSaleActivity.class));
		waitFor("the news", () -> !activity.landSaleList.isEmpty());
		String first = activity.landSaleList.get(0).getTitle();

		// Retry keeps the page index at 1, so the reload brings back the same first article.
		activity.pageLayout.refreshButton.performClick();
		assertEquals(1, LandSaleActivity.getPageIndex(activity));
		// The list is compared only after the reload task has finished.
		waitFor("the reload", () -> LandSaleActivity.getTask(activity).getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(first, activity.landSaleList.get(0).getTitle());
	}
}
