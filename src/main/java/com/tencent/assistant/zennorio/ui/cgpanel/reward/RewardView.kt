/*
 * Inflates the reward layout into this frame and shows rewards in a horizontal RecyclerView backed
 * by its own RewardAdapter. The title and list views are looked up once and kept for the view's
 * lifetime.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.IdRes
import res.LayoutIds
import rewardlist.RewardAdapter

class RewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rewardAdapter = RewardAdapter()
    private val titleView: TextView
    private val rewardList: RecyclerView

    init {
        LayoutInflater.from(context).inflate(LayoutIds.reward_view, this)

        titleView = findViewById(IdRes.title)
        rewardList = findViewById(IdRes.reward_list)

        rewardList.setAdapter(rewardAdapter)
        // Horizontal with reverseLayout false, so items scroll sideways in adapter order.
        rewardList.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
    }
}
