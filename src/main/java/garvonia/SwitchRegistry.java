/*
 * Static registry of entries keyed by tag in a ConcurrentHashMap, so registering a tag again
 * replaces its entry and a null tag or entry throws NullPointerException; timestamp starts at -1.
 */
package garvonia;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SwitchRegistry {

	private static long timestamp = -1;
	private static boolean enabled;
	private static final Map<String, RegistryEntry> entries = new ConcurrentHashMap<>();

	public interface RegistryEntry {
	}

	public static void register(String sceneRefinedTag, RegistryEntry switchMatch) {
		entries.put(sceneRefinedTag, switchMatch);
	}

	public static long getTimestamp() {
		return timestamp;
	}

	public static boolean isEnabled() {
		return enabled;
	}


}
