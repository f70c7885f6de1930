/*
 * Gives string resource ids from the generated R class the names the code uses. The block after
 * success_count_reached adds snake_case aliases for ids already in the first block. Some of these
 * aliases are more than a respelling: latter_choice is the later-button text,
 * start_failed_challenge is the challenge re-challenge message, start_failed_practice is the plain
 * re-challenge message, and wait_timeout_exit is the plain exit text.
 */
package res;

import com.tencent.ehe.R;

/**
 * String ids by the names the code uses.
 */
public final class StringRes {
    /**
     * gameResultFormat holds the same id as StringIds.game_result_text, so the two classes share
     * that text.
     */
    public static final int gameResultFormat = R.string.game_result_text;
    public static final int again = R.string.endgame_again;
    public static final int againText = R.string.endgame_again_text;
    public static final int agentErrorExitText = R.string.endgame_agent_error_exit_text;
    public static final int agentErrorMessage = R.string.endgame_agent_error_message;
    public static final int agentErrorTitle = R.string.endgame_agent_error_title;
    public static final int ask_exit = R.string.endgame_ask_exit;
    public static final int back_to_room = R.string.endgame_back_to_room;
    public static final int battle_failed = R.string.endgame_battle_failed;
    public static final int battle_timeout = R.string.endgame_battle_timeout;
    public static final int challengeRechallengeMessage = R.string.endgame_challenge_rechallenge_message;
    public static final int challenge_failed = R.string.endgame_challenge_failed;
    public static final int dialogTitle = R.string.endgame_dialog_title;
    public static final int exitText = R.string.endgame_exit_text;
    public static final int invite_countdown = R.string.endgame_invite_countdown;
    public static final int laterButtonText = R.string.endgame_later_button_text;
    public static final int player_not_enough = R.string.endgame_player_not_enough;
    public static final int rechallengeMessage = R.string.endgame_rechallenge_message;
    public static final int request_failed = R.string.endgame_request_failed;
    public static final int restart_countdown = R.string.endgame_restart_countdown;
    public static final int retryText = R.string.endgame_retry_text;
    public static final int room_denied = R.string.endgame_room_denied;
    public static final int room_invalid = R.string.endgame_room_invalid;
    public static final int room_status_error = R.string.endgame_room_status_error;
    public static final int room_unavailable = R.string.endgame_room_unavailable;
    public static final int shareImageMissing = R.string.endgame_share_image_missing;
    public static final int share_image = R.string.endgame_share_image;
    public static final int startButtonText = R.string.endgame_start_button_text;
    public static final int startFailExitText = R.string.endgame_start_fail_exit_text;
    public static final int startFailRetryText = R.string.endgame_start_fail_retry_text;
    public static final int waitTimeoutMessage = R.string.endgame_wait_timeout_message;
    public static final int success_count = R.string.success_count;
    public static final int success_count_reached = R.string.success_count_reached;

    /**
     * Each alias below holds the same int as its counterpart above. A string edited in the
     * resources therefore shows through both names, and comparing ids cannot tell the two apart.
     */
    public static final int agent_error_exit = R.string.endgame_agent_error_exit_text;
    public static final int agent_error_message = R.string.endgame_agent_error_message;
    public static final int agent_error_title = R.string.endgame_agent_error_title;
    public static final int dialog_title = R.string.endgame_dialog_title;
    /**
     * latter_choice is an alias of laterButtonText. IdRes has a view id of the same name, but the
     * two ints come from different R classes and cannot stand in for each other.
     */
    public static final int latter_choice = R.string.endgame_later_button_text;
    public static final int retry = R.string.endgame_retry_text;
    public static final int start_challenge = R.string.endgame_start_button_text;
    public static final int start_failed_challenge = R.string.endgame_challenge_rechallenge_message;
    public static final int start_failed_practice = R.string.endgame_rechallenge_message;
    public static final int start_failed_exit = R.string.endgame_start_fail_exit_text;
    public static final int start_failed_retry = R.string.endgame_start_fail_retry_text;
    /**
     * wait_timeout_exit shares endgame_exit_text with exitText rather than using a
     * timeout-specific string, so changing that text also changes every label shown through
     * exitText.
     */
    public static final int wait_timeout_exit = R.string.endgame_exit_text;
    /**
     * wait_timeout_message and waitTimeoutMessage name the same id.
     */
    public static final int wait_timeout_message = R.string.endgame_wait_timeout_message;
    private StringRes() {
    }
}
