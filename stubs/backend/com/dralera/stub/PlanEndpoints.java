/*
 * Stands in for the study-plan part of the app's backend (part of BackendStub): the daily sign-in
 * (/users/checkin: signs the user in for today and answers every signed day, the days in a row up
 * to today and the rights a sign-in gives), and the user's wrong and answered questions
 * (/exer/incorrects, /exer/history) made from the answers the app reported to ExerciseEndpoints.
 */
package com.dralera.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class PlanEndpoints {

	/** The right of a day's sign-in: offline downloads a day and questions in each download. */
	static final Map<String, Object> RIGHTS = Map.of("name", "离线题库", "total_times", 10, "total_timus", 20);

	private final ExerciseEndpoints exercise;
	/** Per user code: the signed days. */
	private final Map<String, TreeSet<LocalDate>> signIns = new HashMap<>();

	PlanEndpoints(ExerciseEndpoints exercise) {
		this.exercise = exercise;
	}

	/** Answers one of the plan endpoints, or null when the path is not one of them. */
	Map<String, Object> route(String path, Map<String, String> p, String user) {
		if (!List.of("/users/checkin", "/exer/incorrects", "/exer/history").contains(path)) return null;
		if (user == null) {
			Map<String, Object> e = BackendStub.result(400);
			e.put("error_code", BackendStub.SESSION_EXPIRED);
			return e;
		}
		Map<String, Object> r = BackendStub.result(200);
		if (path.equals("/users/checkin")) {
			TreeSet<LocalDate> days = signIns.computeIfAbsent(user, k -> new TreeSet<>());
			days.add(LocalDate.now());
			int count = 0;
			for (LocalDate d = LocalDate.now(); days.contains(d); d = d.minusDays(1)) count++;
			List<Object> records = new ArrayList<>();
			for (LocalDate d : days) records.add(d.toString());
			r.put("results", Map.of("records", records, "rights", List.of(RIGHTS), "count", count));
			return r;
		}
		boolean history = path.equals("/exer/history");
		List<Object> found = new ArrayList<>();
		for (Map<String, String> a : exercise.answers.getOrDefault(user, List.of()))
			if (a.getOrDefault("kemu", "").startsWith(p.getOrDefault("stage", "")) && (history || isWrong(a)))
				found.add(List.of(a.get("tid"), a.get("kemu"), Long.parseLong(a.get("at"))));
		r.put(history ? "timus" : "incorrects", found);
		return r;
	}

	/** A choice other than the question's answer, or "不会" (value 2) on a question without choices. */
	private boolean isWrong(Map<String, String> a) {
		if (!"4".equals(a.get("action"))) return "2".equals(a.get("value"));
		Map<String, Object> q = exercise.questions.get(a.get("tid"));
		return q != null && !String.valueOf(q.get("answer")).equals(a.get("value"));
	}
}
