/*
 * Stand-in for the Shadow plugin framework's runtime: the Application a plugin runs with.
 */
package com.tencent.shadow.core.runtime;

import android.app.Application;

public class ShadowApplication extends Application {
}
