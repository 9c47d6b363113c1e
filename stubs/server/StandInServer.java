/*
 * Stands in for the app's own server (http://203.0.113.10/..., once 203.0.113.7), which can't be had:
 * the endpoints the app calls, on the JDK's HTTP server, with state in memory and the store's settings
 * in store.json beside this file. The app's URLs stay literal: the JVM's proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort) send them here, and requests are routed on path and query.
 * A member's friends are his contacts in the chat service stand-in (EMChatBackend).
 */
package server;

import com.easemob.chat.EMChatBackend;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

	private static StandInServer running;
	private final JsonObject conf;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Map<String, Member> members = new LinkedHashMap<>();
	private final List<Post> posts = new ArrayList<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Set<String> usedCards = new HashSet<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final List<Map<String, Object>> orders = new ArrayList<>(), withdrawals = new ArrayList<>(), callBacks = new ArrayList<>();
	private int ids;
	private boolean monthLimit;

	static class Member {
		final Map<String, Object> f = new LinkedHashMap<>(); // member_id, member_name, ... as sent
		final Map<String, String> remarks = new HashMap<>();
		String pwd, key = "", inviter;
		double balance, cash;
		Double lng, lat;
		LocalDate signed;
		int streak;

		String get(String k) { return (String) f.get("member_" + k); }
	}

	static class Post {
		Member by;
		final Map<String, Object> f = new LinkedHashMap<>();
		final Set<String> likes = new HashSet<>();
		final List<Map<String, Object>> comments = new ArrayList<>();
	}

	/** Starts the server once per JVM on http.proxyPort (18380 by default). */
	public static synchronized StandInServer start() {
		if (running == null) try {
			running = new StandInServer(Integer.getInteger("http.proxyPort", 18380));
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
		return running;
	}

	private StandInServer(int port) throws IOException, InterruptedException {
		try (Reader r = new InputStreamReader(StandInServer.class.getResourceAsStream("store.json"), UTF_8)) {
			conf = JsonParser.parseReader(r).getAsJsonObject();
		}
		reset();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		// started from a daemon thread, so that its dispatcher thread is one too and never holds the JVM
		Thread t = new Thread(http::start);
		t.setDaemon(true);
		t.start();
		t.join();
	}

	/** Clears all state back to what store.json gives. */
	public synchronized void reset() {
		members.clear();
		posts.clear();
		files.clear();
		usedCards.clear();
		sessions.clear();
		orders.clear();
		withdrawals.clear();
		callBacks.clear();
		ids = 0;
		monthLimit = conf.get("month_limit").getAsBoolean();
		for (Map.Entry<String, JsonElement> e : conf.getAsJsonObject("files").entrySet())
			files.put(e.getKey(), b64(e.getValue().getAsString()));
	}

	/** Whether the store grants the monthly refund (store.json's month_limit until set). */
	public synchronized void monthLimit(boolean granted) {
		monthLimit = granted;
	}

	/** Registers a member as the register call does (chat account included), with a call balance and cash. */
	public synchronized void addMember(int storeId, String name, String password, String inviter, double balance, double cash) {
		Member m = add("" + storeId, name, password, inviter);
		m.balance = balance;
		m.cash = cash;
	}

	/** The member's call balance (phone_money). */
	public synchronized double balance(String name) {
		return members.get(name).balance;
	}

	/** The member's withdrawable cash. */
	public synchronized double cash(String name) {
		return members.get(name).cash;
	}

	/** Alipay and WeChat orders recorded: order_no, member, amount, type, storeid, state, time. */
	public synchronized List<Map<String, Object>> orders() {
		return new ArrayList<>(orders);
	}

	/** Withdrawals made: membername, amount, charge, truename, banknum, time. */
	public synchronized List<Map<String, Object>> withdrawals() {
		return new ArrayList<>(withdrawals);
	}

	/** The call-back calls placed (callWithBack answered 208): initiative_call and passive_call. */
	public synchronized List<Map<String, Object>> callBacks() {
		return new ArrayList<>(callBacks);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> body = new HashMap<>(), p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), body);
		p.putAll(body);
		Object out;
		try {
			synchronized (this) {
				out = route(ex, path, p, body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			out = fail("服务器繁忙");
		}
		byte[] b = out == null ? "Not Found".getBytes(UTF_8) : out instanceof byte[] ? (byte[]) out
				: (out instanceof String ? (String) out : gson.toJson(out)).getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? (path.endsWith(".png") ? "image/png" : "image/jpeg")
				: out instanceof Map ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
		ex.sendResponseHeaders(out == null ? 404 : 200, b.length == 0 ? -1 : b.length);
		if (b.length > 0) try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
		ex.close();
	}

	private Object route(HttpExchange ex, String path, Map<String, String> p, Map<String, String> body) {
		if (path.startsWith("/data/upload/"))
			return files.get(path.substring(13));
		if (path.endsWith("/ali.php") || path.endsWith("/weixin.php"))
			return order(p, path.endsWith("/ali.php"));
		if (path.endsWith("/Application/mobile.php"))
			return shop(ex, str(p.get("s")));
		if (!path.endsWith("/index.php"))
			return null;
		String me = first(p, "membername", "member_name", "username"), store = first(p, "storeid", "store_id");
		String tag = str(p.get("tag"));
		Member m = members.get(me);
		switch (p.get("act") + "." + p.get("op")) {
		case "login.index":
			if (!signed(body) || m == null || !m.pwd.equals(p.get("password")))
				return fail("用户名或密码错误");
			m.key = UUID.randomUUID().toString().replace("-", "");
			return ok(map("key", m.key, "username", me));
		case "login.register": {
			String pwd = str(p.get("password")), inv = str(p.get("invitername"));
			if (!signed(body))
				return fail("签名错误");
			if (!me.matches("1[34578]\\d{9}") || pwd.length() < 6 || !pwd.equals(p.get("password_confirm")))
				return fail("手机号或密码不符合要求");
			if (m != null)
				return fail("该手机号已注册");
			if (!inv.isEmpty() && (!conf.get("inviterset").getAsBoolean() || !members.containsKey(inv) || inv.equals(me)))
				return fail("邀请人不存在");
			add(store, me, pwd, inv);
			return ok(map());
		}
		case "login.is_invit":
			return ok(map("inviterset", conf.get("inviterset").getAsBoolean()));
		case "login.reset_pwd": {
			String pwd = str(p.get("resetpwd"));
			if (m == null || pwd.length() < 6)
				return fail("用户不存在或密码太短");
			EMChatBackend.createAccount(chat(me, store), pwd);
			m.pwd = pwd;
			return ok(map("errorCode", 0, "errorText", ""));
		}
		case "socializing_setting.get_member_infopro": {
			if (tag.equals("friend")) {
				List<Object> l = new ArrayList<>();
				for (Member o : friends(m, store))
					l.add(map("membername", o.get("name"), "membernickname", o.get("nickname"), "memberavatar", o.get("avatar"),
							"remarks", remark(m, o)));
				return ok(l);
			}
			Member o = tag.equals("member") ? members.get(str(p.get("member_name_by"))) : m;
			if (o == null)
				return fail("用户不存在");
			Map<String, Object> d = new LinkedHashMap<>(o.f);
			d.put("remarks", remark(m, o));
			return ok(d);
		}
		case "chat.set_member_info": {
			Member o = byId(p.get("userid"));
			if (o == null)
				return fail("用户不存在");
			String[] k = {"usersex", "sex", "usernick", "nickname", "userconstellation", "constellation",
					"userbirthday", "birthday", "userareainfo", "areainfo", "usersignature", "signature"};
			for (int i = 0; i < k.length; i += 2)
				if (p.containsKey(k[i]))
					o.f.put("member_" + k[i + 1], p.get(k[i]));
			if (!str(p.get("useravatar")).isEmpty()) {
				String n = o.get("id") + ".jpg";
				files.put("mobile/useravatar/" + n, b64(p.get("useravatar")));
				o.f.put("member_avatar", n);
			}
			return ok(map());
		}
		case "chat.get_member_bgwall":
			return m == null ? fail("用户不存在") : ok(map("member_bgwall", m.get("bgwall")));
		case "chat.set_member_bgwall": {
			Member o = byId(p.get("userid"));
			if (o == null || str(p.get("userbgwall")).isEmpty())
				return fail("修改背景墙失败");
			String n = "bg_" + o.get("id") + ".jpg";
			files.put("mobile/userbgwall/" + n, b64(p.get("userbgwall")));
			files.put("mobile/useravatar/" + n, files.get("mobile/userbgwall/" + n));
			o.f.put("member_bgwall", n);
			return ok(map());
		}
		case "chat.add_friend":
			return m == null ? fail("用户不存在") : ok(map("username", me, "nickname", m.get("nickname"), "avatar", m.get("avatar"),
					"member_name", me, "member_nickname", m.get("nickname"), "member_avatar", m.get("avatar")));
		case "api_friendgroup.set_remarks":
			if (m == null)
				return fail("用户不存在");
			m.remarks.put(str(p.get("membernameby")), decode(str(p.get("remarks"))));
			return ok(map("result", "success"));
		case "phone_vos.is_register": {
			List<Object> l = new ArrayList<>();
			String s = str(p.get("phone_contacts")).replaceAll("^\\[|\\]$", "");
			if (!s.isEmpty())
				for (String n : s.split(",", -1))
					l.add(map("membername", n.trim(), "is_register", members.containsKey(n.trim()) ? "1" : "0"));
			return ok(l);
		}
		case "phone_vos.get_inviter_text":
			return ok(conf.get("inviter_text"));
		case "api_friendgroup.get_info": {
			int page = (int) num(p.get("page"), 1), limit = (int) num(p.get("limit"), 15);
			List<Member> who = tag.equals("friend") ? friends(m, store) : new ArrayList<>();
			who.add(m);
			List<Object> l = new ArrayList<>();
			for (int i = posts.size() - 1; i >= 0; i--)
				if (who.contains(posts.get(i).by))
					l.add(post(posts.get(i), me));
			int from = (page - 1) * limit;
			if (page > 1 && from >= l.size())
				return fail("没有更多数据了");
			return ok(map("data", new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())))));
		}
		case "api_friendgroup.set_info": {
			if (m == null)
				return fail("用户不存在");
			Post t = new Post();
			String id = "" + ++ids, folder = "mobile/friendgroup/" + m.get("id") + "/";
			List<String> names = new ArrayList<>();
			for (String s : str(p.get("photos")).split(","))
				if (!s.trim().isEmpty()) {
					names.add(id + "_" + names.size() + ".jpg");
					files.put(folder + names.get(names.size() - 1), b64(s));
				}
			t.by = m;
			put(t.f, "friend_id", id, "member_id", m.get("id"), "member_name", me, "store_id", store,
					"dynamic_type", str(p.get("dynamic_type")), "text_type", str(p.get("text_type")),
					"friend_dynamic", str(p.get("dynamic")), "friend_photos", String.join(",", names),
					"friend_place", str(p.get("place")), "time", now());
			posts.add(t);
			return ok(map("friend_id", id));
		}
		case "api_friendgroup.comment": {
			Post t = post(p.get("friendid"));
			if (t == null || m == null)
				return fail("动态不存在");
			String cid = str(p.get("commentid")), content = str(p.get("content"));
			if (tag.equals("del")) {
				for (Map<String, Object> c : t.comments)
					if (me.equals(c.get("member_name")) && (cid.equals(c.get("id")) || cid.isEmpty() && content.equals(c.get("content")))) {
						t.comments.remove(c);
						return ok(map());
					}
				return fail("评论不存在");
			}
			boolean reply = "1".equals(p.get("comment_type"));
			String id = "" + ++ids;
			t.comments.add(map("id", id, "friend_id", t.f.get("friend_id"), "comment_id", id, "comment_type", reply ? "1" : "0",
					"content", content, "by_name", reply ? str(p.get("byname")) : "", "by_nickname", reply ? str(p.get("bynickname")) : "",
					"time", now(), "member_name", me, "member_nickname", m.get("nickname")));
			return ok(map("comment_id", id));
		}
		case "api_friendgroup.showlike": {
			Post t = post(p.get("friendid"));
			if (t == null || m == null)
				return fail("动态不存在");
			if ("1".equals(p.get("showtag")))
				t.likes.add(me);
			else
				t.likes.remove(me);
			return ok(map("likecount", t.likes.size()));
		}
		case "api_friendgroup.del_friendid": {
			Post t = post(p.get("friendid"));
			if (t == null || t.by != m)
				return fail("只能删除自己的动态");
			posts.remove(t);
			files.keySet().removeIf(k -> k.startsWith("mobile/friendgroup/" + m.get("id") + "/" + t.f.get("friend_id") + "_"));
			return ok(map());
		}
		case "api_nearby.nearby_info": {
			double lng = num(p.get("long"), Double.NaN), lat = num(p.get("lat"), Double.NaN);
			List<Member> near = new ArrayList<>();
			if (m != null && !Double.isNaN(lng) && !Double.isNaN(lat)) {
				m.lng = lng;
				m.lat = lat;
			}
			String sex = "girl".equals(p.get("inquire")) ? "女" : "boy".equals(p.get("inquire")) ? "男" : null;
			if (m != null && m.lat != null)
				for (Member o : members.values())
					if (o != m && o.lat != null && (sex == null || sex.equals(o.get("sex"))))
						near.add(o);
			near.sort(Comparator.comparingInt(o -> distance(m, o)));
			List<Object> l = new ArrayList<>();
			for (Member o : near)
				l.add(map("member_name", o.get("name"), "member_nickname", o.get("nickname"), "member_avatar", o.get("avatar"),
						"member_sex", o.get("sex"), "distance", distance(m, o)));
			return ok(l);
		}
		case "api_nearby.del_place":
			if (m == null)
				return fail("清除失败");
			m.lng = m.lat = null;
			return ok(map());
		case "chat.get_system_notice": {
			JsonObject n = conf.getAsJsonObject("notice");
			List<Object> pics = new ArrayList<>();
			for (JsonElement e : n.getAsJsonArray("pics")) {
				JsonObject o = e.getAsJsonObject();
				pics.add(map("pic", o.get("pic").getAsString(), "picUrl", o.get("url").getAsString(), "pic_url", o.get("url").getAsString()));
			}
			String txt = n.get("text").getAsString();
			return ok(map("showTxt", txt, "show_txt", txt, "picInfo", pics, "pic_info", pics));
		}
		case "chat.get_platform_name":
			return ok(conf.get("platforms"));
		case "store_article.index": {
			JsonElement a = conf.getAsJsonObject("articles").get(str(p.get("cate")));
			return a == null ? null : page(a.getAsString());
		}
		case "api_upgrade.isnew_versions":
			return ok(conf.get("version"));
		case "api_launch_screen.get_launch_screen":
			return ok(map("launch_screen", conf.get("launch_screen").getAsString()));
		case "system_setting.get_app_setting":
			return ok(conf.get("app_setting"));
		case "store_setting.get_phone_adv":
			return ok(conf.get("phone_adv"));
		case "store_setting.get_store_info": {
			String owner = conf.get("store_owner").getAsString();
			Member o = members.get(owner);
			return ok(map("member_id", o == null ? "" : o.get("id"), "member_name", owner, "member_avatar", o == null ? "" : o.get("avatar"),
					"member_nickname", o == null ? "" : o.get("nickname"), "member_signature", o == null ? "" : o.get("signature"), "store_status", 1));
		}
		case "api_generalize.generalize_info": {
			if (m == null)
				return fail("用户不存在");
			List<List<Member>> lv = new ArrayList<>();
			List<Member> prev = List.of(m);
			for (int i = 0; i < 3; i++) {
				List<Member> next = new ArrayList<>();
				for (Member o : members.values())
					for (Member q : prev)
						if (q.get("name").equals(o.inviter))
							next.add(o);
				lv.add(prev = next);
			}
			if (tag.equals("number"))
				return ok(map("first", "" + lv.get(0).size(), "second", "" + lv.get(1).size(), "third", "" + lv.get(2).size(),
						"sum", "" + (lv.get(0).size() + lv.get(1).size() + lv.get(2).size())));
			List<Object> l = new ArrayList<>();
			for (Member o : lv.get(Math.max(0, Math.min(2, (int) num(tag, 1) - 1))))
				l.add(map("member_name", o.get("name"), "member_nickname", o.get("nickname"), "member_avatar", o.get("avatar"),
						"member_sex", o.get("sex"), "member_time", o.get("time")));
			return ok(l);
		}
		case "api_generalize.superior_info": {
			Member o = m == null ? null : members.get(m.inviter);
			return o == null ? fail("暂无推荐人") : ok(map("member_name", o.get("name"), "member_nickname", o.get("nickname"),
					"member_avatar", o.get("avatar"), "member_sex", o.get("sex")));
		}
		case "api_generalize.withdraw_cash": {
			if (m == null)
				return fail("用户不存在");
			double min = conf.get("withdraw_min").getAsDouble(), amount = num(p.get("postal"), -1);
			if (tag.equals("info"))
				return ok(map("total_crash_balance", money(m.cash), "min_crash_balance", money(min), "total", money(m.cash), "min", money(min)));
			if (amount < min || amount > m.cash)
				return fail("提现金额不符合要求");
			if (str(p.get("banknum")).length() < 16 || str(p.get("truename")).isEmpty())
				return fail("请填写正确的持卡人和卡号");
			double fee = round(amount * conf.get("withdraw_fee_rate").getAsDouble());
			if (!tag.equals("insert"))
				return ok(map("charge", money(fee)));
			m.cash = round(m.cash - amount);
			withdrawals.add(map("membername", me, "amount", money(amount), "charge", money(fee), "truename", decode(p.get("truename")),
					"banknum", p.get("banknum"), "time", now()));
			return ok(map("residue", money(m.cash)));
		}
		case "api_month.month_info":
			return "limit".equals(p.get("monthtag")) ? ok(map("limit", "" + monthLimit)) : ok(conf.get("months"));
		case "login.sign_money": {
			if (m == null)
				return fail("用户不存在");
			JsonArray rules = conf.getAsJsonArray("sign_rules");
			LocalDate today = LocalDate.now();
			boolean done = today.equals(m.signed);
			int prev = done || today.minusDays(1).equals(m.signed) ? m.streak : 0;
			if (!"true".equals(p.get("signtag")))
				return ok(map("olddays", "" + prev, "todaysign", done, "is_sign", rules));
			if (done)
				return fail("今天已经签到过了");
			m.streak = prev % rules.size() + 1;
			m.signed = today;
			String money = rules.get(m.streak - 1).getAsJsonObject().get("money").getAsString();
			m.balance = round(m.balance + Double.parseDouble(money));
			return ok(map("sign_money", money));
		}
		case "phone_vos.callWithBack": {
			Member c = members.get(str(p.get("initiative_call")));
			int code = !signed(body) || c == null || str(p.get("passive_call")).isEmpty() ? -1
					: c.balance < conf.get("call_min_balance").getAsDouble() ? 209 : 208;
			String text = code == 208 ? "" : code == 209 ? "余额不足" : "呼叫失败";
			if (code == 208)
				callBacks.add(map("initiative_call", str(p.get("initiative_call")), "passive_call", str(p.get("passive_call"))));
			int old = code == 208 ? 0 : code == 209 ? -2 : -1;
			return map("result", code == 208 ? "ok" : "fail", "error_code", code,
					"datas", map("errorCode", old, "errorText", text, "code", old, "message", text));
		}
		case "phone_vos.phone_money":
			return m == null ? fail("用户不存在") : ok(money(m.balance));
		case "phone_vos.pay_card": {
			if (m == null)
				return fail("用户不存在");
			String card = decrypt(str(p.get("cardpwd")));
			JsonElement v = card == null ? null : conf.getAsJsonObject("cards").get(card);
			if (v == null || !usedCards.add(card))
				return fail("卡密无效或已被使用");
			m.balance = round(m.balance + v.getAsDouble());
			return ok(map("money", money(v.getAsDouble())));
		}
		case "chat.set_cookie": {
			String key = str(p.get("key"));
			if (m == null || key.isEmpty() || !key.equals(m.key) && !key.equals(m.pwd))
				return fail("登录信息无效");
			String sid = UUID.randomUUID().toString().replace("-", "");
			sessions.put(sid, me);
			for (String c : new String[] {"PHPSESSID=" + sid, "username=" + me, "key=" + key, "storeid=" + store})
				ex.getResponseHeaders().add("Set-Cookie", c + "; Path=/; Max-Age=31536000");
			return ok(map());
		}
		default:
			return fail("未知的请求");
		}
	}

	/** Alipay answers the order string the pay SDK takes, WeChat the PayReq fields under the bean's names. */
	private Object order(Map<String, String> p, boolean ali) {
		Member m = members.get(str(p.get("member")));
		double amount = num(p.get("monery"), 0);
		if (m == null || amount <= 0)
			return ali ? "" : map("result", "FAIL", "data", map());
		String no = "R" + ++ids, time = now(), nonce = UUID.randomUUID().toString().replace("-", "");
		orders.add(map("order_no", no, "member", m.get("name"), "amount", money(amount), "type", ali ? "ali" : "weixin",
				"storeid", str(p.get("storeid")), "state", "unpaid", "time", time));
		if (ali)
			return "out_trade_no=\"" + no + "\"&subject=\"话费充值\"&total_fee=\"" + money(amount) + "\"&_input_charset=\"utf-8\"";
		JsonObject wx = conf.getAsJsonObject("wechat");
		String app = wx.get("appid").getAsString(), partner = wx.get("partnerid").getAsString();
		return map("result", "OK", "data", map("memberId", app, "memberName", partner, "nickname", no, "storeName", "Sign=WXPay",
				"storeAvatar", nonce, "storeAddress", time, "storeId", md5(app + partner + no + nonce + time).toUpperCase()));
	}

	/** The shop pages: the session's own orders; its cart, addresses and favourites are empty. */
	private String shop(HttpExchange ex, String s) {
		String cookie = str(ex.getRequestHeaders().getFirst("Cookie")), user = null;
		for (String c : cookie.split(";\\s*"))
			if (c.startsWith("PHPSESSID="))
				user = sessions.get(c.substring(10));
		if (user == null)
			return page("<p>请先登录</p>");
		StringBuilder b = new StringBuilder();
		if (s.contains("Order/"))
			for (Map<String, Object> o : orders)
				if (user.equals(o.get("member")))
					b.append("<p>").append(o.get("order_no")).append(" ￥").append(o.get("amount")).append(" 未支付</p>");
		return page(b.length() > 0 ? b.toString() : "<p>暂无记录</p>");
	}

	private Member add(String store, String name, String pwd, String inviter) {
		Member m = new Member();
		m.pwd = pwd;
		m.inviter = str(inviter);
		put(m.f, "member_id", "" + ++ids, "member_name", name, "member_nickname", "", "member_avatar", "", "member_sex", "",
				"member_constellation", "", "member_birthday", "", "member_areainfo", "", "member_signature", "",
				"member_bgwall", "", "member_time", now());
		members.put(name, m);
		EMChatBackend.createAccount(chat(name, store), pwd);
		return m;
	}

	/** The chat user name, as AppUtils.appendNumber builds it. */
	private static String chat(String name, String store) {
		return "39".equals(store) ? name : name + store;
	}

	private List<Member> friends(Member m, String store) {
		List<Member> l = new ArrayList<>();
		List<String> c = m == null ? null : EMChatBackend.contactsOf(chat(m.get("name"), store));
		if (c != null)
			for (Member o : members.values())
				if (c.contains(chat(o.get("name"), store)))
					l.add(o);
		return l;
	}

	private static String remark(Member m, Member o) {
		return m == null ? "" : m.remarks.getOrDefault(o.get("name"), "");
	}

	private Member byId(String id) {
		for (Member m : members.values())
			if (m.get("id").equals(id))
				return m;
		return null;
	}

	private Post post(String id) {
		for (Post t : posts)
			if (t.f.get("friend_id").equals(id))
				return t;
		return null;
	}

	private static Map<String, Object> post(Post t, String viewer) {
		Map<String, Object> d = new LinkedHashMap<>(t.f);
		put(d, "member_nickname", t.by.get("nickname"), "member_avatar", t.by.get("avatar"),
				"isshowlike", t.likes.contains(viewer) ? "1" : "0", "likecount", t.likes.size(), "comment", t.comments);
		return d;
	}

	/** Metres between two members' places. */
	private static int distance(Member a, Member b) {
		double la = Math.toRadians(b.lat - a.lat), lo = Math.toRadians(b.lng - a.lng);
		double h = Math.pow(Math.sin(la / 2), 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(lo / 2), 2);
		return (int) Math.round(12742000 * Math.asin(Math.sqrt(h)));
	}

	/** The request is signed as AppUtils.signParams signs it: every body value but encrypt and sign. */
	private static boolean signed(Map<String, String> body) {
		String encrypt = str(body.get("encrypt"));
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(body).entrySet())
			if (!e.getKey().equals("encrypt") && !e.getKey().equals("sign"))
				sb.append(e.getValue());
		sb.append(encrypt).reverse();
		return encrypt.matches("[0-9a-fA-F]{32}") && md5(sb.substring(0, sb.length() - 5)).equalsIgnoreCase(str(body.get("sign")));
	}

	/** The card password as AesEncryptor encrypts it. */
	private String decrypt(String s) {
		try {
			byte[] key = MessageDigest.getInstance("SHA-256").digest(conf.get("card_passphrase").getAsString().getBytes(UTF_8));
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
			return new String(c.doFinal(b64(s)), UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	private static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void parse(String raw, Map<String, String> into) {
		if (raw != null && !raw.isEmpty())
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				into.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
			}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static byte[] b64(String s) {
		return Base64.getMimeDecoder().decode(s.trim().replace(' ', '+'));
	}

	private static String first(Map<String, String> p, String... keys) {
		for (String k : keys)
			if (p.get(k) != null)
				return p.get(k);
		return "";
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}

	private static double num(String s, double otherwise) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	private static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	private static String now() {
		return "" + Instant.now().getEpochSecond();
	}

	private static String page(String html) {
		return "<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>";
	}

	private static Map<String, Object> put(Map<String, Object> m, Object... kv) {
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static Map<String, Object> map(Object... kv) {
		return put(new LinkedHashMap<>(), kv);
	}

	private static Map<String, Object> ok(Object datas) {
		return map("result", "ok", "datas", datas);
	}

	private static Map<String, Object> fail(String text) {
		return map("result", "fail", "datas", map("errorText", text, "errorCode", -10));
	}
}
