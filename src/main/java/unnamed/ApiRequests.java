/*
 * Builds the request parameters for each server call of the land app and hands them to
 * HttpRequests, naming an endpoint under LandApp/ and the entity class the reply should become.
 * Each method fills a fresh map from its arguments and, in most cases, the device id from
 * AppConstants.imei, plus fixed keys such as messagename, mode or type. Where a method wraps the
 * call in try/catch, any exception is printed and null is returned, so callers must treat null as
 * a failed request. Methods without a catch, such as the searches, favoriteLand, deleteFavorite,
 * getAdvertisements and getLandSaleInfo, let exceptions reach the caller.
 */
package unnamed;

import com.solvivo.app.entity.ADInfo;
import com.solvivo.app.entity.CheckResult;
import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.entity.GuessYouLike;
import com.solvivo.app.entity.LandSaleInfoList;
import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.ListInfoList;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.entity.RankInfo;
import com.solvivo.app.entity.ResetPassWord;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.entity.Upgrade;
import com.solvivo.app.entity.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static request builders and keeps no state, so no call depends on an earlier one.
 */
public final class ApiRequests {
   /**
    * Requests one page of 20 market listings for the filters given, asking for a JSON reply read
    * as ListInfoList. pindex is the caller's page index as text, and both parcel-area bounds are
    * always sent empty while the planning-area bounds carry the caller's values.
    */
   public static Object searchMarket(int currentPageIndex, String provice, String city, String district, String usage, String statusid, String remiseway, String keywords, String maxAmount, String minAmount, String maxplanningarea, String minplanningarea, String ishavepic, String ordername, String ordertype, String startdate, String x, String y, String radius) throws IOException {
      HashMap params = new HashMap();
      params.put("messagename", "search");
      params.put("psize", "20");
      params.put("pindex", String.valueOf(currentPageIndex));
      params.put("imei", AppConstants.imei);
      params.put("provice", provice);
      params.put("scity", city);
      params.put("district", district);
      params.put("usage", usage);
      params.put("status", statusid);
      params.put("remiseway", remiseway);
      params.put("skeyword", keywords);
      params.put("minamount", minAmount);
      params.put("maxamount", maxAmount);
      params.put("minparcelarea", "");
      params.put("maxparcelarea", "");
      params.put("minplanningarea", minplanningarea);
      params.put("maxplanningarea", maxplanningarea);
      params.put("ishavepic", ishavepic);
      params.put("ordername", ordername);
      params.put("ordertype", ordertype);
      params.put("startdate", startdate);
      params.put("x", x);
      params.put("y", y);
      params.put("radius", radius);
      String type = "";
      // The type flag follows the keyword: when StringUtils.isEmpty(keywords) holds, type is "1";
      // any other keyword, for example "park", gives "0".
      if (StringUtils.isEmpty(keywords)) {
         type = "1";
      } else {
         type = "0";
      }

      params.put("type", type);
      params.put("mode", "json");
      return HttpRequests.fetchJson("LandApp/MarketSearch", params, ListInfoList.class);
   }

   /**
    * Uses the same endpoint as searchMarket but always asks for page 1 with up to 50 rows, sorted
    * by landstartdate with ordertype 2. It sends no district, ishavepic, type or mode keys, and
    * reads the rows under the node key as ListInfo.
    */
   public static Object searchLandList(String provice, String city, String usage, String statusid, String remiseway, String keywords, String maxAmount, String minAmount, String maxplanningarea, String minplanningarea, String startdate, String x, String y, String radius) {
      HashMap params = new HashMap();
      params.put("messagename", "search");
      params.put("psize", "50");
      params.put("pindex", "1");
      params.put("imei", AppConstants.imei);
      params.put("provice", provice);
      params.put("scity", city);
      params.put("usage", usage);
      params.put("status", statusid);
      params.put("remiseway", remiseway);
      params.put("skeyword", keywords);
      params.put("minamount", minAmount);
      params.put("maxamount", maxAmount);
      params.put("minparcelarea", "");
      params.put("maxparcelarea", "");
      params.put("minplanningarea", minplanningarea);
      params.put("maxplanningarea", maxplanningarea);
      params.put("ordername", "landstartdate");
      params.put("ordertype", "2");
      params.put("startdate", startdate);
      params.put("x", x);
      params.put("y", y);
      params.put("radius", radius);
      return HttpRequests.fetchQueryResult("LandApp/MarketSearch", params, "node", ListInfo.class);
   }

