/*
 * Stands in for the web part of the app's backend (part of BackendStub): the class tab's course page
 * (/course/web?year=..&stage=..: the courses added with addCourse for that stage, each with a buy
 * button for the page's "android" object), the community's rules page (/page/socialrule, its title
 * only: the rules' text can't be had), the ranking pages (/exer/top?region=..&stage=..: the users
 * of the stage ranked by the answers they reported; for a region other than 全国 only those whose
 * study target region is that region) and the Ping++ payment endpoints: /payment/pingpp/pay
 * (order_id, channel) makes a charge, kept in charges; /payment/pingpp/check (payment_id = the
 * charge's order_no) says whether it was paid: nothing is charged here, so only a test marks one paid.
 */
package com.dralera.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebEndpoints {

	private final BackendStub stub;
	/** Courses as added: stage, title, price. */
	private final List<String[]> courses = new ArrayList<>();
	/** Charges by order_no: order_no, order_id, channel, paid. */
	public final Map<String, Map<String, Object>> charges = new LinkedHashMap<>();

	WebEndpoints(BackendStub stub) {
		this.stub = stub;
	}

	/** A course of the class tab for stage (gaozhong, chuzhong), with its price in yuan. */
	public void addCourse(String stage, String title, String price) {
		synchronized (stub) {
			courses.add(new String[] { stage, title, price });
		}
	}

	/** The pages and the payment endpoints. */
	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), self = "http://" + ex.getRequestHeaders().getFirst("Host");
		Map<String, String> p = new LinkedHashMap<>();
		for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) p.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		String title, stage = String.valueOf(p.get("stage")), body;
		StringBuilder b = new StringBuilder();
		synchronized (stub) {
			if (path.startsWith("/payment/pingpp/")) {
				send(ex, "application/json", BackendStub.toJson(payment(path, p)));
				return;
			}
			if (path.equals("/page/socialrule")) {
				title = "提分社区发言规范";
			} else if (path.equals("/course/web")) {
				title = "课堂";
				for (int i = 0; i < courses.size(); i++)
					if (courses.get(i)[0].equals(stage))
						b.append("<p>").append(courses.get(i)[1]).append(" ¥").append(courses.get(i)[2])
								.append(" <button onclick=\"android.pay('course-").append(i).append("','alipay','").append(self)
								.append(ex.getRequestURI()).append("')\">购买</button></p>");
			} else {
				String region = p.getOrDefault("region", "全国");
				title = region + "排行榜";
				List<BackendStub.User> users = new ArrayList<>();
				for (BackendStub.User u : stub.sessions.values())
					if (!users.contains(u) && stage.equals(u.stage) && (region.equals("全国") || inRegion(u.code, region)))
						users.add(u);
				users.sort((u1, u2) -> answers(u2) - answers(u1));
				b.append("<ol>");
				for (BackendStub.User u : users)
					b.append("<li>").append(u.info.getOrDefault("nick", u.code)).append(" ").append(answers(u)).append("题</li>");
				b.append("</ol>");
			}
		}
		body = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + b
				+ "<script>if(window.android&&android.setPageTitle)android.setPageTitle(document.title)</script></body></html>";
		send(ex, "text/html", body);
	}

	private boolean inRegion(String user, String region) {
		Map<String, String> target = stub.study.targets.getOrDefault(user, Map.of());
		return region.equals(target.get("target_region")) || region.equals(target.get("chuzhong_region"));
	}

	private int answers(BackendStub.User u) {
		return stub.exercise.answers.getOrDefault(u.code, List.of()).size();
	}

	private Map<String, Object> payment(String path, Map<String, String> p) {
		if (path.endsWith("/pay") && p.get("order_id") != null && p.get("channel") != null) {
			Map<String, Object> charge = new LinkedHashMap<>();
			charge.put("order_no", "pp" + (charges.size() + 1));
			charge.put("order_id", p.get("order_id"));
			charge.put("channel", p.get("channel"));
			charge.put("paid", false);
			charges.put((String) charge.get("order_no"), charge);
			Map<String, Object> r = BackendStub.result(200);
			r.put("charge", charge);
			return r;
		}
		Map<String, Object> charge = charges.get(p.get("payment_id"));
		if (!path.endsWith("/check") || charge == null) return BackendStub.error(1001);
		Map<String, Object> r = BackendStub.result(200);
		r.put("finished", charge.get("paid"));
		return r;
	}

	private static void send(HttpExchange ex, String type, String text) throws IOException {
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
