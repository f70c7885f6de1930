/*
 * Hands a caught throwable and its scene tag to the CrashHandler, if one is set, and otherwise
 * does nothing.
 */
package garvonia;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import callback.CrashHandler;

public class CrashReporter {

	private static CrashHandler reporter;

	public static void reportCrash(Throwable exception, String scene, float addSamplingRate) {
		if (reporter != null) {
			try {
				reporter.handleCrash(exception, scene, addSamplingRate);
			} catch (Throwable t) {
				SGLogger.e("GarvoNiaCrashReport", t, exception.getMessage());
			}
		}
	}

}
