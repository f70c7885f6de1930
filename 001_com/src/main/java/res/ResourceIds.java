package res;

import com.tencent.ehe.R;

/**
 * View ids by the names the code uses.
 */
public final class ResourceIds {
    public static final int recommendTitle = R.id.recommend_title;
    public static final int videoTitle = R.id.video_title;
    public static final int videoCover = R.id.video_cover;
    public static final int challengeButton = R.id.challenge_button;
    public static final int challengeText = R.id.challenge_text;
    public static final int laterButton = R.id.later_button;
    public static final int ICON = R.id.icon;
    public static final int TITLE_TEXT = R.id.title_text;
    public static final int VALUE_TEXT = R.id.value_text;
    public static final int SUB_VALUE_TEXT = R.id.sub_value_text;
    public static final int MARK_VIEW = R.id.mark_view;

    private ResourceIds() {
    }
}
