package endgame;

import android.content.Context;
import android.util.Size;

import java.util.Map;

import video.VideoCallBack;
import video.VideoOptions;
import video.VideoStyle;

/** The play screen's side of the endgame's trial: the game view's size, the trial's end, its video. */
public interface EndgameTrailUI {
    void onTrailEnd();

    Size getVideoSize();

    void playVideoUi(Context relateContext, Map<String, String> rootView, VideoCallBack callBack,
            VideoOptions eheVideoProperties, VideoStyle eheVideoStyle);
}
