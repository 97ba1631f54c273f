/*
 * Builds an Apache HttpClient with fixed timeouts and its own socket-factory registry. Plain http
 * uses the library's socket factory. https goes through a nested factory: it connects a plain
 * socket, wraps it in a TLS socket from the platform default SSLSocketFactory, runs the handshake
 * and checks the host name before returning the socket. Each client gets a
 * BasicHttpClientConnectionManager, which holds a single connection.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * 每个请求新建一个HttpClient；按系统属性选择代理，https使用JVM默认的SSL设置（信任库）并校验主机名。
 * 连接管理器由这里给出，因为Android自带的旧org.apache.http.conn.ssl类与httpclient的SSLConnectionSocketFactory不兼容。
 */
public final class HttpClientFactory {
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int SOCKET_TIMEOUT = 30000;

	public static HttpClient create() {
		// Connecting and leasing a connection may each wait up to 15 s; a read that gets no data
		// for 30 s fails.
		RequestConfig config = RequestConfig.custom().setConnectTimeout(CONNECT_TIMEOUT)
				.setConnectionRequestTimeout(CONNECT_TIMEOUT).setSocketTimeout(SOCKET_TIMEOUT).build();
		Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory> create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory())
				.register("https", new TlsSocketFactory()).build();
		// The explicit connection manager takes the place of the builder's default, so socket
		// factories come only from this registry.
		return HttpClientBuilder.create().useSystemProperties()
				.setConnectionManager(new BasicHttpClientConnectionManager(registry))
				.setDefaultRequestConfig(config).build();
	}

	private static final class TlsSocketFactory implements LayeredConnectionSocketFactory {
		private final HostnameVerifier verifier = new DefaultHostnameVerifier();

		@Override
		public Socket createSocket(HttpContext context) throws IOException {
			// Returns an unconnected socket; connectSocket binds and connects it.
			return new Socket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
				InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
				throws IOException {
			// Uses the socket the manager passed in, or a new one. Binding to localAddress, when
			// one is given, happens before connect.
			Socket s = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				s.bind(localAddress);
			}
			s.connect(remoteAddress, connectTimeout);
			// The host name, not the resolved address, is passed on, so TLS and the verifier see
			// the name the caller asked for.
			return createLayeredSocket(s, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
				throws IOException {
			SSLSocket ssl = (SSLSocket) ((javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory
					.getDefault()).createSocket(socket, target, port, true);
			// The handshake runs here so the session and its certificate exist before the host
			// name is checked.
			ssl.startHandshake();
			// On a mismatch the socket is closed before throwing, so no connection is handed back.
			if (!verifier.verify(target, ssl.getSession())) {
				ssl.close();
				throw new SSLPeerUnverifiedException("Certificate does not match host " + target);
			}
			return ssl;
		}
	}
}
