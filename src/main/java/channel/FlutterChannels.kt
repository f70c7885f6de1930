package channel

import app.ad.AdChannelHandler
import app.channel.EheEventChannel
import app.channel.EventChannelHandler
import com.tencent.ehe.apk.ApkEventChannel
import com.tencent.ehe.zennorio.ladder.LadderManager
import io.flutter.embedding.engine.FlutterEngine
import zennorio.lefttime.LeftTimeChannel
import zennorio.lefttime.LeftTimeEventChannel

/**
 * The event channels the app sends on (app events, APK events, the widget entrance, the cloud-game left
 * time) and the method channels of this version that LaunchTaskManager.registerFlutterChannels does not
 * name itself; register attaches them all to an engine.
 */
object FlutterChannels {
    @JvmField
    val widgetChannel: EventChannelHandler = object : EventChannelHandler() {
        override fun getChannelName(): String = "widgetEventChannel"
    }

    @JvmStatic
    fun register(flutterEngine: FlutterEngine) {
        EheEventChannel.attachToEngine(flutterEngine)
        ApkEventChannel.attachToEngine(flutterEngine)
        widgetChannel.attachToEngine(flutterEngine)
        LeftTimeEventChannel.attachToEngine(flutterEngine)
        LeftTimeChannel.registerChannel(flutterEngine)
        LadderManager.setUpChannel(flutterEngine)
        AdChannelHandler.registerChannel(flutterEngine)
    }
}
