package unnamed;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * 每个请求新建一个HttpClient；https使用JVM默认的信任库
 */
public final class HttpClientFactory {
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int SOCKET_TIMEOUT = 30000;

	public static HttpClient create() {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(CONNECT_TIMEOUT)
				.setConnectionRequestTimeout(CONNECT_TIMEOUT).setSocketTimeout(SOCKET_TIMEOUT).build();
		return HttpClientBuilder.create().useSystemProperties().setDefaultRequestConfig(config).build();
	}
}
