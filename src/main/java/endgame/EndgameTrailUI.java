package endgame;

import android.app.Activity;
import android.content.Context;
import android.util.Size;

import java.util.Map;

import trial.TrialController;
import trial.TrialModel;
import trial.TrialPresenter;
import video.VideoCallBack;
import video.VideoOptions;
import video.VideoStyle;

/** The play screen's side of the endgame's trial: the game view's size, the trial's end, its video. */
public interface EndgameTrailUI {
    void onTrailEnd();

    Size getVideoSize();

    void playVideoUi(Context relateContext, Map<String, String> rootView, VideoCallBack callBack,
            VideoOptions eheVideoProperties, VideoStyle eheVideoStyle);

    /** Shares the battle result with the params the endgame builds; the play screen shares nothing. */
    default void share(Activity activity, Map<String, String> params, TrialPresenter presenter, TrialModel model,
            TrialController controller) {
    }

    /** Drops what a share left behind; the play screen keeps nothing. */
    default void reset() {
    }
}
