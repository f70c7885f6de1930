/*
 * Routes background work and string settings either to a StabilityHost, once setHost supplies one,
 * or to local fallbacks: ThreadPool's executors and a private SharedPreferences file named
 * "RDefense_refs". Each method checks host on every call, so setting or clearing it switches all
 * later calls at once. Ints and JSON are stored as strings through getString and putString.
 */
package garvonia;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

import callback.StabilityHost;

public class GarvoNiaProxy {

	private static StabilityHost host;

	public static void setHost(StabilityHost host) {
		GarvoNiaProxy.host = host;
	}

	/**
	 * Opened lazily by the first fallback read or write and reused after that.
	 */
	private static SharedPreferences preferences;

	public static void execComputational(Runnable task) {
		if (host != null) {
			host.execComputationalTask(task);
		} else {
			ThreadPool.execComputational(task);
		}
	}

	public static void execIo(Runnable task) {
		if (host != null) {
			host.execIOTask(task);
		} else {
			ThreadPool.execIo(task);
		}
	}

	/**
	 * The default travels as a string, so a missing key parses back to it; a stored non-number
	 * such as "abc" throws NumberFormatException, which is logged and yields defValue.
	 */
	public static int getInt(String key, int defValue) {
		try {
			String str = getString(key, String.valueOf(defValue));
			return Integer.parseInt(str);
		} catch (Exception e) {
			SGLogger.e("GarvoNiaProxy", e);
		}

		return defValue;
	}

	/**
	 * Returns null for an empty or null string and for text that fails to parse; def is parsed the
	 * same way, so a def of "{}" gives an empty object.
	 */
	public static JSONObject getJson(String key, String def) {
		String json = getString(key, def);
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		JSONObject jSONObject = null;
		try {
			jSONObject = new JSONObject(json);
		} catch (JSONException e) {
			SGLogger.e("GarvoNiaProxy", e);
		}

		return jSONObject;
	}

	public static String getString(String key, String def) {
		if (host != null) {
			return host.getString(key, def);
		}

		if (preferences == null) {
			preferences = AppContext.getApplication().getSharedPreferences("RDefense_refs", Context.MODE_PRIVATE);
		}
		return preferences.getString(key, def);
	}

	/**
	 * A null object removes the key rather than storing anything.
	 */
	public static void putJson(String key, JSONObject jsonObject) {
		if (jsonObject == null) {
			remove(key);
			return;
		}
		putString(key, jsonObject.toString());
	}

	public static void putString(String key, String value) {
		if(host != null) {
			host.put(key, value);
		}else {
			if (preferences == null) {
				preferences = AppContext.getApplication().getSharedPreferences("RDefense_refs", Context.MODE_PRIVATE);
			}
			// apply updates the in-memory map at once and writes to disk asynchronously.
			preferences.edit().putString(key, value).apply();
		}
	}

	public static void remove(String key) {
		if(host != null) {
			host.remove(key);
		}else {
			if (preferences == null) {
				preferences = AppContext.getApplication().getSharedPreferences("RDefense_refs", Context.MODE_PRIVATE);
			}
			preferences.edit().remove(key).apply();
		}
	}

	/**
	 * Without a host, callables go to the I/O pool, not the computation pool.
	 */
	public static <T> Future<T> submit(Callable<T> callable) {
		if (host != null) {
			return host.submit(callable);
		} else {
			return ThreadPool.submitIo(callable);
		}
	}

	public static void putInt(String key, int value) {
		putString(key, String.valueOf(value));
	}
}
