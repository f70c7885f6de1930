/*
 * Subclasses Instrumentation with overrides that only call the superclass, so application
 * creation, instrumentation start and exception handling keep their default behavior.
 */
package app.monitor

import android.app.Application
import android.app.Instrumentation
import android.os.Bundle

class AppInstrumentation : Instrumentation() {
    override fun callApplicationOnCreate(app: Application?) {
        super.callApplicationOnCreate(app)
    }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
    }

    override fun onException(obj: Any?, e: Throwable?): Boolean {
        return super.onException(obj, e)
    }
}