   /**
    * Pages financing listings 20 at a time. objtype is sent one lower than passed, so a caller's 1
    * becomes "0" and 2 becomes "1". The area key is always empty, while minarea and maxarea carry
    * the bounds.
    */
   public static Object searchFinancing(int currentPageIndex, int objtype, String searchKey, String itemtypelanduse, String form, String region, String province, String city, String maxamount, String minamount, String maxarea, String minarea, String order, String desc) throws IOException {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("messagename", "XM_TDListTransfer");
      params.put("pagesize", "20");
      params.put("page", String.valueOf(currentPageIndex));
      params.put("imei", AppConstants.imei);
      params.put("objtype", String.valueOf(objtype - 1));
      params.put("itemtypelanduse", itemtypelanduse);
      params.put("form", form);
      params.put("area", "");
      params.put("minamount", minamount);
      params.put("maxamount", maxamount);
      params.put("minarea", minarea);
      params.put("maxarea", maxarea);
      params.put("region", region);
      params.put("province", province);
      params.put("city", city);
      params.put("keyword", searchKey);
      params.put("order", order);
      params.put("desc", desc);
      params.put("type", "1");
      params.put("mode", "json");
      return HttpRequests.fetchJson("LandApp/FinancingSearch", params, ListInfoList.class);
   }

   /**
    * Sends the caller's paging values as given, with no defaults, and reads the rows under the
    * node key as ListInfo.
    */
   public static Object searchSubscribe(String sId, String type, String iUserID, String pindex, String psize) {
      HashMap params = new HashMap();
      params.put("sId", sId);
      params.put("type", type);
      params.put("iUserID", iUserID);
      params.put("imei", AppConstants.imei);
      params.put("pindex", pindex);
      params.put("psize", psize);
      return HttpRequests.fetchQueryResult("LandApp/SubscribeSearch", params, "node", ListInfo.class);
   }

   /**
    * Sends exactly what searchSubscribe sends to the same endpoint; only the key the rows are read
    * from differs, "mesage" instead of "node".
    */
   public static Object searchSubscribeMessage(String sId, String type, String iUserID, String pindex, String psize) {
      HashMap params = new HashMap();
      params.put("sId", sId);
      params.put("type", type);
      params.put("iUserID", iUserID);
      params.put("imei", AppConstants.imei);
      params.put("pindex", pindex);
      params.put("psize", psize);
      return HttpRequests.fetchQueryResult("LandApp/SubscribeSearch", params, "mesage", ListInfo.class);
   }

