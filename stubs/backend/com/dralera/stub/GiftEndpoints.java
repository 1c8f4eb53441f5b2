/*
 * Stands in for the gift centre and location part of the app's backend (part of BackendStub): the
 * location report (/users/geo_report: the "info" the app posts is kept per user, see lbsOf), and the
 * web pages of the gift centre: my prizes (/campaign/prize/show: the prize the user won in the
 * lottery of ExerciseEndpoints), the gift store (/store/products/index: the products added with
 * addProduct) and an order of one product (/order?product_id=N: kept in orders, shown unpaid with a
 * pay button for the page's "android" object). Pages know the user by the session cookie.
 * Card images of the lottery's prizes (/campaign/<name>.png) are the files of that name in
 * stubs/backend/data/, e.g. card.png.
 */
package com.dralera.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiftEndpoints {

	private final BackendStub stub;
	private final Map<String, String> lbs = new HashMap<>();
	private final List<String[]> products = new ArrayList<>();
	/** Orders as made: id, product_id, user, paid. */
	public final List<Map<String, Object>> orders = new ArrayList<>();

	GiftEndpoints(BackendStub stub) {
		this.stub = stub;
	}

	/** The last location info a user reported, or null. */
	public String lbsOf(String userCode) {
		synchronized (stub) {
			return lbs.get(userCode);
		}
	}

	/** A product of the gift store, with its price in yuan. */
	public void addProduct(String name, String price) {
		synchronized (stub) {
			products.add(new String[] { name, price });
		}
	}

	/** /users/geo_report, or null for any other path. */
	Map<String, Object> route(String path, Map<String, String> p, BackendStub.User user) {
		if (!path.equals("/users/geo_report")) return null;
		if (user == null) return BackendStub.error(BackendStub.SESSION_EXPIRED);
		lbs.put(user.code, p.get("info"));
		return BackendStub.result(200);
	}

	/** The gift centre pages. */
	void page(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), query = String.valueOf(ex.getRequestURI().getQuery());
		if (path.startsWith("/campaign/") && path.endsWith(".png")) {
			card(ex, Paths.get("stubs/backend/data", path.substring(path.lastIndexOf('/') + 1)));
			return;
		}
		StringBuilder b = new StringBuilder();
		String title;
		synchronized (stub) {
			String sid = BackendStub.cookie(ex, "sid");
			BackendStub.User user = sid == null ? null : stub.sessions.get(sid);
			if (path.equals("/campaign/prize/show")) {
				title = "我的奖品";
				Map<String, Object> prize = user == null ? null : stub.exercise.wonPrizes.get(user.code);
				b.append(prize == null ? "<p>还没有奖品</p>" : "<p><img src=\"" + prize.get("img_url") + "\"/></p>");
				b.append("<p><a href=\"/store/products/index\">礼品商城</a></p>");
			} else if (path.equals("/store/products/index")) {
				title = "礼品商城";
				for (int i = 0; i < products.size(); i++)
					b.append("<p><a href=\"/order?product_id=").append(i).append("\">").append(products.get(i)[0])
							.append(" ¥").append(products.get(i)[1]).append("</a></p>");
			} else {
				title = "订单";
				int id = Integer.parseInt(query.replaceAll(".*product_id=(\\d+).*", "$1"));
				Map<String, Object> order = new LinkedHashMap<>();
				order.put("id", String.valueOf(orders.size() + 1));
				order.put("product_id", id);
				order.put("user", user == null ? null : user.code);
				order.put("paid", false);
				orders.add(order);
				b.append("<p>").append(products.get(id)[0]).append(" ¥").append(products.get(id)[1]).append(" 未支付</p>")
						.append("<button onclick=\"android.pay('").append(order.get("id"))
						.append("','alipay',location.origin+'/campaign/prize/show')\">支付</button>");
			}
		}
		byte[] out = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1>" + b + "<script>if(window.android&&android.setPageTitle)android.setPageTitle(document.title)</script>"
				+ "</body></html>").getBytes(StandardCharsets.UTF_8);
		send(ex, "text/html;charset=UTF-8", out);
	}

	/** A prize's card image, or 404 when there is no such file. */
	private static void card(HttpExchange ex, Path file) throws IOException {
		if (!Files.isRegularFile(file)) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		send(ex, "image/png", Files.readAllBytes(file));
	}

	private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}
