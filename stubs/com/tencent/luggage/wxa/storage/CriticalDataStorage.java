/* Stand-in (WeChat mini-game runtime): a key-value store the runtime keeps across its processes. */
package com.tencent.luggage.wxa.storage;

import java.util.concurrent.ConcurrentHashMap;

public class CriticalDataStorage extends ConcurrentHashMap<String, String> {
}
