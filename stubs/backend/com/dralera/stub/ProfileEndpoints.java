/*
 * Stands in for the profile part of the app's backend (part of BackendStub): schools near a place or
 * matching a name (/geo/near, from the schools a test or operator adds with addSchool) and the
 * picture store the app uploads avatars and photos to (the qiniu form upload, POST /qiniu/ multipart
 * with token, key and file, and GET /qiniu/<key> for the picture, where /users/upload_head keeps a
 * head picture too). The study target the region
 * picker posts (/users/math/target) is StudyEndpoints'.
 * The upload token comes from /users/status in qiniu's form ("ak:sign:base64url(policy)").
 */
package com.dralera.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfileEndpoints {

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

	private final BackendStub stub;
	private final List<Object[]> schools = new ArrayList<>();
	private final Map<String, byte[]> files = new HashMap<>();

	ProfileEndpoints(BackendStub stub) {
		this.stub = stub;
	}

	/** A school /geo/near can find, at a longitude and latitude. */
	public void addSchool(String name, double lng, double lat) {
		synchronized (stub) {
			schools.add(new Object[] { name, lng, lat });
		}
	}

	/** The stored picture under a key, or null. */
	public byte[] file(String key) {
		synchronized (stub) {
			return files.get(key);
		}
	}

	/** What the user of a phone number has sent to /users/info (a copy), or null. */
	public Map<String, Object> info(String phone) {
		synchronized (stub) {
			BackendStub.User user = stub.usersByPhone.get(phone);
			return user == null ? null : new HashMap<>(user.info);
		}
	}

	/** A new upload token for a signed-in user. */
	String uploadToken(String userCode) {
		String policy = "{\"scope\":\"head\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
		return "stub:" + userCode + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
	}

	/** Whether a token is one uploadToken made for a user of this backend. */
	private boolean validToken(String token) {
		// Unlike qiniu, which checks the token's signature against the account's secret key and
		// refuses a token whose policy deadline has passed, this stub accepts any token of three
		// colon-separated parts whose first part is "stub" and whose second is the code of a user
		// with a session; the signature part and the deadline are never checked.
		String[] parts = String.valueOf(token).split(":");
		// every signed-in user (phone, device or social) gets tokens from /users/status
		for (BackendStub.User user : stub.sessions.values())
			if (parts.length == 3 && parts[0].equals("stub") && parts[1].equals(user.code)) return true;
		return false;
	}

	/** /geo/near: the schools matching key, else those nearest lng/lat, else all; at most 20. */
	Map<String, Object> route(String path, Map<String, String> p) {
		if (!path.equals("/geo/near")) return null;
		String key = p.get("key");
		List<Object[]> found = new ArrayList<>();
		for (Object[] s : schools)
			if (key == null || ((String) s[0]).contains(key)) found.add(s);
		if (key == null && p.get("lng") != null && p.get("lat") != null) {
			double lng = Double.parseDouble(p.get("lng")), lat = Double.parseDouble(p.get("lat"));
			found.sort((a, b) -> Double.compare(distance(a, lng, lat), distance(b, lng, lat)));
		}
		List<Object> names = new ArrayList<>();
		for (Object[] s : found.subList(0, Math.min(20, found.size()))) names.add(s[0]);
		Map<String, Object> r = BackendStub.result(200);
		r.put("schools", names);
		return r;
	}

	private static double distance(Object[] school, double lng, double lat) {
		return Math.hypot((Double) school[1] - lng, (Double) school[2] - lat);
	}

	/** POST /qiniu/ stores the file of a multipart form under its key; GET /qiniu/<key> returns it. */
	void handleUpload(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes(), out;
		int status = 200;
		synchronized (stub) {
			if (ex.getRequestMethod().equals("GET")) {
				out = files.get(ex.getRequestURI().getPath().substring("/qiniu/".length()));
				if (out == null) {
					status = 404;
					out = new byte[0];
				}
			} else {
				Map<String, String> parts = parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
				String key = parts.get("key");
				if (!validToken(parts.get("token"))) {
					status = 401;
					out = "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8);
				} else {
					files.put(key, parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
					// qiniu answers an upload with the file's content etag as its hash; this stub
					// gives the hex of the Java String hashCode of the file text instead, so the
					// value will not match an etag computed from the same file.
					out = ("{\"key\":" + BackendStub.toJson(key) + ",\"hash\":\"" + Integer.toHexString(parts.get("file").hashCode())
							+ "\"}").getBytes(StandardCharsets.UTF_8);
				}
				ex.getResponseHeaders().set("Content-Type", "application/json");
				ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
			}
		}
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** Keeps an uploaded head picture in the picture store; its address is returned. */
	String storeHead(String userCode, String picture) {
		files.put("head-" + userCode, picture.getBytes(StandardCharsets.ISO_8859_1));
		return "http://127.0.0.1:" + stub.getPort() + "/qiniu/head-" + userCode;
	}

	/** The parts of a multipart/form-data body by name, each as ISO-8859-1 text (bytes kept). */
	static Map<String, String> parseMultipart(String type, byte[] body) {
		Map<String, String> parts = new HashMap<>();
		String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher m = NAME.matcher(part);
			if (split < 0 || !m.find() || m.start() > split) continue;
			String content = part.substring(split + 4);
			parts.put(m.group(1), content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
		}
		return parts;
	}
}
