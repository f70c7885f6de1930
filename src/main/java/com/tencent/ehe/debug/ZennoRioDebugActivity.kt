/*
 * Debug screen that wires four layout buttons to launch ZennoRioPlayActivity, each passing one
 * fixed ZennoRioModel as an intent extra. Listeners are attached in onContentViewSet, and user
 * interactions go to CloudGameActivityHelper before the default handling.
 */
package com.tencent.ehe.debug

import android.content.Intent
import android.view.View
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseActivity
import com.tencent.ehe.zennorio.ZennoRioPlayActivity
import com.tencent.ehe.zennorio.model.ZennoRioModel
import helpers.CloudGameActivityHelper

/**
 * 云游戏调试页：点击按钮直接拉起对应的云游戏
 */
class ZennoRioDebugActivity: AABaseActivity() {

    /**
     * Layout whose view ids are looked up in onContentViewSet.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_cloud_game_debug
    }

    override fun onUserInteraction() {
        // Runs for each touch, key or trackball event, ahead of the framework's own callback.
        CloudGameActivityHelper.onUserInteraction()
        super.onUserInteraction()
    }

    override fun onContentViewSet() {
        super.onContentViewSet()
        // The ?. call skips wiring when the id is not in the layout, instead of throwing.
        findViewById<View>(R.id.debug_btn_cloud_game_4204)?.setOnClickListener { view ->
            val intent = Intent(this, ZennoRioPlayActivity::class.java)
            // All four buttons use the same extra key, "key_game_model".
            intent.putExtra(
                "key_game_model",
                ZennoRioModel(4204, "com.miHoYo.Yuanshen", "原神", 2, 1)
            )
            startActivity(intent)
        }

        findViewById<View>(R.id.debug_btn_cloud_game_424488)?.setOnClickListener { view ->
            val intent = Intent(this, ZennoRioPlayActivity::class.java)
            intent.putExtra(
                "key_game_model",
                ZennoRioModel(424488, "com.tencent.tmgp.sgame", "xx", 1, 1)
            )
            startActivity(intent)
        }

        findViewById<View>(R.id.debug_btn_cloud_yyj)?.setOnClickListener { view ->
            val intent = Intent(this, ZennoRioPlayActivity::class.java)
            intent.putExtra(
                "key_game_model",
                ZennoRioModel(444585, "com.tencent.fiftyone.yc", "xx", 2, 1)
            )
            startActivity(intent)
        }

        // Same package name as the 424488 button, but a different first constructor argument.
        findViewById<View>(R.id.debug_btn_cloud_game_3008)?.setOnClickListener { view ->
            val intent = Intent(this, ZennoRioPlayActivity::class.java)
            intent.putExtra(
                "key_game_model",
                ZennoRioModel(3008, "com.tencent.tmgp.sgame", "xx", 1, 1)
            )
            startActivity(intent)
        }
    }
}
