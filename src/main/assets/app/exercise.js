/*
 * Question page of the exercise screens. The screen's "android" object hands over the question
 * (getNextQuestionId, getPageConfig); its body comes from nativeCommon.getQuestionDetail, or from
 * /tiku/questions when it is not cached yet. The answer is reported through nativeCommon.saveItemHistory
 * and android.showNextBtn / finishQuestion. The screen drives the page through uiCtrl and actionListener.
 */
(function () {
	var android = window.android, common = window.nativeCommon;
	var root = document.getElementById('question');
	var config = {}, item = null, started = 0;

	function parse(text) {
		try { return typeof text === 'string' ? JSON.parse(text) : text; } catch (e) { return null; }
	}

	function add(parent, tag, cls, html) {
		var node = document.createElement(tag);
		node.className = cls;
		node.innerHTML = html;
		parent.appendChild(node);
		return node;
	}

	function message(text) {
		root.innerHTML = '';
		add(root, 'div', 'hint', text);
	}

	function report(question, mode, actual, correct) {
		var eid = item.eid ? String(item.eid) : 'undefined';
		common.saveItemHistory(String(question.id), mode, actual, correct, Date.now() - started, eid, config.kemu);
		try { android.showNextBtn(correct); } catch (e) { try { android.showNextBtn(); } catch (e2) { } }
		android.finishQuestion(String(question.id));
	}

	function showSolutions(question) {
		var solutions = question.solutions || [];
		for (var i = 0; i < solutions.length; i++) {
			add(root, 'div', 'solution', '解析: ' + solutions[i].content);
		}
		if (config.type !== 2) {
			add(root, 'button', 'button', '相似题').onclick = function () {
				android.showSimilarQuestions(String(question.id));
			};
		}
	}

	function choose(question, buttons, index) {
		var actual = index + 1, correct = actual === Number(question.answer);
		for (var i = 0; i < buttons.length; i++) {
			buttons[i].onclick = null;
			if (i + 1 === Number(question.answer)) { buttons[i].className = 'choice right'; }
		}
		if (!correct) { buttons[index].className = 'choice wrong'; }
		showSolutions(question);
		report(question, 1, actual, correct);
	}

	function assess(question, box, level) {
		root.removeChild(box);
		report(question, 3, level, level === 4);
	}

	function show(question) {
		root.innerHTML = '';
		started = Date.now();
		var title = (config.title || '') + (config.description ? ' ' + config.description : '');
		if (config.total > 1) { title += ' (' + config.current + '/' + config.total + ')'; }
		add(root, 'div', 'title', title);
		add(root, 'div', 'content', question.content || '');
		var choices = question.choices || [];
		if (choices.length > 0) {
			var buttons = [];
			for (var i = 0; i < choices.length; i++) {
				var button = add(root, 'button', 'choice', String.fromCharCode(65 + i) + '. ' + choices[i].content);
				button.onclick = (function (index) {
					return function () { choose(question, buttons, index); };
				})(i);
				buttons.push(button);
			}
		} else {
			add(root, 'button', 'button', '查看解析').onclick = function () {
				this.onclick = null;
				this.style.display = 'none';
				showSolutions(question);
				var box = add(root, 'div', '', '');
				var levels = [[4, '做对了'], [3, '部分对'], [2, '做错了']];
				for (var i = 0; i < levels.length; i++) {
					add(box, 'button', 'button', levels[i][1]).onclick = (function (level) {
						return function () { assess(question, box, level); };
					})(levels[i][0]);
				}
			};
		}
	}

	function fetchQuestion(qid) {
		var request = new XMLHttpRequest();
		request.open('POST', common.getHostAddress() + '/api/v1/tiku/questions');
		request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded;charset=UTF-8');
		request.onload = function () {
			var reply = parse(request.responseText);
			if (reply && reply.status === 200 && reply.questions && reply.questions.length > 0) {
				var question = reply.questions[0];
				android.saveQuestionDetail(qid, JSON.stringify({ questions: [question] }));
				show(question);
			} else {
				message('题目加载失败');
			}
		};
		request.onerror = function () { message('网络请求失败'); };
		request.send('_method=POST&t=1&kemu=' + encodeURIComponent(config.kemu)
			+ '&json_tids=' + encodeURIComponent(JSON.stringify([qid])));
	}

	function load(next) {
		item = parse(next);
		if (!item || !item.qid) {
			message('题目加载失败');
			return;
		}
		if (item.current) { config.current = item.current; }
		var cached = parse(common.getQuestionDetail(String(item.qid)));
		if (cached && cached.questions && cached.questions.length > 0) {
			show(cached.questions[0]);
		} else {
			message('题目加载中...');
			fetchQuestion(String(item.qid));
		}
	}

	window.uiCtrl = {
		switchContent: function (json) { load(json); },
		onBack: function () { android.goBack(); },
		switchBackgroundColor: function (night) {
			document.body.className = (night === true || night === 'true') ? 'night' : 'light';
		}
	};
	window.actionListener = {
		nextClick: function () { load(android.getNextQuestionId()); }
	};

	config = parse(android.getPageConfig()) || {};
	load(android.getNextQuestionId());
})();
