// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils: requests over HttpURLConnection (so the JVM's
// http.proxyHost/http.proxyPort apply) on worker threads, callbacks posted to the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtils {
	private static final ExecutorService WORKERS = newPool("xutils-http");
	private static final AtomicInteger IN_FLIGHT = new AtomicInteger();

	private final int timeout;

	public HttpUtils() {
		this(15 * 1000);
	}

	/** The connect and read timeout in milliseconds. */
	public HttpUtils(int connTimeout) {
		this.timeout = connTimeout;
	}

	/** Kept for the callers; this stand-in caches no replies, so every request reaches the server. */
	public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
		return this;
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/** GET goes to the URL as given; POST sends the params as a form body. */
	@SuppressWarnings("unchecked")
	public <T> void send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		Handler main = new Handler(Looper.getMainLooper());
		main.post(callBack::onStart);
		IN_FLIGHT.incrementAndGet();
		WORKERS.execute(() -> {
			try {
				ResponseStream reply = execute(method, url, params);
				String text = reply.readString();
				long length = reply.available();
				main.post(() -> {
					callBack.onLoading(length, length, false);
					callBack.onSuccess(new ResponseInfo<T>((T) text));
				});
			} catch (Exception e) {
				HttpException error = e.getCause() instanceof HttpException
						? (HttpException) e.getCause() : new HttpException(e);
				main.post(() -> callBack.onFailure(error, error.getMessage()));
			} finally {
				IN_FLIGHT.decrementAndGet();
			}
		});
	}

	/** For the tests: true once every request sent has posted its answer to the main thread. */
	public static boolean idle() {
		return IN_FLIGHT.get() == 0;
	}

	/** Runs a request on the calling thread. */
	public ResponseStream sendSync(HttpMethod method, String url) throws HttpException {
		try {
			return execute(method, url, null);
		} catch (IOException e) {
			throw e.getCause() instanceof HttpException ? (HttpException) e.getCause() : new HttpException(e);
		}
	}

	/** One request; a reply outside 2xx comes back as an IOException caused by its HttpException. */
	ResponseStream execute(HttpMethod method, String url, RequestParams params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST) {
				byte[] body = (params == null ? "" : params.getFormBody()).getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(body.length);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body);
				}
			}
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				String reason = conn.getResponseMessage();
				throw new IOException(new HttpException(status, reason != null ? reason : "HTTP " + status));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] chunk = new byte[8192];
				for (int n; (n = in.read(chunk)) != -1;) {
					body.write(chunk, 0, n);
				}
			}
			return new ResponseStream(body.toByteArray(), charsetOf(conn.getContentType()));
		} finally {
			conn.disconnect();
		}
	}

	/** Three workers, as xUtils' own pools; daemon threads so they never keep the process alive. */
	static ExecutorService newPool(String name) {
		return Executors.newFixedThreadPool(3, r -> {
			Thread t = new Thread(r, name);
			t.setDaemon(true);
			return t;
		});
	}

	/** The charset the reply names, UTF-8 when it names none or one the JVM lacks. */
	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.regionMatches(true, 0, "charset=", 0, 8)) {
					String name = part.substring(8).replace("\"", "").trim();
					try {
						if (Charset.isSupported(name)) {
							return name;
						}
					} catch (IllegalArgumentException e) {
						// an illegal name falls back to UTF-8
					}
				}
			}
		}
		return "UTF-8";
	}
}
