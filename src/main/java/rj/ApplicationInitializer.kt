package rj

import android.app.Application
import app.lifecycle.AppLifecycleRegistry

/**
 * First step of the application's onCreate: starts the activity lifecycle registry, whose
 * forwarder drives the foreground and background callbacks of AppLifecycleTracker.
 */
object ApplicationInitializer {
    fun init(application: Application) {
        AppLifecycleRegistry.register(application)
    }
}
