/*
 * Exposes the diagnostics entry points as static calls that delegate to TDosDiagnoseCore. init
 * prepares DebugFlag and the core, and the other calls forward session ids, sync checks and upload
 * tasks. Every public call wraps the core in try/catch and rethrows unless DebugFlag.isDebug()
 * returns false, in which case the stack trace is printed and the call carries on.
 */
package com.tencent.tddiag

import android.app.Activity
import android.content.Context
import com.tencent.tddiag.core.TDosDiagnoseCore
import com.tencent.tddiag.util.DebugFlag
import com.tencent.tddiag.util.DeviceStateChecker

public object TDDiag {
  @JvmStatic
  public fun init(context: Context, config: TDDiagConfig) {
    initialize(context, config, null)
  }

  @JvmStatic
  private fun initialize(
    context: Context,
    config: TDDiagConfig,
    enable: Boolean?
  ) {
    var ctx: Context = context
    // An Activity context is swapped for its application context before it reaches DebugFlag and
    // the core.
    if (context is Activity) {
      ctx = context.getApplicationContext()
    }

    DebugFlag.init(ctx)
    try {
      // A null enable lets DeviceStateChecker decide from the context, and init always passes
      // null.
      TDosDiagnoseCore.init(ctx, config,
          (if(enable == null) DeviceStateChecker.shouldEnable(ctx) else enable))
    } catch(e: Throwable) {
      // errors are only swallowed when debug mode is explicitly off
      if(DebugFlag.isDebug() != false) {
        throw e
      } else {
        e.printStackTrace()
      }
    }
  }

  @JvmStatic
  public fun setSessionId(id: String) {
    try {
      TDosDiagnoseCore.getContext()
      TDosDiagnoseCore.setGuid(id)
    } catch(e: Throwable) {
      if(DebugFlag.isDebug() != false) {
        throw e
      } else {
        e.printStackTrace()
      }
    }
  }

  @JvmStatic
  public fun checkDiagnose(isForce: Boolean): Boolean {
    try {
      TDosDiagnoseCore.getContext()
      return TDosDiagnoseCore.sync(isForce)
    } catch(e: Throwable) {
      if(DebugFlag.isDebug() != false) {
        throw e
      } else {
        e.printStackTrace()
      }
    }
    // Reached only when the core threw and the error was swallowed, so a swallowed failure reads
    // as false.
    return  false
  }

  @JvmStatic
  public fun submitUpload(param: UploadRequest) {
    try {
      TDosDiagnoseCore.getContext()
      TDosDiagnoseCore.uploadLog(param.build(), param.getEnabled())
    } catch(e: Throwable) {
      if(DebugFlag.isDebug() != false) {
        throw e
      } else {
        e.printStackTrace()
      }
    }
  }
}
