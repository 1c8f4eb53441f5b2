/*
 * Stands in for the question-and-answer part of the app's backend (part of BackendStub): problems
 * (experience posts written in the app, and any other problem added to the store) with their
 * answers ("solutions"), kept in memory.
 *   /wenda/exp-problems           GET the posts (tag, stage, offset, limit; type=1 the pinned ones),
 *                                 POST a post (title, content, tag, img_url) -> "problem"
 *   /wenda/problems/{id}          GET -> "problem"; DELETE
 *   /wenda/problems/{id}/solutions GET (offset, limit) -> "solutions"; POST (content, img_url) -> "solution"
 *   /wenda/solutions/{id}         DELETE;  /wenda/solutions/{id}/favour POST/DELETE (like, unlike)
 *   /wenda/solutions/accepteds    POST solution_id -> "solution": {"problem", "solution"}
 *   /wenda/users/{code}/problems|solutions (offset, limit, stage), /wenda/users/{code}/count
 *   /feedback/report/issue        POST a report on a problem (obj_type, obj_id, comment, kemu), kept in reports
 * A missing problem or answer is {"status":400,"error_code":1005}; writing needs a signed-in user.
 */
package com.dralera.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WendaEndpoints {

	static final int NOT_EXISTS = 1005;

	/** Newest first. */
	public final List<Map<String, Object>> problems = new ArrayList<>();
	public final List<Map<String, Object>> solutions = new ArrayList<>();
	/** The reports sent, as posted. */
	public final List<Map<String, String>> reports = new ArrayList<>();
	private int nextId = 1;

	/** Adds a problem (fields as the app reads them) for the given author; returns it with its id. */
	public synchronized Map<String, Object> addProblem(String userCode, Map<String, Object> fields) {
		Map<String, Object> pr = new LinkedHashMap<>(fields);
		pr.put("problem_id", String.valueOf(nextId++));
		pr.put("usercode", userCode);
		pr.putIfAbsent("timestamp", System.currentTimeMillis() / 1000);
		pr.putIfAbsent("solutions_total", 0);
		pr.putIfAbsent("status", 0);
		problems.add(0, pr);
		return pr;
	}

	/** Adds an answer (content, img_url, username ...) by the given user to a problem; returns it. */
	public synchronized Map<String, Object> addSolution(String problemId, String userCode, Map<String, Object> fields) {
		Map<String, Object> pr = find(problems, "problem_id", problemId);
		Map<String, Object> so = new LinkedHashMap<>(fields);
		so.put("usercode", userCode);
		so.put("solution_id", String.valueOf(nextId++));
		so.put("timestamp", System.currentTimeMillis() / 1000);
		so.put("favour", 0);
		so.put("comments_total", 0);
		so.put("accepted", 0);
		for (String k : new String[] { "problem_id", "question_id", "problem_type", "kemu", "tag", "title", "stage" })
			if (pr.get(k) != null) so.put(k, pr.get(k));
		so.put("likers", new ArrayList<String>());
		solutions.add(0, so);
		pr.put("solutions_total", ((Number) pr.get("solutions_total")).intValue() + 1);
		return so;
	}

	/** Marks a post as pinned: it is then among the posts listed with type=1. */
	public synchronized void pin(String problemId) {
		find(problems, "problem_id", problemId).put("top", true);
	}

	/** Answers one of the /wenda endpoints above, or null when the path is not one of them. */
	synchronized Map<String, Object> route(String method, String path, Map<String, String> p, BackendStub.User user) {
		if (path.equals("/feedback/report/issue")) {
			reports.add(new LinkedHashMap<>(p));
			return BackendStub.result(200);
		}
		String[] s = path.split("/");
		if (s.length < 3 || !s[1].equals("wenda")) return null;
		Map<String, Object> r = BackendStub.result(200);
		boolean write = !method.equals("GET");
		if (write && user == null) return error(BackendStub.SESSION_EXPIRED);
		if (path.equals("/wenda/exp-problems")) {
			if (!write) {
				List<Map<String, Object>> found = new ArrayList<>();
				for (Map<String, Object> pr : problems)
					if (!"timu".equals(pr.get("problem_type")) && (!"1".equals(p.get("type")) || pr.containsKey("top"))
							&& matches(pr, "tag", p.get("tag")) && matches(pr, "stage", p.get("stage")))
						found.add(pr);
				r.put("problems", page(found, p));
				return r;
			}
			Map<String, Object> f = author(user);
			for (String k : new String[] { "title", "content", "tag", "img_url", "stage" })
				if (p.get(k) != null) f.put(k, p.get(k));
			f.put("problem_type", "exp");
			r.put("problem", addProblem(user.code, f));
			return r;
		}
		if (s.length == 4 && s[2].equals("users") || s.length == 5 && s[2].equals("users")) {
			String code = s[3];
			List<Map<String, Object>> mine = new ArrayList<>(), answers = new ArrayList<>();
			for (Map<String, Object> pr : problems) if (code.equals(pr.get("usercode")) && matches(pr, "stage", p.get("stage"))) mine.add(pr);
			for (Map<String, Object> so : solutions) if (code.equals(so.get("usercode")) && matches(so, "stage", p.get("stage"))) answers.add(so);
			String what = s.length == 5 ? s[4] : "";
			if (what.equals("count")) {
				r.put("problems", mine.size());
				r.put("solutions", answers.size());
			} else if (what.equals("problems") || what.equals("solutions")) {
				r.put(what, page(what.equals("problems") ? mine : answers, p));
			} else {
				return null;
			}
			return r;
		}
		if (s[2].equals("problems") && s.length >= 4 && !path.equals("/wenda/problems/query")) {
			Map<String, Object> pr = find(problems, "problem_id", s[3]);
			if (pr == null) return error(NOT_EXISTS);
			if (s.length == 4) {
				if (method.equals("DELETE")) {
					problems.remove(pr);
					solutions.removeIf(so -> s[3].equals(so.get("problem_id")));
				} else {
					r.put("problem", pr);
				}
				return r;
			}
			if (!s[4].equals("solutions")) return null;
			if (!write) {
				List<Map<String, Object>> found = new ArrayList<>();
				for (Map<String, Object> so : solutions)
					if (s[3].equals(so.get("problem_id"))) found.add(withVote(so, user));
				r.put("solutions", page(found, p));
				return r;
			}
			Map<String, Object> f = author(user);
			f.put("content", p.getOrDefault("content", ""));
			if (p.get("img_url") != null) f.put("img_url", p.get("img_url"));
			r.put("solution", withVote(addSolution(s[3], user.code, f), user));
			return r;
		}
		if (s[2].equals("solutions") && s.length >= 4) {
			Map<String, Object> so = find(solutions, "solution_id", s[3].equals("accepteds") ? p.get("solution_id") : s[3]);
			if (so == null) return error(NOT_EXISTS);
			Map<String, Object> pr = find(problems, "problem_id", (String) so.get("problem_id"));
			if (s[3].equals("accepteds")) {
				so.put("accepted", 1);
				if (pr != null) pr.put("status", 1);
				r.put("solution", Map.of("problem", pr == null ? Map.of() : pr, "solution", withVote(so, user)));
			} else if (s.length == 5 && s[4].equals("favour")) {
				@SuppressWarnings("unchecked")
				List<String> likers = (List<String>) so.get("likers");
				if (method.equals("DELETE")) likers.remove(user.code);
				else if (!likers.contains(user.code)) likers.add(user.code);
				so.put("favour", likers.size());
			} else if (s.length == 4 && method.equals("DELETE")) {
				solutions.remove(so);
				if (pr != null) pr.put("solutions_total", Math.max(0, ((Number) pr.get("solutions_total")).intValue() - 1));
			} else {
				return null;
			}
			return r;
		}
		return null;
	}

	/** Author fields of a new post or answer: code, nick and head of the signed-in user. */
	static Map<String, Object> author(BackendStub.User user) {
		Map<String, Object> f = new LinkedHashMap<>();
		f.put("usercode", user.code);
		f.put("username", user.info.getOrDefault("nick", ""));
		f.put("avatar_url", user.info.getOrDefault("head", ""));
		if (user.stage != null) f.put("stage", user.stage);
		return f;
	}

	/** The answer as this user sees it: "vote" tells whether the user liked it. */
	static Map<String, Object> withVote(Map<String, Object> so, BackendStub.User user) {
		Map<String, Object> copy = new LinkedHashMap<>(so);
		copy.remove("likers");
		copy.put("vote", user != null && ((List<?>) so.get("likers")).contains(user.code));
		return copy;
	}

	/** No filter value, "全部" or "其他" match everything; an item without the field matches too. */
	static boolean matches(Map<String, Object> item, String key, String value) {
		return value == null || value.equals("全部") || value.equals("其他") || !item.containsKey(key) || value.equals(item.get(key));
	}

	static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, String> p) {
		int offset = Integer.parseInt(p.getOrDefault("offset", "0")), limit = Integer.parseInt(p.getOrDefault("limit", "10"));
		List<Map<String, Object>> out = new ArrayList<>();
		for (int i = offset; i < all.size() && out.size() < limit; i++) {
			Map<String, Object> item = new LinkedHashMap<>(all.get(i));
			if (item.containsKey("likers")) item.remove("likers");
			out.add(item);
		}
		return out;
	}

	static Map<String, Object> find(List<Map<String, Object>> list, String key, String id) {
		for (Map<String, Object> m : list) if (m.get(key).equals(id)) return m;
		return null;
	}

	static Map<String, Object> error(int code) {
		Map<String, Object> e = BackendStub.result(400);
		e.put("error_code", code);
		return e;
	}
}
