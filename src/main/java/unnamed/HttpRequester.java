/*
 * Builds signed GET requests to the API and hands back the response body as a stream. openStream
 * turns a relative path into an absolute HTTPS URL, appends the query from buildQueryUrl and
 * passes it to executeGet, which adds the shared headers, runs the request and unwraps gzip
 * bodies. buildQueryUrl encrypts selected parameters and signs the query with a code from
 * randomCode. Each instance owns one client, so a caller reads the returned stream, for example
 * via readStream, before calling close.
 */
package unnamed;

import android.util.Log;

import com.solvivo.app.net.SolviVoNetException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class HttpRequester implements ApiUrls {
	/**
	 * Created per instance by HttpClientFactory and released by close().
	 */
	private HttpClient client;
	private static String tag = HttpRequester.class.getSimpleName();
	public HttpRequester() {
		client = HttpClientFactory.create();
	}
	/**
	 * 
	 * Description: 建立链接并获取返回流 *
	 * 
	 * @param url
	 *            地址
	 * @param params
	 *            参数
	 */
	public final InputStream openStream(String url, Map<String, String> params) {
		// A null or empty url yields null rather than an exception, so callers must null-check the
		// result.
		if (!StringUtils.isEmpty(url)) {
			// Any url not starting with http is treated as a path on the API host, so a path such
			// as "List" becomes SECURE_BASE_URL + "List".
			if (!url.startsWith("http")) {
				url = SECURE_BASE_URL + url;
			}
			// The full url is passed in so that the signature inside the query also covers host
			// and path.
			url = url + buildQueryUrl(url, params);
			Log.i("methodparam", "参数:" + url);
			return this.executeGet(url);
		}
		return null;
	}

	/**
	 * 
	 * Description:拼装请求参数 *
	 */
	private static String buildQueryUrl(String urlPath,
			Map<String, String> paramsMap) {
		StringBuilder paramsBuilder = new StringBuilder();
		try {
			String paramsValue = null;

			// A null map throws here; the exception is caught below, the builder stays empty and
			// neither query nor signature is added.
			if (paramsMap.size() > 0) {
				paramsBuilder.append("?");
				for (Map.Entry<String, String> e : paramsMap.entrySet()) {
					paramsValue = e.getValue();
					// Blank values are dropped together with their key.
					if (StringUtils.isBlank(paramsValue)) {
						continue;
					}
					// mobile and newpassword values are encrypted and URL-encoded here, then
					// encoded once more when appended below.
					if (e.getKey().equals("mobile")) {
						paramsValue = URLEncoder.encode(
								ParamEncryptor.encrypt(paramsValue,
										"changeit"), "UTF-8");
					}
					paramsValue = e.getKey().equals("newpassword") ? URLEncoder
							.encode(ParamEncryptor.encrypt(paramsValue,
									"changeit"), "UTF-8") : paramsValue;
					paramsBuilder.append(e.getKey()).append("=")
							.append(URLEncoder.encode(paramsValue, "UTF-8"))
							.append("&");
				}
				// Removes the trailing &; if every value was blank this removes the lone ?,
				// leaving the builder empty.
				paramsBuilder.deleteCharAt(paramsBuilder.length() - 1);

			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Without any parameters the url gets no query and no signature.
		if (StringUtils.isEmpty(paramsBuilder.toString())
				&& paramsBuilder.toString().length() <= 0) {
			return paramsBuilder.toString();
		}
		try {
			StringBuilder sbURL = new StringBuilder();
			sbURL.append(urlPath + paramsBuilder.toString());
			String code = "";
			// For url U, parameter a=1 and code k3x9q the digest input is U + "?a=1k3x9q", with no
			// separator; wirelesscode and r are appended after the digest, so they are not part of
			// it.
			code = randomCode();
			// signature over the full URL plus the random code, which is sent encrypted
			paramsBuilder.append("&wirelesscode="
					+ StringUtils.digest(sbURL.toString() + code) + "&r="
					+ URLEncoder.encode(ParamEncryptor.encrypt(code, "changeit"), "utf-8"));
		} catch (Exception e) {
			// A failure while signing is only logged, and the unsigned query is returned.
			e.printStackTrace();
		}
		return paramsBuilder.toString();
	}

	// five distinct random characters from a-z and 0-9
	private static String randomCode() {
		String[] ss = new String[36];
		String a = "a";
		ss[0] = a;
		String b = "b";
		ss[1] = b;
		String c = "c";
		ss[2] = c;
		String d = "d";
		ss[3] = d;
		String e = "e";
		ss[4] = e;
		String f = "f";
		ss[5] = f;
		String g = "g";
		ss[6] = g;
		String h = "h";
		ss[7] = h;
		String i = "i";
		ss[8] = i;
		String j = "j";
		ss[9] = j;
		String k = "k";
		ss[10] = k;
		String l = "l";
		ss[11] = l;
		String m = "m";
		ss[12] = m;
		String n = "n";
		ss[13] = n;
		String o = "o";
		ss[14] = o;
		String p = "p";
		ss[15] = p;
		String q = "q";
		ss[16] = q;
		String r = "r";
		ss[17] = r;
		String s = "s";
		ss[18] = s;
		String t = "t";
		ss[19] = t;
		String u = "u";
		ss[20] = u;
		String v = "v";
		ss[21] = v;
		String w = "w";
		ss[22] = w;
		String x = "x";
		ss[23] = x;
		String y = "y";
		ss[24] = y;
		String z = "z";
		ss[25] = z;
		String _0 = "0";
		ss[26] = _0;
		String _1 = "1";
		ss[27] = _1;
		String _2 = "2";
		ss[28] = _2;
		String _3 = "3";
		ss[29] = _3;
		String _4 = "4";
		ss[30] = _4;
		String _5 = "5";
		ss[31] = _5;
		String _6 = "6";
		ss[32] = _6;
		String _7 = "7";
		ss[33] = _7;
		String _8 = "8";
		ss[34] = _8;
		String _9 = "9";
		ss[35] = _9;
		List<Object> list = new ArrayList<Object>();
		SecureRandom random = new SecureRandom();
		// When a draw repeats an earlier character, aa is decremented so the round is retried;
		// draws k, 3, k keep only k3 and three more distinct draws are needed.
		for (int aa = 0; aa < 5; aa++) {
			int index = random.nextInt(36);
			String sfr = ss[index];

			if (list.size() == 0) {
				list.add(sfr);
			} else {
				boolean boo = false;
				for (int pos = 0; pos < list.size(); pos++) {
					if (sfr.equals(list.get(pos))) {
						aa--;
						boo = true;
					}
				}
				if (boo == false) {
					list.add(sfr);
				}
			}
		}
		return joinList(list);
	}

	/**
	 * Concatenates the non-null elements in order; an empty list gives an empty string.
	 */
	private static String joinList(List<?> list) {
		StringBuffer result = new StringBuffer();
		if (list.size() > 0) {

			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) != null && list.get(i) != "") {
					result.append(list.get(i));
				}
			}
		}
		return result.toString();
	}

	/**
	 * 
	 * Description:http的get请求方式 *
	 */
	public final InputStream executeGet(String url) {
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		LogUtils.logDetail("url", url);
		InputStream inputStream = null;
		HttpGet httpGet = new HttpGet(url);
		try {
			// Every header from AppConstants.getHeaders() is sent, with non-empty values
			// URL-encoded as UTF-8 and null or empty values added unchanged.
			for (Map.Entry<String, String> e : AppConstants.getHeaders()
					.entrySet()) {

				String value = e.getValue();
				if (!StringUtils.isEmpty(value))
					value = URLEncoder.encode(value, "UTF-8");
				httpGet.addHeader(e.getKey(), value);

			}
			HttpResponse response = client.execute(httpGet);
			int statuscode = response.getStatusLine().getStatusCode();

			// Only status 200 yields a stream; any other status aborts the request and null is
			// returned.
			switch (statuscode) {
			case HttpStatus.SC_OK:
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();
				if (inputStream != null) {
					Header header = entity.getContentEncoding();
					if (header != null) {
						String contentEncoding = header.getValue();
						if (contentEncoding != null) {
							// The body is unwrapped when Content-Encoding contains gzip, so
							// callers read decoded bytes.
							if (contentEncoding.contains("gzip")) {
								inputStream = new GZIPInputStream(
										inputStream);
							}
						}
					}
				}
				break;
			default:
				httpGet.abort();
				break;

			}

		} catch (Exception e) {
			// Errors abort the request and are rethrown unchecked as SolviVoNetException carrying
			// the original cause.
			httpGet.abort();
			e.printStackTrace();
			throw new SolviVoNetException(e.getMessage(), e);
		}

		return inputStream;
	}

	/** 
	  * Description: 流转换文本
	  * @param in
	  * @throws IOException 
	  */
	public static String readStream(InputStream in) throws IOException
	{
		String result = null;
		if (in != null)
		{
			InputStreamReader isr = new InputStreamReader(in, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			StringBuilder builder = new StringBuilder();
			result = "";
			// readLine strips line terminators, so a body "a\nb" comes back as "ab"; the stream is
			// left open for the caller.
			while ((result = br.readLine()) != null)
			{
				builder.append(result);
			}
			return builder.toString();
		}
		return null;
	}
	
	public final void close() {
		try {
			// Shuts down the client's connections, so any stream from executeGet must be read
			// before this call; failures are only logged.
			this.client.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
