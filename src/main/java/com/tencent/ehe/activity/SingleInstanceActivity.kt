/*
 * Reports each user interaction to CloudGameActivityHelper, then runs the default
 * AppCompatActivity handling, in that order.
 */
package com.tencent.ehe.activity

import androidx.appcompat.app.AppCompatActivity
import helpers.CloudGameActivityHelper

class SingleInstanceActivity : AppCompatActivity() {
    override fun onUserInteraction() {
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }
}