   /**
    * Asks the version endpoint about the client, naming the platform as android in both user-agent
    * and appty. Returns null if the fetch throws.
    */
   public static Upgrade getUpgrade() {
      HashMap params = new HashMap();
      params.put("messagename", "NewClientUpdate");
      params.put("user-agent", "android_tudi");
      params.put("appty", "android");
      params.put("imei", AppConstants.imei);
      Upgrade res = null;

      try {
         res = (Upgrade)HttpRequests.fetchObject("LandApp/GetLandAppVersion", params, Upgrade.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * Sends the record id under the key id to the financing variant of the endpoint and reads rows
    * under node as GuessYouLike. The list is null if the fetch throws.
    */
   public static List<GuessYouLike> getGuessYouLikeLand(String id) {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("messagename", "LandInfoList");
      params.put("id", id);
      params.put("imei", AppConstants.imei);
      ArrayList lands = null;

      try {
         lands = (ArrayList) HttpRequests.fetchList("LandApp/FinancingGuessYouLike", params, "node", GuessYouLike.class);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return lands;
   }

   /**
    * Differs from getGuessYouLikeLand only in keying the record by sParcelID and calling the
    * market variant of the endpoint.
    */
   public static List<GuessYouLike> getGuessYouLikeMarket(String sParcelID) {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("messagename", "LandInfoList");
      params.put("sParcelID", sParcelID);
      params.put("imei", AppConstants.imei);
      ArrayList lands = null;

      try {
         lands = (ArrayList) HttpRequests.fetchList("LandApp/MarketGuessYouLike", params, "node", GuessYouLike.class);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return lands;
   }

   /**
    * Calls the SendSMS endpoint for mobile, with mode telling the server which flow the call
    * belongs to; SecCodeTask passes "login". The isencrypt value is the same fixed one sent by the
    * registration, login and password-reset calls.
    */
   public static CheckResult checkMobile(String mobile, String mode) {
      HashMap params = new HashMap();
      params.put("messagename", "CheckMobile");
      params.put("mobile", mobile);
      params.put("imei", AppConstants.imei);
      params.put("mode", mode);
      params.put("isencrypt", "20150303");
      CheckResult res = null;

      try {
         res = (CheckResult)HttpRequests.fetchObject("LandApp/SendSMS", params, CheckResult.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * Calls the Subscribe endpoint with type fixed at "4" for record sId and user iUserID, and
    * returns null on any exception.
    */
   public static CheckResult subscribeLand(String sId, String iUserID) {
      HashMap params = new HashMap();
      params.put("type", "4");
      params.put("sId", sId);
      params.put("imei", AppConstants.imei);
      params.put("iUserID", iUserID);
      CheckResult res = null;

      try {
         res = (CheckResult)HttpRequests.fetchObject("LandApp/Subscribe", params, CheckResult.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   public static CheckResult sendFeedback(String iUserID, String Feedback) {
      HashMap params = new HashMap();
      params.put("Imei", AppConstants.imei);
      params.put("iUserID", iUserID);
      params.put("feedback", Feedback);
      CheckResult res = null;

      try {
         res = (CheckResult)HttpRequests.fetchObject("LandApp/UserFeedback", params, CheckResult.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * Checks a registration code with mode reg against the endpoint spelled checkcode in lower
    * case. The login calls use CheckCode.
    */
   public static UserInfo checkRegCode(String mobile, String code) {
      HashMap params = new HashMap();
      params.put("imei", AppConstants.imei);
      params.put("mode", "reg");
      params.put("isencrypt", "20150303");
      params.put("mobile", mobile);
      params.put("code", code);
      UserInfo res = null;

      try {
         res = (UserInfo)HttpRequests.fetchObject("LandApp/checkcode", params, UserInfo.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * Shares endpoint, messagename, sourse and isencrypt with loginByPassword; only the code key
    * and mode logincode differ.
    */
   public static UserInfo loginByCode(String mobile, String code) {
      HashMap params = new HashMap();
      params.put("messagename", "CheckCode");
      params.put("imei", AppConstants.imei);
      params.put("mobile", mobile);
      params.put("code", code);
      params.put("sourse", "android");
      params.put("mode", "logincode");
      params.put("isencrypt", "20150303");
      UserInfo res = null;

      try {
         res = (UserInfo)HttpRequests.fetchObject("LandApp/CheckCode", params, UserInfo.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * Sends the password with mode loginpassword. A null result covers both a thrown request and a
    * missing reply.
    */
   public static UserInfo loginByPassword(String mobile, String password) {
      HashMap params = new HashMap();
      params.put("messagename", "CheckCode");
      params.put("imei", AppConstants.imei);
      params.put("mobile", mobile);
      params.put("password", password);
      params.put("sourse", "android");
      params.put("mode", "loginpassword");
      params.put("isencrypt", "20150303");
      UserInfo res = null;

      try {
         res = (UserInfo)HttpRequests.fetchObject("LandApp/CheckCode", params, UserInfo.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * mode selects the action on the Favorite endpoint, and the aera argument is sent under the key
    * area. There is no catch, so failures reach the caller.
    */
   public static CheckResult favoriteLand(String type, String id, String iUserID, String name, String mode, String aera) {
      HashMap params = new HashMap();
      params.put("type", type);
      params.put("imei", AppConstants.imei);
      params.put("name", name);
      params.put("id", id);
      params.put("iUserID", iUserID);
      params.put("mode", mode);
      params.put("area", aera);
      return (CheckResult)HttpRequests.fetchObject("LandApp/Favorite", params, CheckResult.class);
   }

   /**
    * Uses the same endpoint as favoriteLand with mode fixed to del and the record id under id. It
    * sends no name or area keys.
    */
   public static CheckResult deleteFavorite(String type, String cjxxID, String iUserID) {
      HashMap params = new HashMap();
      params.put("type", type);
      params.put("imei", AppConstants.imei);
      params.put("id", cjxxID);
      params.put("iUserID", iUserID);
      params.put("mode", "del");
      return (CheckResult)HttpRequests.fetchObject("LandApp/Favorite", params, CheckResult.class);
   }

   /**
    * Copies the Sift filters into the request with type area, including the district that
    * getLandStateByTime leaves out. fetchPagedResult receives the strings date and area alongside
    * the map.
    */
   public static QueryResult getLandStateByArea(Sift sift, String iUserID) {
      HashMap params = new HashMap();
      params.put("imei", AppConstants.imei);
      params.put("dealstatus", sift.statusid);
      params.put("datetype", sift.dateType);
      params.put("conform", sift.usagesid);
      params.put("begintime", sift.begintime);
      params.put("endtime", sift.endtime);
      params.put("Cityid", sift.cityId);
      params.put("district", sift.district);
      params.put("iUserID", iUserID);
      params.put("type", "area");
      QueryResult res = null;

      try {
         res = HttpRequests.fetchPagedResult("LandApp/Data_LandState", params, "date", "area");
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * Sends only the mobile number, without the device id, and returns null on failure.
    */
   public static UserInfo getUserType(String mobile) {
      HashMap params = new HashMap();
      params.put("mobile", mobile);
      UserInfo res = null;

      try {
         res = (UserInfo)HttpRequests.fetchJson("LandApp/UserType", params, UserInfo.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   public static RankInfo getLandTopNormal(Sift sift, String cityName) {
      HashMap params = new HashMap();
      params.put("sLandUse", sift.pUsages);
      // sDate appends "-1" to begintime, so a begintime of "X" is sent as "X-1".
      params.put("sDate", sift.begintime + "-1");
      params.put("sCityName", cityName);
      RankInfo res = null;

      try {
         res = (RankInfo)HttpRequests.fetchJson("LandApp/LandTop_Nromal", params, RankInfo.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * The type argument picks the region keys. City sends a fixed sRegionID, District sends only
    * sCityCode, and LandBlock sends a different fixed sRegionID with province and city codes. Any
    * other type adds no region keys. The Integer.parseInt calls sit outside the try, so a
    * non-numeric mStatisticsRange or pUsages throws NumberFormatException to the caller.
    */
   public static RankInfo getLandTopCreis(Sift sift, String type) {
      HashMap params = new HashMap();
      switch(type) {
      case "City":
         params.put("sRegionID", "ffffffff-ffff-ffff-ffff-ffffffffffff");
         // sCountType is one above mStatisticsRange, e.g. "0" is sent as "1".
         params.put("sCountType", "" + (Integer.parseInt(sift.mStatisticsRange) + 1));
         break;
      case "District":
         params.put("sCityCode", sift.cityId);
         break;
      case "LandBlock":
         params.put("sRegionID", "1111111");
         params.put("sProvinceCode", sift.province);
         params.put("sCityCode", sift.cityId);
         params.put("sCountType", "" + (Integer.parseInt(sift.mStatisticsRange) + 1));
      }

      params.put("sType", type);
      // For month and season date types a "-01" day is appended to both ends, so a begintime "Y-M"
      // is sent as "Y-M-01". Other date types are sent unchanged.
      if (!"month".equals(sift.dateType) && !"season".equals(sift.dateType)) {
         params.put("sBeginTime", sift.begintime);
         params.put("sEndTime", sift.endtime);
      } else {
         params.put("sBeginTime", sift.begintime + "-01");
         params.put("sEndTime", sift.endtime + "-01");
      }

      // sLandType is pUsages plus one, the same shift as sCountType, and rows 0 through 100 are
      // requested.
      params.put("sLandType", "" + (Integer.parseInt(sift.pUsages) + 1));
      params.put("sStartNum", "0");
      params.put("sEndNum", "100");
      params.put("sOrderType", sift.mOrderName);
      params.put("sDateType", sift.dateType);
      RankInfo res = null;

      try {
         res = (RankInfo)HttpRequests.fetchJson("LandApp/LandTop_CREIS", params, RankInfo.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * Same filters as getLandStateByArea with type time and no district. Rows are read under the
    * data key as DateLayer.
    */
   public static QueryResult getLandStateByTime(Sift sift, String iUserID) {
      HashMap params = new HashMap();
      params.put("imei", AppConstants.imei);
      params.put("dealstatus", sift.statusid);
      params.put("datetype", sift.dateType);
      params.put("conform", sift.usagesid);
      params.put("begintime", sift.begintime);
      params.put("endtime", sift.endtime);
      params.put("Cityid", sift.cityId);
      params.put("iUserID", iUserID);
      params.put("type", "time");
      QueryResult res = null;

      try {
         res = HttpRequests.fetchQueryResult("LandApp/Data_LandState", params, "data", DateLayer.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }

   /**
    * position carries the type argument, and the rows are read under the ad key as ADInfo. There
    * is no catch.
    */
   public static List<ADInfo> getAdvertisements(String type) {
      HashMap params = new HashMap();
      params.put("imei", AppConstants.imei);
      params.put("source", "android");
      params.put("position", type);
      return HttpRequests.fetchList("LandApp/Advertisement", params, "ad", ADInfo.class);
   }

   /**
    * Sends neither device id nor messagename, and passes the page number as text.
    */
   public static Object getLandSaleInfo(String mode, String count, int page) throws IOException {
      HashMap params = new HashMap();
      params.put("mode", mode);
      params.put("count", count);
      params.put("page", String.valueOf(page));
      return HttpRequests.fetchJson("LandApp/LandSaleInfo", params, LandSaleInfoList.class);
   }

   /**
    * Sends mobile, code and new password with the fixed isencrypt value but no device id. Returns
    * null if the call throws.
    */
   public static ResetPassWord resetPassword(String mobile, String code, String newpassword) {
      HashMap params = new HashMap();
      params.put("mobile", mobile);
      params.put("code", code);
      params.put("newpassword", newpassword);
      params.put("isencrypt", "20150303");
      ResetPassWord res = null;

      try {
         res = (ResetPassWord)HttpRequests.fetchJson("LandApp/ModifyPassword", params, ResetPassWord.class);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return res;
   }
}
