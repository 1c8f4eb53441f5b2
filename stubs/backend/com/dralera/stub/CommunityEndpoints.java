/*
 * Stands in for the community part of the app's backend (part of BackendStub), on the problems and
 * answers that WendaEndpoints keeps, plus the comments on answers:
 *   /wenda/index                      GET the community stream of the stage -> "problems"
 *   /wenda/problems                   GET forum pages of subject questions: type 0 newest, type 1 most
 *                                     answered, status=0 unsolved; stage, kemu, offset, limit -> "problems"
 *   /wenda/problems/query             GET the stage's questions of a tag (any when absent); _type=2 unanswered,
 *                                     sort_type=1 most answered; the page starts after cursor_id -> "problems"
 *   /wenda/questions/{qid}/problems   GET (offset, limit) -> "problems"; POST (content, img_url) -> "problem"
 *                                     (with the subject of that exercise question, when ExerciseEndpoints has it)
 *   /wenda/solutions/{id}/comments    GET (offset, limit) -> "comments";
 *                                     POST (content, img_url, at_usercode, at_content) -> "comment"
 *   /wenda/comments/{id}              DELETE (the author's own only, else error 1005)
 *   /wenda/group                      GET solution_id -> "solution", "problem", "comments"
 * The pictures the app posts are uploaded to ProfileEndpoints' picture store first.
 */
package com.dralera.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityEndpoints {

	private final WendaEndpoints wenda;
	private final ExerciseEndpoints exercise;
	/** Newest first. */
	public final List<Map<String, Object>> comments = new ArrayList<>();
	private int nextId = 1;

	CommunityEndpoints(WendaEndpoints wenda, ExerciseEndpoints exercise) {
		this.wenda = wenda;
		this.exercise = exercise;
	}

	/** Answers one of the /wenda endpoints above, or null when the path is not one of them. */
	Map<String, Object> route(String method, String path, Map<String, String> p, BackendStub.User user) {
		synchronized (wenda) {
			String[] s = path.split("/");
			Map<String, Object> r = BackendStub.result(200);
			boolean write = !method.equals("GET");
			if (path.equals("/wenda/index") || path.equals("/wenda/problems")) {
				List<Map<String, Object>> found = new ArrayList<>();
				for (Map<String, Object> pr : wenda.problems)
					if (WendaEndpoints.matches(pr, "stage", p.get("stage")) && (path.equals("/wenda/index")
							|| "timu".equals(pr.get("problem_type")) && WendaEndpoints.matches(pr, "kemu", p.get("kemu"))
							&& (!"0".equals(p.get("status")) || Integer.valueOf(0).equals(pr.get("status")))))
						found.add(pr);
				if ("1".equals(p.get("type")))
					found.sort(Comparator.comparingInt(pr -> -((Number) pr.get("solutions_total")).intValue()));
				r.put("problems", WendaEndpoints.page(found, p));
				return r;
			}
			if (path.equals("/wenda/problems/query")) {
				List<Map<String, Object>> found = new ArrayList<>();
				for (Map<String, Object> pr : wenda.problems)
					if (WendaEndpoints.matches(pr, "stage", p.get("stage")) && WendaEndpoints.matches(pr, "tag", p.get("tag"))
							&& (!"2".equals(p.get("_type")) || ((Number) pr.get("solutions_total")).intValue() == 0))
						found.add(pr);
				if ("1".equals(p.get("sort_type")))
					found.sort(Comparator.comparingInt(pr -> -((Number) pr.get("solutions_total")).intValue()));
				Map<String, String> q = new HashMap<>(p);
				for (int i = 0; i < found.size(); i++)
					if (found.get(i).get("problem_id").equals(p.get("cursor_id"))) q.put("offset", String.valueOf(i + 1));
				r.put("problems", WendaEndpoints.page(found, q));
				return r;
			}
			if (s.length == 5 && s[2].equals("questions") && s[4].equals("problems")) {
				if (!write) {
					List<Map<String, Object>> found = new ArrayList<>();
					for (Map<String, Object> pr : wenda.problems) if (s[3].equals(pr.get("question_id"))) found.add(pr);
					r.put("problems", WendaEndpoints.page(found, p));
					return r;
				}
				Map<String, Object> f = WendaEndpoints.author(user);
				f.put("question_id", s[3]);
				f.put("problem_type", "timu");
				if (exercise.questions.containsKey(s[3])) f.put("kemu", exercise.questions.get(s[3]).get("kemu"));
				f.put("content", p.getOrDefault("content", ""));
				if (p.get("img_url") != null) f.put("img_url", p.get("img_url"));
				r.put("problem", wenda.addProblem(user.code, f));
				return r;
			}
			if (path.equals("/wenda/group") || s.length == 5 && s[2].equals("solutions") && s[4].equals("comments")) {
				String solutionId = s.length == 5 ? s[3] : p.get("solution_id");
				Map<String, Object> so = WendaEndpoints.find(wenda.solutions, "solution_id", solutionId);
				if (so == null) return WendaEndpoints.error(WendaEndpoints.NOT_EXISTS);
				if (write) {
					Map<String, Object> c = WendaEndpoints.author(user);
					c.put("comment_id", "c" + nextId++);
					c.put("solution_id", solutionId);
					c.put("content", p.getOrDefault("content", ""));
					c.put("timestamp", System.currentTimeMillis() / 1000);
					for (String k : new String[] { "img_url", "at_usercode", "at_content" })
						if (p.get(k) != null) c.put(k, p.get(k));
					if (p.get("at_usercode") != null) c.put("at_username", userName(p.get("at_usercode")));
					comments.add(0, c);
					so.put("comments_total", ((Number) so.get("comments_total")).intValue() + 1);
					r.put("comment", c);
					return r;
				}
				List<Map<String, Object>> found = new ArrayList<>();
				for (Map<String, Object> c : comments) if (solutionId.equals(c.get("solution_id"))) found.add(c);
				r.put("comments", WendaEndpoints.page(found, p));
				if (path.equals("/wenda/group")) {
					r.put("solution", WendaEndpoints.withVote(so, user));
					Map<String, Object> pr = WendaEndpoints.find(wenda.problems, "problem_id", (String) so.get("problem_id"));
					r.put("problem", pr == null ? Map.of() : pr);
				}
				return r;
			}
			if (s.length == 4 && s[2].equals("comments") && method.equals("DELETE")) {
				Map<String, Object> c = WendaEndpoints.find(comments, "comment_id", s[3]);
				if (c == null || !user.code.equals(c.get("usercode"))) return WendaEndpoints.error(WendaEndpoints.NOT_EXISTS);
				comments.remove(c);
				Map<String, Object> so = WendaEndpoints.find(wenda.solutions, "solution_id", (String) c.get("solution_id"));
				if (so != null) so.put("comments_total", ((Number) so.get("comments_total")).intValue() - 1);
				return r;
			}
			return null;
		}
	}

	/** The name last shown with this user's answers or comments. */
	private String userName(String code) {
		for (List<Map<String, Object>> list : List.of(comments, wenda.solutions, wenda.problems))
			for (Map<String, Object> m : list) if (code.equals(m.get("usercode"))) return String.valueOf(m.get("username"));
		return "";
	}
}
