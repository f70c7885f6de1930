package res;

import com.tencent.ehe.R;

/**
 * View ids by the names the code uses.
 */
public final class ResourceIds {
    public static final int rank_list = R.id.rank_list;
    public static final int exit_button = R.id.exit_button;
    public static final int primary_button = R.id.primary_button;
    public static final int secondary_button = R.id.secondary_button;
    public static final int countdown_tips = R.id.countdown_tips;
    public static final int avatar_image = R.id.avatar_image;
    public static final int name_text = R.id.name_text;
    public static final int result_text = R.id.result_text;
    public static final int rank_text = R.id.rank_text;
    public static final int rank_badge = R.id.rank_badge;
    public static final int rank_card = R.id.rank_card;
    public static final int loading_spinner = R.id.loading_spinner;
    public static final int content_layout = R.id.content_layout;
    public static final int loading_layout = R.id.loading_layout;
    public static final int check_box_image = R.id.check_box_image;
    public static final int auth_container = R.id.auth_container;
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

    public static final int iv_exit = R.id.iv_exit;
    public static final int fl_honor_pag = R.id.fl_honor_pag;
    public static final int rl_honor_scale = R.id.rl_honor_scale;
    public static final int tv_honorary_title = R.id.tv_honorary_title;
    public static final int iv_rank_icon = R.id.iv_rank_icon;
    public static final int rl_slide = R.id.rl_slide;
    public static final int tv_cost_time = R.id.tv_cost_time;
    public static final int fl_rank_pag = R.id.fl_rank_pag;
    public static final int ll_rank = R.id.ll_rank;
    public static final int iv_rank_change = R.id.iv_rank_change;
    public static final int tv_rank_change = R.id.tv_rank_change;
    public static final int tv_rank_title = R.id.tv_rank_title;
    public static final int tv_rank_value = R.id.tv_rank_value;
    public static final int tv_rank_suffix = R.id.tv_rank_suffix;
    public static final int record_min_cost = R.id.record_min_cost;
    public static final int record_total_count = R.id.record_total_count;
    public static final int record_success = R.id.record_success;
    public static final int tv_first_button = R.id.tv_first_button;
    public static final int tv_second_button = R.id.tv_second_button;
    public static final int tv_share_bubble = R.id.tv_share_bubble;
    public static final int iv_share_arrow = R.id.iv_share_arrow;
    public static final int rl_honorary = R.id.rl_honorary;
    public static final int rl_loading = R.id.rl_loading;
    public static final int exitButton = R.id.exit_button;
    public static final int honorPagContainer = R.id.honor_pag_container;
    public static final int honorScaleLayout = R.id.honor_scale_layout;
    public static final int honoraryTitleText = R.id.honorary_title_text;
    public static final int newRecordIcon = R.id.new_record_icon;
    public static final int resultLayer = R.id.result_layer;
    public static final int costTimeText = R.id.cost_time_text;
    public static final int scoreText = R.id.score_text;
    public static final int breakRecordPagContainer = R.id.break_record_pag_container;
    public static final int rankLayout = R.id.rank_layout;
    public static final int rankChangeIcon = R.id.rank_change_icon;
    public static final int rankChangeText = R.id.rank_change_text;
    public static final int rankTagText = R.id.rank_tag_text;
    public static final int rankText = R.id.rank_text;
    public static final int rankSuffixText = R.id.rank_suffix_text;
    public static final int historyMinCostRecord = R.id.history_min_cost_record;
    public static final int gameTimesRecord = R.id.game_times_record;
    public static final int winTimesRecord = R.id.win_times_record;
    public static final int button1 = R.id.button1;
    public static final int button2 = R.id.button2;
    public static final int button2Container = R.id.button2_container;
    public static final int shareBubbleText = R.id.share_bubble_text;
    public static final int shareBubbleArrow = R.id.share_bubble_arrow;
    public static final int honoraryTitleLayout = R.id.honorary_title_layout;
    public static final int noHonoraryLayout = R.id.no_honorary_layout;
    public static final int recommendView = R.id.recommend_view;
    public static final int loadingImage = R.id.loading_image;
    public static final int recommendGuideline = R.id.recommend_guideline;
    private ResourceIds() {
    }
}
