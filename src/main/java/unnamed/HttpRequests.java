/*
 * Static helpers that each run one GET through a fresh HttpRequester and turn the body into a
 * result. Every method opens the stream with openStream, returns null (or false) when no stream
 * comes back, hands the stream to an XmlEntityParser method or to Gson, and closes the requester
 * in a finally block. Because close shuts the connections down, parsing has to finish inside the
 * try.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.solvivo.app.entity.QueryResult;
import com.solvivo.app.service.Notice;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequests {

	/** 
	  * Description: 获取JavaBean Object 
	  */
	public static <T> T fetchObject(
			String url,
			Map<String, String> params,
			Class<T> clazz) {
		// Null is returned when openStream gives no stream, that is for an empty url or a non-200
		// status; network errors surface as SolviVoNetException.
		T result = null;
		HttpRequester connection = null;
		try {
			connection = new HttpRequester();
			InputStream inputStream = connection.openStream(url, params);
			if (inputStream == null)
				return result;
			return XmlEntityParser.parseObject(inputStream, clazz);
		} finally {
			connection.close();
		}
	}

	/** 
	  * Description: 获取JavaBean数组 
	  */
	public static <T> ArrayList<T> fetchList(
			String url,
			Map<String, String> params,
			String firstTag,
			Class<T> clazz) {
		// Same flow as fetchObject, with firstTag passed through to the parser.
		ArrayList<T> result = null;
		HttpRequester connection = null;
		try {
			connection = new HttpRequester();
			InputStream inputStream = connection.openStream(url, params);
			if (inputStream == null)
				return result;
			return XmlEntityParser.parseList(inputStream, firstTag, clazz);
		} finally {
			connection.close();
		}
	}

	/** 
	  * Description: 获取查询结果JavaBean
	  */
	public static <T> QueryResult<T> fetchQueryResult(
			String url,
			Map<String, String> params,
			String firstTag,
			Class<T> clazz) {
		QueryResult<T> result = null;
		HttpRequester connection = null;
		try {
			connection = new HttpRequester();
			InputStream inputStream = connection.openStream(url, params);
			if (inputStream == null)
				return result;
			return XmlEntityParser.parseQueryResult(inputStream, firstTag, clazz);
		} finally {
			connection.close();
		}
	}
	

	
	/**
	 *  获取查询XML中的日期层及其下面列表
	 */
	public static <T> QueryResult<T> fetchPagedResult(
			String url,
			Map<String, String> params,
			String firstTag,
			String secondTag) {
		QueryResult<T> result = null;
		HttpRequester connection = null;
		try {
			connection = new HttpRequester();
			InputStream inputStream = connection.openStream(url, params);
			if (inputStream == null)
				return result;
			// Passes both tags to parseDateLayers; no element class is given, so T is fixed only
			// by the caller's assignment.
			return XmlEntityParser.parseDateLayers(inputStream, firstTag, secondTag);
		} finally {
			connection.close();
		}
	}

	/** 
	  * Description: 获取省市县名称ID数据 
	  */
	public static <T> ArrayList<T> fetchNestedList(
			String url,
			Map<String, String> params,
			String firstTag,
			String secondTag,
			String thirdTag) {
		ArrayList<T> result = null;
		HttpRequester connection = null;
		try {
			connection = new HttpRequester();
			InputStream inputStream = connection.openStream(url, params);
			if (inputStream == null)
				return result;
			// Three tags are handed to parseRegionTree; as with fetchPagedResult, T comes only
			// from the call site.
			return XmlEntityParser.parseRegionTree(inputStream, firstTag,
					secondTag, thirdTag);
		} finally {
			connection.close();
		}
	}

	public static Notice fetchNotice(
			String url,
			Map<String, String> params,
			String firstTag,
			String totalTag,
			String newTag) {
		Notice result = null;
		HttpRequester connection = null;
		try {
			connection = new HttpRequester();
			InputStream inputStream = connection.openStream(url, params);
			if (inputStream == null)
				return result;
			// Returns the Notice parsed with firstTag, totalTag and newTag, or null when no stream
			// is returned.
			return XmlEntityParser.parseNotice(inputStream, firstTag,
					totalTag, newTag);
		} finally {
			connection.close();
		}
	}

	/**
	 * Success means the parsed message equals the literal 成功; a missing stream gives false, and a
	 * null message is logged as "null" and also gives false.
	 */
	public static <T> boolean checkSuccess(
			String url,
			HashMap<String, String> params,
			String firstTag) {
		HttpRequester connection = null;
		try {
			connection = new HttpRequester();
			InputStream inputStream = connection.openStream(url, params);
			if (inputStream == null)
				return false;
			QueryResult result = XmlEntityParser
					.parseQueryResult(inputStream, firstTag, QueryResult.class);
			Log.i("empty", result.message + "");
			return "成功".equals(result.message);
		} finally {
			connection.close();
		}
	}

	/** 
	  * Description: 获取JavaBean Object 
	  */
	public static <T> T fetchJson(
			String url,
			Map<String, String> params,
			Class<T> clazz) throws IOException {
		T result = null;
		HttpRequester connection = null;
		try {
			connection = new HttpRequester();
			InputStream inputStream = connection.openStream(url, params);
			// The body is read before the null check; readStream returns null for a null stream,
			// so null is logged and the method returns null.
			String json = HttpRequester.readStream(inputStream);
			LogUtils.log("json", json);
			if (inputStream == null)
				return result;
			Gson gson = new Gson();
			// Gson maps the JSON text onto clazz; malformed JSON makes fromJson throw, and the
			// finally block still closes the requester.
			result = gson.fromJson(json, clazz);
			return result;
		} finally {
			connection.close();
		}
	}
}
