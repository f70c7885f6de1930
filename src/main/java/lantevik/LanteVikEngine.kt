/*
 * Mounts the assistant overlay into a game window and turns pushed messages into on-screen
 * updates. attachTo inflates the layout, finds the monster timer and the card container, and
 * builds a NotifyQueue over a NotifyViewAssembler. It must run before handlePush: until then, card
 * and monster items find null views and are dropped. handlePush drops repeated push ids and
 * dispatches each suggestion by its integer type.
 */
package lantevik

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.assistant.cloudgame.common.utils.JsonParser2
import com.tencent.ehe.R
import com.tencent.ehe.base.AABaseApplication
import com.tencent.ehe.zennorio.assistant.bean.NotifyPushInfo
import com.tencent.ehe.zennorio.assistant.monster.EheMonsterSpawnTimeView
import com.tencent.ehe.utils.AALogUtil
import com.tencent.ehe.utils.ToastUtils
import notify.NotifyQueue
import notify.NotifyViewAssembler
import org.json.JSONException
import org.json.JSONObject
import overlay.AssistantOverlay
import spawn.MonsterSpawnInfo

class LanteVikEngine {
    // 王者辅助的界面挂载的父节点
    private var container:ViewGroup ?= null
    // 野怪时间刷新控件
    private var monsterView:EheMonsterSpawnTimeView? = null
    // 长链接推送的卡片管理器
    private var cardController: NotifyQueue? = null
    private val tag = "SLanteVikEngine"

    /**
     * Holds every push id seen by this instance. An id is added before its content is parsed, so a
     * push that throws part-way is not processed again under the same id.
     */
    private val shownIds = HashSet<Long>()

    // 界面挂载入口
    // viewContainer 最上层的父窗口
    // context 上下文
    fun attachTo(viewContainer: ViewGroup, context: Context) {
        // 填充王者辅助根view
        container = LayoutInflater.from(context).inflate(
            R.layout.view_overlay_assistant_game, viewContainer
        ) as ViewGroup
        // 野怪刷新控件来自于xml
        monsterView = container!!.findViewById(R.id.spawn_view)
        // 顶部通知卡片的容器，是一个线性布局
        val layout = container!!.findViewById<LinearLayout>(R.id.top_notify_content)
        // 负责把卡片组装到布局中进行展示
        val viewAssembler = NotifyViewAssembler(context, layout)
        // 长链接推送的卡片进入此管理器
        cardController = NotifyQueue(viewAssembler)

        // inflate with a non-null root adds the layout to viewContainer and returns that root, so
        // container is viewContainer itself; the overlay attaches to the same view.
        AssistantOverlay.attach(context, viewContainer)
    }


    // 处理长链接推送，参数：pushInfo：推送的json，pushId：推送id，如果是重复id，则不做任何操作
    @Throws(JSONException::class)
    fun handlePush(pushInfo: JSONObject, pushId: Long) {
        if (shownIds.contains(pushId)) {
            AALogUtil.info(tag, "长链接出现重复id, id = " + pushId + ", 不展示此条消息")
            return
        }
        shownIds.add(pushId)
        val suggestions = pushInfo.getJSONArray("suggestions")
        val count = suggestions.length()
        // Suggestions apply in array order. A JSONException from a later entry reaches the caller
        // after earlier entries have already taken effect.
        for (i in 0..<count) {
            val suggestion = suggestions.getJSONObject(i)
            val type = suggestion.getInt("type")
            when (type) {
                1 -> {
                    // 卡片
                    val notifyPushInfo: NotifyPushInfo = JsonParser2.json2Obj(suggestion.getString("data"), NotifyPushInfo::class.java)
                    if (cardController != null) {
                        notifyPushInfo.startTime = pushId
                        notifyPushInfo.endTime = System.currentTimeMillis()
                        cardController!!.push(notifyPushInfo)
                    }
                }
                2 -> {
                    val monsterSpawnData: MonsterSpawnInfo = JsonParser2.json2Obj(suggestion.getString("data"), MonsterSpawnInfo::class.java)

                    monsterView?.postUpdate(monsterSpawnData)
                }
                3 -> {
                    val talentLevel = suggestion.getInt("data")
                    AssistantOverlay.showTalentLevel(talentLevel)
                }
                // Type 4 clears the overlay, the monster timers and the queued cards together.
                // Types outside 1 to 5 match no branch and are ignored.
                4 -> {
                    AssistantOverlay.reset()
                    monsterView?.clearAll()
                    cardController?.clear()
                }
                5 -> {
                    val markJson = suggestion.getString("data")
                    ToastUtils.showToast(AABaseApplication.self(), markJson)
                }
            }
        }
    }
}
