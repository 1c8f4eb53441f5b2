/*
 * Every public log method funnels into write. It finds the first stack frame outside Logger2,
 * takes the tag from that frame's class, and when no message is given logs that frame's method
 * name followed by "()". Each line written is also appended to a bounded in-memory list shared by
 * all threads under its own lock. report replays that list as one warning and clear empties it.
 * Failures inside logging are swallowed, so callers never get an exception from it.
 */
package com.dralera.android.util;

import android.util.Log;

import java.util.LinkedList;

/**
 * Static debug logger over android.util.Log. The tag is the simple name of the calling class; the
 * two-String forms take (tag, message). The last lines are kept so that report() can write them
 * out again and clear() can forget them. No method throws.
 */
public class Logger2 {
	/**
	 * Upper bound on kept lines; adding the 101st line drops the oldest.
	 */
	private static final int KEEP = 100;
	/**
	 * Shared across threads, so every read and write locks on the list itself.
	 */
	private static final LinkedList<String> recent = new LinkedList<String>();

	protected Logger2() {
	}

	/**
	 * Returns the frame that lies skip places past the first frame whose class is not Logger2. At
	 * skip 0 that is the caller of the public method; at skip 1 it is that caller's caller. When
	 * skip would run past the end of the stack, the first outside frame is returned instead.
	 */
	private static StackTraceElement caller(int skip) {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		for (int i = 0; i < trace.length; i++) {
			// The frames of write, caller and printCaller all belong to Logger2, so they are
			// passed over whichever public method was used.
			if (!trace[i].getClassName().equals(Logger2.class.getName())) {
				return i + skip < trace.length ? trace[i + skip] : trace[i];
			}
		}
		// Reached only when every frame is a Logger2 frame. An empty trace throws
		// ArrayIndexOutOfBoundsException here, which the callers' catch blocks absorb.
		return trace[trace.length - 1];
	}

