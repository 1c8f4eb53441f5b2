/*
 * Stands in for the exercise part of the app's backend (part of BackendStub): practice batches
 * (/exer/gaopin), question bodies (/tiku/questions, /tiku/question/similarity) and the daily question
 * (/exer/daily), served from the data file stubs/backend/data/questions.tsv (or -Dstub.questions=...);
 * the answers (/exer/report_question), the stats made from them (/exer/report/detail), favourites and
 * wrong items (/exer/collection/add|del|sync), error reports (/math/questions/<qid>/error) and the
 * lottery (/campaign/lottery: only prizes added with addPrize are handed out, one per user; without
 * one the campaign is "not in the time", error 1001).
 */
package com.dralera.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExerciseEndpoints {

	static final int NOT_IN_TIME = 1001;

	final Map<String, Map<String, Object>> questions = new LinkedHashMap<>();
	/** Per user code: the reported answers. */
	public final Map<String, List<Map<String, String>>> answers = new HashMap<>();
	/** Per user code and collection type ("timu", "wrong"): qid to entry. */
	private final Map<String, Map<String, Map<String, List<Object>>>> collections = new HashMap<>();
	/** Error reports as posted, with the qid of the path. */
	public final List<Map<String, String>> errorReports = new ArrayList<>();
	private final List<Map<String, Object>> prizes = new ArrayList<>();
	final Map<String, Map<String, Object>> wonPrizes = new HashMap<>();

	ExerciseEndpoints() {
		String file = System.getProperty("stub.questions", "stubs/backend/data/questions.tsv");
		try {
			for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
				String[] f = line.split("\t", -1);
				if (line.startsWith("#") || f.length < 7) continue;
				Map<String, Object> q = new LinkedHashMap<>();
				q.put("id", f[0]);
				q.put("kemu", f[1]);
				q.put("topic", f[2]);
				q.put("content", f[4]);
				if (!f[3].equals("0")) {
					q.put("answer", Integer.parseInt(f[3]));
					List<Object> choices = new ArrayList<>();
					for (String c : f[5].split(" \\| ")) choices.add(Map.of("content", c));
					q.put("choices", choices);
				}
				q.put("solutions", List.of(Map.of("content", f[6])));
				questions.put(f[0], q);
			}
		} catch (IOException e) {
			System.err.println("backend stand-in: no question data at " + file + ": " + e);
		}
	}

	/** A prize of the lottery campaign: the card image and its type (1 = a real prize). */
	public synchronized void addPrize(String imgUrl, int type) {
		prizes.add(new LinkedHashMap<>(Map.of("img_url", imgUrl, "type", type)));
	}

	/** Answers one of the exercise endpoints, or null when the path is not one of them. */
	Map<String, Object> route(String method, String path, Map<String, String> p, String user) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", 200);
		if (path.startsWith("/math/questions/") && path.endsWith("/error")) {
			Map<String, String> report = new LinkedHashMap<>(p);
			report.remove("_method");
			report.put("qid", path.substring(16, path.length() - 6));
			errorReports.add(report);
			return r;
		}
		switch (path) {
		case "/exer/gaopin": {
			int limit = Integer.parseInt(p.getOrDefault("limit", "10"));
			boolean big = (Integer.parseInt(p.getOrDefault("flag", "0")) & 4) != 0;
			List<Object> ids = new ArrayList<>();
			for (Map<String, Object> q : sameKind(p.get("kemu"), p.get("topic"), big))
				if (ids.size() < limit) ids.add(q.get("id"));
			r.put("results", Map.of("questions", ids));
			return r;
		}
		case "/tiku/questions": {
			List<Object> found = new ArrayList<>();
			Matcher m = Pattern.compile("\"?([^\",\\[\\]]+)\"?").matcher(p.getOrDefault("json_tids", ""));
			while (m.find())
				if (questions.containsKey(m.group(1).trim())) found.add(questions.get(m.group(1).trim()));
			r.put("questions", found);
			return r;
		}
		case "/tiku/question/similarity": {
			Map<String, Object> q = questions.get(p.get("tid"));
			List<Object> ids = new ArrayList<>();
			if (q != null)
				for (Map<String, Object> b : sameKind((String) q.get("kemu"), (String) q.get("topic"), !q.containsKey("answer")))
					if (b != q) ids.add(b.get("id"));
			r.put("brother_ids", ids);
			return r;
		}
		case "/exer/daily": {
			List<Map<String, Object>> pool = new ArrayList<>();
			for (Map<String, Object> q : questions.values())
				if (q.get("kemu").equals(p.get("kemu"))) pool.add(q);
			Map<String, Object> days = new LinkedHashMap<>();
			for (int d = -1; d <= 1 && !pool.isEmpty(); d++) {
				LocalDate day = LocalDate.now().plusDays(d);
				Map<String, Object> q = pool.get((int) (day.toEpochDay() % pool.size()));
				days.put(day.format(DateTimeFormatter.BASIC_ISO_DATE), Map.of("id", q.get("id"), "description", q.get("topic")));
			}
			r.put("results", days);
			return r;
		}
		default:
			break;
		}
		if (!List.of("/exer/report_question", "/exer/report/detail", "/exer/collection/add", "/exer/collection/del",
				"/exer/collection/sync", "/campaign/lottery").contains(path)) return null;
		if (user == null) return error(BackendStub.SESSION_EXPIRED);
		switch (path) {
		case "/exer/report_question": {
			Map<String, String> a = new LinkedHashMap<>(p);
			a.remove("_method");
			a.put("at", String.valueOf(System.currentTimeMillis()));
			answers.computeIfAbsent(user, k -> new ArrayList<>()).add(a);
			return r;
		}
		case "/exer/report/detail":
			r.putAll(stats(user, p.getOrDefault("kemu", "")));
			return r;
		case "/exer/collection/add":
		case "/exer/collection/del": {
			Map<String, List<Object>> items = collections.computeIfAbsent(user, k -> new HashMap<>())
					.computeIfAbsent(p.getOrDefault("collection_type", "timu"), k -> new LinkedHashMap<>());
			if (path.endsWith("add"))
				items.put(p.get("oid"), List.of(p.get("oid"), p.get("kemu"), p.getOrDefault("collection_type", "timu"),
						System.currentTimeMillis(), List.of(), Map.of()));
			else
				items.remove(p.get("oid"));
			return r;
		}
		case "/exer/collection/sync": {
			List<Object> entries = new ArrayList<>();
			for (List<Object> e : collections.getOrDefault(user, Map.of())
					.getOrDefault(p.getOrDefault("collection_type", "timu"), Map.of()).values())
				if (String.valueOf(e.get(1)).startsWith(p.getOrDefault("kemu", ""))) entries.add(e);
			r.put("more", 0);
			r.put("add_collections", entries);
			r.put("last_id", String.valueOf(entries.size()));
			return r;
		}
		case "/campaign/lottery": {
			Map<String, Object> prize = wonPrizes.get(user);
			if (prize == null) {
				if (prizes.isEmpty()) return error(NOT_IN_TIME);
				prize = prizes.remove(0);
				wonPrizes.put(user, prize);
			}
			r.put("lottery", prize);
			return r;
		}
		default:
			return null;
		}
	}

	/** Questions of one subject and kind (with or without choices); those of the topic when it has any. */
	private List<Map<String, Object>> sameKind(String kemu, String topic, boolean big) {
		List<Map<String, Object>> all = new ArrayList<>(), ofTopic = new ArrayList<>();
		for (Map<String, Object> q : questions.values())
			if (q.get("kemu").equals(kemu) && q.containsKey("answer") != big) {
				all.add(q);
				if (q.get("topic").equals(topic)) ofTopic.add(q);
			}
		return ofTopic.isEmpty() ? all : ofTopic;
	}

	/**
	 * Per subject of the stage: the number of answers, the share of right choice answers and the
	 * share of the other users with fewer answers in that subject.
	 */
	private Map<String, Object> stats(String user, String stage) {
		Map<String, Object> subjects = new LinkedHashMap<>();
		for (Map<String, String> a : answers.getOrDefault(user, List.of())) {
			String kemu = a.getOrDefault("kemu", "");
			if (!kemu.startsWith(stage) || subjects.containsKey(kemu)) continue;
			int total = count(user, kemu, false), choices = count(user, kemu, true), others = 0, fewer = 0;
			for (String other : answers.keySet())
				if (!other.equals(user) && count(other, kemu, false) > 0) {
					others++;
					if (count(other, kemu, false) < total) fewer++;
				}
			int right = 0;
			for (Map<String, String> b : answers.get(user)) {
				Map<String, Object> q = questions.get(b.get("tid"));
				if (kemu.equals(b.get("kemu")) && "4".equals(b.get("action")) && q != null
						&& String.valueOf(q.get("answer")).equals(b.get("value")))
					right++;
			}
			subjects.put(kemu, Map.of("total_num", total, "total_ratio", choices == 0 ? 0.0 : (double) right / choices,
					"percentage_rank", others == 0 ? 0.0 : (double) fewer / others));
		}
		return subjects;
	}

	private static Map<String, Object> error(int code) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", 400);
		r.put("error_code", code);
		return r;
	}

	private int count(String user, String kemu, boolean choicesOnly) {
		int n = 0;
		for (Map<String, String> a : answers.getOrDefault(user, List.of()))
			if (kemu.equals(a.get("kemu")) && (!choicesOnly || "4".equals(a.get("action")))) n++;
		return n;
	}
}
