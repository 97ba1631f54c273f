/*
 * Robolectric tests for the pages that land details leads to, each started directly with a
 * hand-built intent. company() builds a Company with an id, name and city and passes it as the
 * "Company" extra that both company pages read. simState() sets the SIM state on the shadowed
 * TelephonyManager, so the hotline page's call button can be checked both ways on one activity.
 * The picture tests check titles, page indexes and zoom state.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.started;
import static com.solvivo.app.tudi.TestSupport.text;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.solvivo.app.entity.Company;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.ImageViewTouch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pages land details opens: hotline, company info and lands, project progress, pictures. */
@RunWith(RobolectricTestRunner.class)
public class LandPagesTest {

	private static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	private static Intent company(Class<?> type) {
		Company company = new Company();
		company.sCompanyID = "C002";
		company.sCompanyName = "鼎盛地产开发有限公司";
		company.sCity = "北京市";
		return intent(type).putExtra("Company", company);
	}

	/**
	 * The hotline page reads this state when the button is clicked, not at start, which is why the
	 * test can change it between two clicks.
	 */
	private static void simState(int state) {
		TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(manager).setSimState(state);
	}

	@Test
	public void hotlineCallsWithASimAndWarnsWithout() {
		DbVipActivity activity = start(DbVipActivity.class, intent(DbVipActivity.class));
		simState(TelephonyManager.SIM_STATE_READY);
		// With a SIM ready, the call button starts an ACTION_CALL intent to the hotline number.
		activity.findViewById(R.id.btn_call).performClick();
		Intent call = started(activity);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());

		simState(TelephonyManager.SIM_STATE_ABSENT);
		// With no SIM, nothing is started and the no_sim_card string is shown as a toast.
		activity.findViewById(R.id.btn_call).performClick();
		assertNull(started(activity));
		assertEquals(activity.getString(R.string.no_sim_card), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void companyInfoShowsTheCompanyText() {
		CompanyInfoActivity activity = start(CompanyInfoActivity.class, company(CompanyInfoActivity.class));
		waitFor("company info", () -> text(activity, R.id.tvInfo).length() > 0);

		// The title comes from the company name in the extra, while the info text arrives after
		// start, hence the wait before these checks.
		assertEquals("鼎盛地产开发有限公司", activity.pageLayout.titleView.getText().toString());
		assertTrue(text(activity, R.id.tvInfo).startsWith("鼎盛地产开发有限公司成立于2003年"));
	}

	@Test
	public void companyLandsListTheCityParcelsAndOpenOne() {
		CompanyLandActivity activity = start(CompanyLandActivity.class, company(CompanyLandActivity.class));
		waitFor("company lands", () -> CompanyLandActivity.getLandList(activity).size() > 0);

		int count = CompanyLandActivity.getLandList(activity).size();
		assertEquals(7, count);
		// The header puts the company name, the city and the parcel count (7 here) in one
		// sentence.
		assertEquals("鼎盛地产开发有限公司在北京市共拿地" + count + "宗", text(activity, R.id.tvLandNum));
		ListView list = (ListView) activity.findViewById(R.id.lvCompanyLand);
		// Item 0 opens its parcel's details with sParcelID as "land" and type 1. Unlike the land
		// lists, this list has no header row before item 0.
		list.performItemClick(null, 0, 0);
		Intent details = started(activity);
		assertEquals(CompanyLandActivity.getLandList(activity).get(0).sParcelID, details.getStringExtra("land"));
		assertEquals(1, details.getIntExtra("type", 0));
	}

	@Test
	public void projectProgressListsTheParcelProjects() {
		// Uses the parcel id from LandDetailsTest. Its two projects make the header read name +
		// 开发项目2个 and give the adapter two rows.
		Intent intent = intent(ProjectProgressActivity.class).putExtra("name", "丰台区新华街C-9地块").putExtra("id", LandDetailsTest.PARCEL);
		ProjectProgressActivity activity = start(ProjectProgressActivity.class, intent);
		waitFor("projects", () -> ProjectProgressActivity.getProgressList(activity).size() > 0);

		assertEquals(2, ProjectProgressActivity.getProgressList(activity).size());
		assertEquals("丰台区新华街C-9地块开发项目2个", text(activity, R.id.tvProgressNum));
		assertEquals(2, ((ListView) activity.findViewById(R.id.lvProgress)).getAdapter().getCount());
	}

	@Test
	public void imagePagerTitlesThePageAndResetsTheZoomOfThePageLeft() {
		String[] urls = { "http://127.0.0.1/img/a.png", "http://127.0.0.1/img/b.png", "http://127.0.0.1/img/c.png" };
		// iv_position 1 opens the second of three pictures, so the title is position + 1 over the
		// count: 2/3.
		Intent intent = intent(ImagePagerActivity.class).putExtra("picUrls", urls).putExtra("iv_position", 1);
		ImagePagerActivity activity = start(ImagePagerActivity.class, intent);
		assertEquals("2/3", activity.pageLayout.titleView.getText().toString());

		// Index 1 is the page shown at start. After it is zoomed to 2 and the pager moves to index
		// 2, its scale must be back to 1, so a page the user returns to is not left zoomed.
		ImageViewTouch left = (ImageViewTouch) activity.getImageViews().get(1);
		left.zoomTo(2f);
		((ViewPager) activity.findViewById(R.id.img_pag)).setCurrentItem(2);
		assertEquals("3/3", activity.pageLayout.titleView.getText().toString());
		assertEquals(2, activity.getCurrentPosition());
		assertEquals(1f, left.getScale(), 0.001f);
	}

	@Test
	public void landImagesCaptionEachPictureWithItsCountedName() {
		// Each entry is url;caption, entries are joined by '|', and each caption ends in _n.
		String pics = "http://127.0.0.1/img/p-1.png;供地附图-甲_1|http://127.0.0.1/img/p-2.png;供地附图-乙_2|http://127.0.0.1/img/p-3.png;位置图_3";
		LandImageActivity activity = start(LandImageActivity.class, intent(LandImageActivity.class).putExtra("picUrl", pics));
		assertEquals("1/3", activity.pageLayout.titleView.getText().toString());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.img_pag);
		// Page titles drop the _n suffix: page 0's 供地附图-甲_1 reads 供地附图2-甲, and page 2's 位置图_3
		// reads 位置图.
		assertEquals("供地附图2-甲", pager.getAdapter().getPageTitle(0).toString());
		assertEquals("位置图", pager.getAdapter().getPageTitle(2).toString());
		pager.setCurrentItem(2);
		assertEquals("3/3", activity.pageLayout.titleView.getText().toString());
	}
}
