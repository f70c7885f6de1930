/*
 * An immutable value pairing a LaunchType with a Uri, compared field by field.
 */
package app.deeplink

import android.net.Uri
import com.tencent.ehe.service.router.LaunchType

data class IntentInfo(val launchType: LaunchType, val uri: Uri)