	private static String tagOf(StackTraceElement e) {
		String name = e.getClassName();
		// lastIndexOf gives -1 for a class without a package, so the whole name is kept; nested
		// classes keep their Outer$Inner form.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	private static void write(int level, String tag, Object msg, Throwable t) {
		try {
			// The frame is looked up even when a tag is given, because the no-message form still
			// needs the method name.
			StackTraceElement e = caller(0);
			if (tag == null) {
				tag = tagOf(e);
			}
			// For example, debug() called inside onCreate of MainActivity logs "onCreate()" under
			// the tag MainActivity. A non-null message is converted with String.valueOf.
			String text = msg == null ? e.getMethodName() + "()" : String.valueOf(msg);
			if (t != null) {
				// The stack trace follows the message on new lines, so logError(Throwable) shows
				// the exception's toString and then its full trace.
				text = text + '\n' + Log.getStackTraceString(t);
			}
			Log.println(level, tag, text);
			synchronized (recent) {
				recent.add(tag + ": " + text);
				// Trimming after each add keeps the size at most KEEP; removeFirst drops the
				// oldest line.
				if (recent.size() > KEEP) {
					recent.removeFirst();
				}
			}
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Forms without a tag take it from the calling class, and forms without a message log the
	 * calling method's name.
	 */
	public static void debug() { write(Log.DEBUG, null, null, null); }
	public static void debug(Object msg) { write(Log.DEBUG, null, msg, null); }
	public static void debug(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
	public static void debugTagged(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
	public static void debugWithTag(String tag, String msg) { write(Log.DEBUG, tag, msg, null); }
	public static void d() { write(Log.DEBUG, null, null, null); }
	public static void d(String msg) { write(Log.DEBUG, null, msg, null); }
	public static void logDebug() { write(Log.DEBUG, null, null, null); }
	public static void logDebug(String msg) { write(Log.DEBUG, null, msg, null); }
	public static void logDetail() { write(Log.DEBUG, null, null, null); }
	public static void print(String msg) { write(Log.DEBUG, null, msg, null); }

	public static void info() { write(Log.INFO, null, null, null); }
	public static void info(String msg) { write(Log.INFO, null, msg, null); }
	public static void info(String tag, String msg) { write(Log.INFO, tag, msg, null); }
	public static void infoWithTag(String tag, String msg) { write(Log.INFO, tag, msg, null); }
	public static void log() { write(Log.INFO, null, null, null); }
	public static void log(String msg) { write(Log.INFO, null, msg, null); }
	public static void log(String tag, String msg) { write(Log.INFO, tag, msg, null); }
	public static void logTagged(String tag, String msg) { write(Log.INFO, tag, msg, null); }
	public static void logInfo() { write(Log.INFO, null, null, null); }
	public static void logInfo(String msg) { write(Log.INFO, null, msg, null); }
	public static void logInfo(String tag, String msg) { write(Log.INFO, tag, msg, null); }
	/**
	 * Joined as "key, value"; a null key or value shows as "null".
	 */
	public static void logPair(String key, String value) { write(Log.INFO, null, key + ", " + value, null); }
	public static void logRequest(String url) { write(Log.INFO, null, "request: " + url, null); }
	public static void logEnter() { write(Log.INFO, null, null, null); }
	public static void logActivityResult() { write(Log.INFO, null, null, null); }
	public static void logDestroy() { write(Log.INFO, null, null, null); }

	public static void verbose() { write(Log.VERBOSE, null, null, null); }
	public static void verbose(String msg) { write(Log.VERBOSE, null, msg, null); }
	public static void trace() { write(Log.VERBOSE, null, null, null); }
	public static void trace(String msg) { write(Log.VERBOSE, null, msg, null); }
	public static void traceMethod() { write(Log.VERBOSE, null, null, null); }

	/** Logs where the calling method was called from. */
	public static void traceCall() { printCaller(); }

	public static void printCaller() {
		try {
			// Skip 1 steps from the method that called printCaller to that method's own caller.
			// That frame's class, method, file and line become the message, while the tag still
			// comes from the method that called printCaller.
			StackTraceElement e = caller(1);
			write(Log.VERBOSE, null, "called from " + e, null);
		} catch (Throwable ignored) {
		}
	}

	public static void printMethod() {
		try {
			StackTraceElement e = caller(0);
			// Logs the calling method with its file and line, for example "onResume
			// (MainActivity.java:42)". The file can be null and the line negative when the class
			// has no debug information.
			write(Log.VERBOSE, null, e.getMethodName() + " (" + e.getFileName() + ":" + e.getLineNumber() + ")", null);
		} catch (Throwable ignored) {
		}
	}

	public static void warn() { write(Log.WARN, null, null, null); }
	public static void warn(String msg) { write(Log.WARN, null, msg, null); }
	public static void logWarn() { write(Log.WARN, null, null, null); }
	public static void w() { write(Log.WARN, null, null, null); }
	public static void w(String msg) { write(Log.WARN, null, msg, null); }

	public static void error() { write(Log.ERROR, null, null, null); }
	public static void error(String msg) { write(Log.ERROR, null, msg, null); }
	public static void error(String tag, String msg) { write(Log.ERROR, tag, msg, null); }
	public static void e() { write(Log.ERROR, null, null, null); }
	public static void logError(String msg) { write(Log.ERROR, null, msg, null); }
	public static void logError(Throwable t) { write(Log.ERROR, null, String.valueOf(t), t); }
	public static void logError(String tag, String msg, Throwable t) { write(Log.ERROR, tag, msg, t); }

	/** Flushes buffered log output of the standard streams. */
	public static void flush() {
		// Touches only System.out and System.err; the kept lines and the Log output are not
		// affected.
		System.out.flush();
		System.err.flush();
	}

	/** Forgets the kept lines. */
	public static void clear() {
		synchronized (recent) {
			recent.clear();
		}
	}

	/** Writes the kept lines out again, oldest first. */
	public static void report() {
		try {
			StringBuilder sb = new StringBuilder();
			// Only the copy into the builder happens under the lock, so other threads wait for the
			// copy but not for the Log call.
			synchronized (recent) {
				for (String line : recent) {
					sb.append(line).append('\n');
				}
			}
			// All kept lines go into one warning-level entry, and logcat truncates very long
			// entries, so a full list of 100 lines may not be shown completely.
			Log.w(Logger2.class.getSimpleName(), sb.toString());
		} catch (Throwable ignored) {
		}
	}
}
