package trial.battle;

import android.view.ViewGroup;

import battle.BattleVideoCallBack;
import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;

/**
 * The endgame's media: the trail video that the play screen hands to the endgame config, through
 * which the battle UIs play their background, teaching and result videos and the background music.
 */
public interface BattleSession {

    void init();

    void prepare();

    void toggleBackground(boolean isPortrait);

    /** Returns false when the video is not played, so that the caller shows its layout itself. */
    boolean loadVideoInto(ViewGroup viewContainer, String videoUrl, BattleVideoCallBack videoCallBack);

    void resetView(ViewGroup viewContainer);

    void stop();

    void playBgm(String audioUrl, boolean loop);

    void loadVideo(ViewGroup viewContainer, String videoUrl);

    void releaseVideo(ViewGroup viewContainer);

    void setLoadingMedia(boolean isPortrait, String coverImageUrl);

    void playVideo(ViewGroup viewContainer, BattleResultData curBattleResult);

    void playVideo(ViewGroup videoContainer, String videoUrl);

    void setTeachingVideo(boolean isPortrait, String coverImageUrl);
}
