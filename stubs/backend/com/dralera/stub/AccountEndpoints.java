/*
 * Stands in for the account part of the app's backend (part of BackendStub): phone codes by SMS or
 * voice call (/users/sms, /users/call: the code is printed as the message the phone would get and
 * kept for codeFor), sign-in with a code (/users/verify_phone), registration and a new password
 * (/users/bind/phone, JSON body; the account itself is made at the first PUT /auth, whose reply
 * then says created), guest sign-in by device (/users/device_bind) and QQ, Weibo and WeChat sign-in
 * (/oauth/report); while signed in these bind the phone or account to the signed-in user. Each sign-in starts a session like PUT /auth and answers what the app's login
 * callback reads: success, created (a new account, whose profile is still to fill), last_stage,
 * code and social (the account type).
 */
package com.dralera.stub;

import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountEndpoints {

	/** account_type of /oauth/report, as the app numbers its social accounts, to the accounts key. */
	private static final Map<String, String> SOCIAL = Map.of("1", "QQ", "2", "SINA", "6", "WEIXIN");

	private final BackendStub stub;
	private final Map<String, String> codes = new HashMap<>();
	/** Device and social accounts by "TYPE:openid". */
	private final Map<String, BackendStub.User> others = new HashMap<>();
	private final Random random = new Random();

	AccountEndpoints(BackendStub stub) {
		this.stub = stub;
	}

	/** The last code sent to a phone, or null. */
	public String codeFor(String phone) {
		synchronized (stub) {
			return codes.get(phone);
		}
	}

	/** The accounts (PHONE, DEVICE, QQ, SINA, WEIXIN to their id) of the user of a phone. */
	public Map<String, String> accounts(String phone) {
		synchronized (stub) {
			return new LinkedHashMap<>(stub.usersByPhone.get(phone).accounts);
		}
	}

	/** Flat JSON object of string, number or boolean values, as the register screen posts it. */
	static Map<String, String> parseJson(String body) {
		Map<String, String> m = new LinkedHashMap<>();
		Matcher v = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([\\w.+-]+))").matcher(body);
		while (v.find()) m.put(v.group(1), v.group(2) != null ? v.group(2).replaceAll("\\\\(.)", "$1") : v.group(3));
		return m;
	}

	/** The reply to an account path, or null for any other path. */
	Map<String, Object> route(HttpExchange ex, String path, Map<String, String> p, String stage, BackendStub.User current) {
		String phone = p.get("phone_number");
		switch (path) {
		case "/users/sms":
		case "/users/call":
			if (phone == null || !phone.matches("^([0+]?86)?[\\s-]?\\d{11}$")) return refused("请输入正确的手机号码");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			System.out.println((path.endsWith("sms") ? "SMS" : "voice call") + " to " + phone + ": 示例平台验证码 " + code);
			return BackendStub.result(200);
		case "/users/bind/phone":
			if (!codeMatches(phone, p.get("code"))) return refused("动态码不对,请重新获取");
			BackendStub.User known = stub.usersByPhone.get(phone);
			if (known != null) known.password = p.get("password");
			return BackendStub.result(200);
		case "/users/verify_phone": {
			if (!codeMatches(phone, p.get("code"))) {
				Map<String, Object> r = BackendStub.result(200);
				r.put("success", false);
				r.put("reason", "动态码不对,请重新输入");
				return r;
			}
			BackendStub.User user = stub.usersByPhone.get(phone);
			boolean created = user == null && current == null;
			if (user == null) {
				// a signed-in user binds the phone to the account
				user = created ? new BackendStub.User(String.valueOf(10000 + stub.usersByPhone.size()), phone, null) : current;
				user.accounts.put("PHONE", phone);
				stub.usersByPhone.put(phone, user);
			}
			return signIn(ex, user, created, "4", stage);
		}
		case "/users/device_bind": {
			String id = p.getOrDefault("android_id", p.get("imei"));
			return id == null ? refused("没有设备信息") : signIn(ex, "DEVICE", id, "5", stage, current);
		}
		case "/oauth/report": {
			String type = SOCIAL.get(p.get("account_type"));
			String id = p.getOrDefault("uid", p.get("code"));
			return type == null || id == null ? refused("不支持的账号") : signIn(ex, type, id, p.get("account_type"), stage, current);
		}
		default:
			return null;
		}
	}

	private boolean codeMatches(String phone, String code) {
		return code != null && code.equals(codes.get(phone));
	}

	private Map<String, Object> signIn(HttpExchange ex, String type, String openid, String social, String stage,
			BackendStub.User current) {
		BackendStub.User user = others.get(type + ":" + openid);
		boolean created = user == null && current == null;
		if (user == null) {
			// a signed-in user binds the account to the one signed in
			user = created ? new BackendStub.User(String.valueOf(50000 + others.size()), null, null) : current;
			user.accounts.put(type, openid);
			others.put(type + ":" + openid, user);
		}
		return signIn(ex, user, created, social, stage);
	}

	private Map<String, Object> signIn(HttpExchange ex, BackendStub.User user, boolean created, String social, String stage) {
		Map<String, Object> r = BackendStub.result(200);
		r.put("success", true);
		r.put("created", created);
		r.put("last_stage", user.stage);
		r.put("code", user.code);
		r.put("social", social);
		if (stage != null) user.stage = stage;
		String sid = UUID.randomUUID().toString();
		stub.sessions.put(sid, user);
		ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
		return r;
	}

	private static Map<String, Object> refused(String reason) {
		Map<String, Object> r = BackendStub.result(400);
		r.put("error_code", 1001);
		r.put("reason", reason);
		return r;
	}
}
