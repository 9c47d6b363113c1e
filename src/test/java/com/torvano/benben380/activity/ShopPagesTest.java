package com.torvano.benben380.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvano.benben380.PayBridge;
import com.torvano.benben380.R;
import com.torvano.benben380.TestSupport;
import com.torvano.benben380.utils.AppUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The shop's H5 pages. Robolectric's WebView loads no page, so the tests check what
 * the app does around it: the set_cookie post (sent for real by the shadow below), the URL loaded,
 * and the JS bridge's methods called as the page would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShopPagesTest.PostingWebView.class)
public class ShopPagesTest {
	static final String ME = "13800000001";

	/** A WebView whose postUrl reaches the server and keeps the cookies it sets, as the real one does. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		@Implementation
		protected void postUrl(String url, byte[] postData) throws IOException {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(postData);
			c.getInputStream().readAllBytes();
			for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet())
				if ("Set-Cookie".equalsIgnoreCase(h.getKey()))
					for (String cookie : h.getValue())
						CookieManager.getInstance().setCookie(url, cookie);
		}
	}

	@After
	public void close() {
		TestSupport.close();
	}

	static MainActivity logIn() {
		TestSupport.freshServer().addMember(TestSupport.STORE_ID, ME, TestSupport.PASSWORD, "", 5, 0);
		return TestSupport.logIn(ME);
	}

	/** Opens the Me tab's menu item, and the screen it starts. */
	static <T extends Activity> T meItem(int position) {
		MainActivity main = logIn();
		main.findViewById(R.id.ll_person_container).performClick();
		TestSupport.waitFor(() -> main.findViewById(R.id.listview) != null);
		shadowOf((ListView) main.findViewById(R.id.listview)).performItemClick(position);
		return TestSupport.open(TestSupport.waitForStart(main));
	}

	/** Opens the platform tab's grid cell, and the screen it starts. */
	static <T extends Activity> T platformCell(int position) {
		MainActivity main = logIn();
		main.findViewById(R.id.ll_platform_container).performClick();
		TestSupport.waitFor(() -> ((GridView) main.findViewById(R.id.grid)).getChildCount() == 4);
		((GridView) main.findViewById(R.id.grid)).getChildAt(position).performClick();
		return TestSupport.open(TestSupport.waitForStart(main));
	}

	/** The page the WebView loads, once the session cookie the shop pages check is set. */
	static String loaded(Activity screen, int webView) {
		String url = shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
		TestSupport.waitFor(() -> AppUtils.isValidSessionCookie(CookieManager.getInstance().getCookie(url)));
		assertTrue(CookieManager.getInstance().getCookie(url).contains("username=" + ME));
		return url;
	}

	static String title(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The page's Alipay button: the page hands its order and the merchant's key to the bridge. */
	static void payAlipay(Activity screen, int webView) throws Exception {
		KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(1024);
		String key = Base64.getEncoder().encodeToString(rsa.generateKeyPair().getPrivate().getEncoded());
		PayBridge bridge = (PayBridge) shadowOf((WebView) screen.findViewById(webView)).getJavascriptInterface("benbenshop");
		bridge.payAlipay("S100", "2088000000000000", "http://203.0.113.10/notify", "订单S100", "9.90", "1",
				"seller@example.com", key, "http://203.0.113.10/return", "", "utf-8", "RSA");
		TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myOrdersPayFromThePage() throws Exception {
		OrderListActivity orders = meItem(0);
		assertEquals("订单管理", title(orders, R.id.txt_nav_title));
		assertEquals("http://203.0.113.10/Application/mobile.php?s=/Order/index/store_id/39", loaded(orders, R.id.webview_order));
		payAlipay(orders, R.id.webview_order);
		PayBridge bridge = (PayBridge) shadowOf(orders.webView).getJavascriptInterface("benbenshop");
		bridge.payWX("YOUR_WECHAT_APP_ID", "Sign=WXPay", "1700000000", "1000000000", "wx0001", "abc", "SIGN");
		assertEquals("", ShadowToast.getTextOfLatestToast());

		// a link to another site opens in the browser, away from the bridge
		shadowOf(orders.webView).getWebViewClient().shouldOverrideUrlLoading(orders.webView, "http://example.com/");
		assertEquals("http://example.com/", shadowOf(orders).getNextStartedActivity().getDataString());
		assertEquals("http://203.0.113.10/Application/mobile.php?s=/Order/index/store_id/39", shadowOf(orders.webView).getLastLoadedUrl());
	}

	@Test
	public void shippingAddresses() {
		ShippingAddressActivity addresses = meItem(1);
		assertEquals("收货地址", title(addresses, R.id.cc_title_text));
		assertEquals("http://203.0.113.10/Application/mobile.php?s=/Address/index/store_id/39", loaded(addresses, R.id.address_wv));
	}

	@Test
	public void favourites() {
		FavoritesActivity favourites = meItem(5);
		assertEquals("我的收藏", title(favourites, R.id.system_middle_title));
		assertEquals("http://203.0.113.10/Application/mobile.php?s=Goods/collectLists.html&store_id=39",
				loaded(favourites, R.id.webView));
	}

	@Test
	public void theMallPaysFromThePage() throws Exception {
		MicroMallActivity mall = platformCell(0);
		assertEquals("http://203.0.113.10/Application/mobile.php?s=/Index/index/store_id/39", loaded(mall, R.id.microMall_webView));
		shadowOf(mall.webView).getWebChromeClient().onProgressChanged(mall.webView, 100);
		assertEquals(View.GONE, mall.progressBar.getVisibility());
		assertEquals(View.VISIBLE, mall.closeButton.getVisibility());
		payAlipay(mall, R.id.microMall_webView);
	}

	@Test
	public void theCartOpensFromTheMall() {
		MicroMallActivity mall = platformCell(0);
		mall.findViewById(R.id.ll_img_shopping_cart).performClick();
		ShoppingCartActivity cart = TestSupport.open(TestSupport.waitForStart(mall));
		assertEquals("购物车", title(cart, R.id.cc_title_text));
		assertEquals("http://203.0.113.10/Application/mobile.php?s=/Cart/index/store_id/39", loaded(cart, R.id.shoppingcart_wv));
	}

	@Test
	public void theCompanyShowcaseHasATabPerPlatform() {
		CompanyShowActivity show = platformCell(1);
		TestSupport.waitFor(() -> show.progressBar.getVisibility() == View.GONE);
		ViewGroup tabs = (ViewGroup) show.tabIndicator.getChildAt(0);
		assertEquals(2, tabs.getChildCount());
		assertEquals("产品展示", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		ViewPager pager = show.viewPager;
		assertEquals(1, pager.getCurrentItem());
		TestSupport.waitFor(() -> show.fragments.get(1).getView() != null);
		assertEquals("http://203.0.113.10/mobile/index.php?act=store_article&op=index&cate=2&model=article",
				shadowOf((WebView) show.fragments.get(1).getView().findViewById(R.id.common_webview)).getLastLoadedUrl());
	}

	@Test
	public void offlinePages() {
		MainActivity main = logIn();
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		CompanyShowActivity show = TestSupport.open(new Intent(main, CompanyShowActivity.class));
		assertEquals(View.VISIBLE, show.findViewById(R.id.emptyView).getVisibility());
		TestSupport.open(new Intent(main, OrderListActivity.class));
		assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
	}
}
