// Stand-in for the Xiaomi push SDK's logger interface (not served by Maven Central).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
	void log(String message);

	void log(String message, Throwable t);
}
