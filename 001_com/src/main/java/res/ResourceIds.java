package res;

import com.tencent.ehe.R;

/**
 * View ids by the names the code uses.
 */
public final class ResourceIds {
    public static final int share_blur_layout = R.id.share_blur_layout;
    public static final int share_img_root = R.id.share_img_root;
    public static final int share_rank_text = R.id.share_rank_text;
    public static final int share_avatar = R.id.share_avatar;
    public static final int share_name_text = R.id.share_name_text;
    public static final int share_result_text = R.id.share_result_text;
    public static final int share_bg_image = R.id.share_bg_image;
    public static final int condition_image = R.id.condition_image;
    public static final int tips_text = R.id.tips_text;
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
