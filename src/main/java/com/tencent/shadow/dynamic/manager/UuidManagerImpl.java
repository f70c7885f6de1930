/*
 * Declares the three lookups served by UuidManagerBinder, each resolving a uuid (and a part key
 * for plugins) to a possibly null InstalledApk, or throwing NotFoundException or FailedException.
 */
package com.tencent.shadow.dynamic.manager;

import com.tencent.shadow.core.common.InstalledApk;
import com.tencent.shadow.dynamic.host.FailedException;
import com.tencent.shadow.dynamic.host.NotFoundException;

public interface UuidManagerImpl {

    InstalledApk getPlugin(String uuid, String partKey) throws NotFoundException, FailedException;

    InstalledApk getRuntime(String uuid) throws NotFoundException, FailedException;

    InstalledApk getPluginLoader(String uuid) throws NotFoundException, FailedException;
}
