/*
 * Runs the request helpers end to end against the live server, one test per area: ads, land and
 * transfer lists, sign-up and login, favourites and subscriptions, statistics and rankings, and
 * version and feedback. Each test that needs an account creates a fresh one through TestSupport's
 * newMobile and register, so repeated runs do not trip over earlier accounts.
 * statisticsRankingsAndNews marks user "1" as paid. The @After hook clears that flag after every
 * test, so the next test starts unpaid.
 */
package unnamed;

import static com.solvivo.app.tudi.TestSupport.newMobile;
import static com.solvivo.app.tudi.TestSupport.register;
import static com.solvivo.app.tudi.TestSupport.setPaid;
import static com.solvivo.app.tudi.TestSupport.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvivo.app.entity.ADInfo;
import com.solvivo.app.entity.AreaLayer;
import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.entity.GuessYouLike;
import com.solvivo.app.entity.LandSaleInfoList;
import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.ListInfoList;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.entity.RankDataNormal;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.entity.UserInfo;

import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each ApiRequests call that a job makes, through HttpRequests and XmlEntityParser (or Gson), against the API server
 * (tudi.apiHost): what the app's parsers read back, so that a wrong element or field name, a missing total or a
 * broken decrypt fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

	/**
	 * This runs after every test, even one that failed part way, so user "1" never stays paid.
	 */
	@After
	public void endDataService() throws Exception {
		setPaid("1", false);
	}

	@Test
	public void adsForTheSplashAndTheHomeBanner() {
		// The loop makes an empty list, or a relative image path, in either slot fail the test.
		for (String position : new String[] {"1", "2"}) {
			List<ADInfo> ads = ApiRequests.getAdvertisements(position);
			assertFalse(ads.isEmpty());
			assertTrue(ads.get(0).img.startsWith("http"));
		}
	}

	@Test
	public void landListsAndTheirGuessYouLike() throws Exception {
		// Empty strings leave every filter open, so the reported total should exceed the one page
		// returned.
		ListInfoList market = (ListInfoList) ApiRequests.searchMarket(1, "", "", "", "", "", "", "", "", "", "", "", "", "landstartdate",
				"2", "", "", "", "");
		assertTrue(Integer.parseInt(market.getTotal()) > market.getResulDic().size());
		ListInfo parcel = market.getResulDic().get(0);
		assertNotNull(parcel.sParceName);

		// Searches around the first parcel's coordinates. Here allResultNum must equal the
		// returned list's size, so this reply carries all its matches at once.
		QueryResult<ListInfo> map = (QueryResult<ListInfo>) ApiRequests.searchLandList("", "", "1", "", "", "", "", "", "", "", "",
				parcel.fCoordinateBX, parcel.fCoordinateBY, "50000");
		assertEquals(String.valueOf(map.getList().size()), map.allResultNum);
		assertNotNull(map.getList().get(0).fCoordinateBY);

		ListInfoList transfers = (ListInfoList) ApiRequests.searchFinancing(1, 2, "", "", "", "", "", "", "", "", "", "", "", "");
		assertTrue(Integer.parseInt(transfers.getTotal()) > 0);
		String item = transfers.getResulDic().get(0).iID;
		assertNotNull(item);

		// The ids parsed from the two lists feed these calls, so a misread id fails here.
		List<GuessYouLike> likeParcel = ApiRequests.getGuessYouLikeMarket(parcel.sParcelId);
		assertNotNull(likeParcel.get(0).sParcelName);
		List<GuessYouLike> likeItem = ApiRequests.getGuessYouLikeLand(item);
		assertNotNull(likeItem.get(0).SItemName);
	}

	@Test
	public void registerLogInAndResetThePassword() {
		// A new number each run, so the "reg" check can succeed.
		String mobile = newMobile();
		assertEquals("1", ApiRequests.checkMobile(mobile, "reg").issuccess);
		UserInfo registered = ApiRequests.checkRegCode(mobile, smsCode(mobile));
		// the server decrypts the mobile that ParamEncryptor sent
		assertEquals(mobile, registered.mobile);
		// On success, issuccess holds a positive value rather than "1", and both login calls must
		// return that same value.
		assertTrue(Integer.parseInt(registered.issuccess) > 0);

		assertEquals("1", ApiRequests.checkMobile(mobile, "login").issuccess);
		assertEquals(registered.issuccess, ApiRequests.loginByCode(mobile, smsCode(mobile)).issuccess);

		// Checks the mobile again before the reset, the same step that came before each earlier
		// smsCode call.
		ApiRequests.checkMobile(mobile, "login");
		assertEquals("100", ApiRequests.resetPassword(mobile, smsCode(mobile), "pw4321").getReturn_result());
		// and the new password, sent encrypted as well
		assertEquals(registered.issuccess, ApiRequests.loginByPassword(mobile, "pw4321").issuccess);
		// A wrong password returns "0" rather than an error, so the reply is still parsed.
		assertEquals("0", ApiRequests.loginByPassword(mobile, "wrong").issuccess);
	}

	@Test
	public void favouritesAndSubscriptionResults() throws Exception {
		// The id that register returns is sent as iUserID in every call below.
		String user = register(newMobile());
		ListInfo parcel = ((ListInfoList) ApiRequests.searchMarket(1, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""))
				.getResulDic().get(0);
		// Add and read both give "1". Of the two deletes, only the first finds the favourite, so
		// the second gives "0".
		assertEquals("1", ApiRequests.favoriteLand("1", parcel.sParcelId, user, parcel.sParceName, "add", "").issuccess);
		assertEquals("1", ApiRequests.favoriteLand("1", parcel.sParcelId, user, parcel.sParceName, "read", "").issuccess);
		assertEquals("1", ApiRequests.deleteFavorite("1", parcel.sParcelId, user).issuccess);
		assertEquals("0", ApiRequests.deleteFavorite("1", parcel.sParcelId, user).issuccess);

		// a parcel and a land-transfer subscription for 北京, as SubmitSubscriptionTask sends them
		for (String type : new String[] {"1", "2"}) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("iUserID", user);
			params.put("type", type);
			params.put("ProvinceName", "北京市");
			params.put("CityName", "北京市");
			// Posted through HttpRequests directly and parsed as a CheckResult, with the fields
			// shown above.
			assertEquals("1", HttpRequests.fetchObject("LandApp/Subscribe", params, CheckResult.class).issuccess);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("iUserID", user);
		// The list is read from "item" elements. The lines below take index 0 as the parcel
		// subscription and index 1 as the transfer one, the order they were added in.
		List<Sift> sifts = HttpRequests.fetchQueryResult("LandApp/Subscribelist", params, "item", Sift.class).getList();

		QueryResult<ListInfo> parcels = (QueryResult<ListInfo>) ApiRequests.searchSubscribe(sifts.get(0).sid, "1", user, "1", "20");
		assertTrue(Integer.parseInt(parcels.allResultNum) > 0);
		assertEquals("北京市", parcels.getList().get(0).sCity);
		// The transfer search reports its count in resultnum, not in allResultNum as the parcel
		// search does.
		QueryResult<ListInfo> items = (QueryResult<ListInfo>) ApiRequests.searchSubscribeMessage(sifts.get(1).sid, "2", user, "1", "20");
		assertTrue(Integer.parseInt(items.resultnum) > 0);
		assertNotNull(items.getList().get(0).sItemName);

		// The first call gives "1" and a repeat with the same sid gives "0", so the server keeps
		// this state per user.
		assertEquals("1", ApiRequests.subscribeLand(sifts.get(0).sid, user).issuccess);
		assertEquals("0", ApiRequests.subscribeLand(sifts.get(0).sid, user).issuccess);
	}

	@Test
	public void statisticsRankingsAndNews() throws Exception {
		setPaid("1", true);
		// The user type is looked up by mobile number.
		assertEquals("creis", ApiRequests.getUserType("13800138000").usertype);
		YearMonth now = YearMonth.now();
		Sift sift = new Sift();
		sift.cityId = "110100";
		// Now minus eleven months through now is twelve months counted inclusively, which is why
		// twelve rows come back by time and twelve dates per area.
		sift.begintime = now.minusMonths(11).toString();
		sift.endtime = now.toString();
		sift.district = "";

		QueryResult<DateLayer> byTime = ApiRequests.getLandStateByTime(sift, "1");
		assertEquals(12, byTime.getList().size());
		// YearMonth prints as yyyy-MM, so the first row must match begintime exactly, which means
		// rows come oldest first.
		assertEquals(sift.begintime, byTime.getList().get(0).time);
		QueryResult<AreaLayer> byArea = ApiRequests.getLandStateByArea(sift, "1");
		assertEquals(12, byArea.getList().get(0).dateList.size());
		assertNotNull(byArea.getList().get(0).dateList.get(0).iCount);

		sift.pUsages = "0";
		sift.mStatisticsRange = "0";
		sift.mOrderName = "fClosingCost";
		sift.province = "310000";
		sift.cityId = "310100";
		List<RankDataNormal> parcels = ApiRequests.getLandTopCreis(sift, "LandBlock").getTable();
		assertEquals("1", parcels.get(0).getiNum());
		assertTrue(parcels.get(0).getsCity().startsWith("上海"));
		// Moving the start to one month back narrows the range for the monthly ranking.
		sift.begintime = now.minusMonths(1).toString();
		List<RankDataNormal> month = ApiRequests.getLandTopNormal(sift, "上海市").getTable1();
		assertEquals("1", month.get(0).getTopid());
		assertNotNull(month.get(0).getsParcelName());

		LandSaleInfoList headlines = (LandSaleInfoList) ApiRequests.getLandSaleInfo("Headline", "20", 1);
		LandSaleInfoList news = (LandSaleInfoList) ApiRequests.getLandSaleInfo("NewsList", "20", 1);
		// The full news list must count more items than the headlines.
		assertTrue(Integer.parseInt(news.getTotal()) > Integer.parseInt(headlines.getTotal()));
		assertTrue(headlines.getResulDic().get(0).getUrl().startsWith("http"));
	}

	@Test
	public void versionAndFeedback() {
		assertEquals("1.0", ApiRequests.getUpgrade().newversion);
		assertEquals("1", ApiRequests.sendFeedback("1", "列表加载很快").issuccess);
	}
}
