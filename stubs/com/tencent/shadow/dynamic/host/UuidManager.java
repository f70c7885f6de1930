/*
 * Stand-in for the Shadow plugin framework: the binder interface through which a plugin process
 * asks the manager for the installed parts of a plugin version.
 */
package com.tencent.shadow.dynamic.host;

public interface UuidManager {
    String DESCRIPTOR = UuidManager.class.getName();
}
