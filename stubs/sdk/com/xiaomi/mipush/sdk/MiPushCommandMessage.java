// Stand-in for the Xiaomi push SDK's command result (not served by Maven Central): a command, its
// result code (0 = success) and its arguments.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
	private final String command;
	private final long resultCode;
	private final List<String> commandArguments;

	MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
		this.command = command;
		this.resultCode = resultCode;
		this.commandArguments = commandArguments;
	}

	public String getCommand() {
		return command;
	}

	public long getResultCode() {
		return resultCode;
	}

	public List<String> getCommandArguments() {
		return commandArguments;
	}
}
