/*
 * Portrait play screen that forwards each user interaction to CloudGameActivityHelper before the
 * inherited handling runs.
 */
package com.tencent.ehe.cloudgame

import com.tencent.ehe.zennorio.ZennoRioPlayActivity

import helpers.CloudGameActivityHelper

class PortraitZennoRioActivity : ZennoRioPlayActivity() {

    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }
}
