/*
 * Stands in for the study part of the app's backend (part of BackendStub): the banners of the study
 * and community tabs (/stream/top?sender=a_<stage>|a_wenda: the banners added with addStream for
 * that sender, newest first, at most limit), the user's study target (/users/math/target, PUT:
 * stores the posted fields - target_subject, target_year, chuzhong_year, jiaocai, province, school ...
 * - and answers the whole stored target) and the knowledge pages the study tab opens
 * (/course/show/<id>?mode=light|night: the page for that id in stubs/backend/data/courses.tsv, or
 * -Dstub.courses=..., as HTML; an unknown id is a 404).
 */
package com.dralera.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StudyEndpoints {

	private final Map<String, List<Map<String, Object>>> streams = new HashMap<>();
	/** Per user code: the stored target fields. */
	final Map<String, Map<String, String>> targets = new HashMap<>();
	/** Course id to {title, html body}. */
	private final Map<String, String[]> pages = new LinkedHashMap<>();
	private int nextStream = 1;

	StudyEndpoints() {
		String file = System.getProperty("stub.courses", "stubs/backend/data/courses.tsv");
		try {
			for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
				String[] f = line.split("\t", -1);
				if (!line.startsWith("#") && f.length >= 3) pages.put(f[0], new String[] { f[1], f[2] });
			}
		} catch (IOException e) {
			System.err.println("no course pages: " + e);
		}
	}

	/** A banner for the tab of sender (a_gaozhong, a_chuzhong, a_wenda). */
	public synchronized void addStream(String sender, String title, String link, String picUrl) {
		Map<String, Object> detail = new LinkedHashMap<>();
		detail.put("title", title);
		detail.put("link", link);
		detail.put("pic_url", picUrl);
		Map<String, Object> s = new LinkedHashMap<>();
		s.put("id", String.valueOf(nextStream++));
		s.put("detail", detail);
		s.put("sender_info", Map.of("name", sender));
		streams.computeIfAbsent(sender, k -> new ArrayList<>()).add(0, s);
	}

	/** Answers one of the study endpoints, or null when the path is not one of them. */
	synchronized Map<String, Object> route(String method, String path, Map<String, String> p, String user) {
		Map<String, Object> r = BackendStub.result(200);
		if (path.equals("/stream/top")) {
			List<Map<String, Object>> list = streams.getOrDefault(p.get("sender"), List.of());
			r.put("messages", list.subList(0, Math.min(list.size(), Integer.parseInt(p.getOrDefault("limit", "10")))));
			return r;
		}
		if (!path.equals("/users/math/target") || !method.equals("PUT")) return null;
		if (user == null) {
			r = BackendStub.result(400);
			r.put("error_code", BackendStub.SESSION_EXPIRED);
			return r;
		}
		Map<String, String> target = targets.computeIfAbsent(user, k -> new LinkedHashMap<>());
		p.remove("_method");
		target.putAll(p);
		r.putAll(target);
		return r;
	}

	/** /course/show/<id>: the knowledge page, dark for mode=night. */
	void page(HttpExchange ex) throws IOException {
		String id = ex.getRequestURI().getPath().substring("/course/show/".length());
		String[] page = pages.get(id);
		boolean night = String.valueOf(ex.getRequestURI().getQuery()).contains("mode=night");
		String html = page == null ? "<html><body>404</body></html>"
				: "<html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body style=\"background:"
						+ (night ? "#263238;color:#B0BEC5" : "#FFFFFF;color:#212121") + "\"><h1>" + page[0] + "</h1>" + page[1]
						+ "</body></html>";
		byte[] out = html.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
		ex.sendResponseHeaders(page == null ? 404 : 200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
