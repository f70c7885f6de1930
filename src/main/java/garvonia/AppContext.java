package garvonia;

import android.app.Application;

/**
 * Static holder filled by init. getApplication returns null until then, and GarvoNiaProxy's
 * preference fallback needs it.
 */
public class AppContext {
	private static Application application;
	private static boolean debuggable;
	private static String tag = "";
	
	public static void init(Application application, boolean debuggable, String tag) {
		AppContext.application = application;
		AppContext.debuggable = debuggable;
		AppContext.tag = tag;
	}
	
	public static Application getApplication() {
		return application;
	}

	public static boolean isDebuggable() {
		return debuggable;
	}
}
