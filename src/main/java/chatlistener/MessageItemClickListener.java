package chatlistener;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Hears the AI chat list's item actions: the answer's like/dislike, a strategy item, and the chat
 * kit's clicks on a message, its read status, its sender's icon and its recall/re-edit entries.
 */
public interface MessageItemClickListener {

    void onClickAnswerEvaluation(boolean liked, int evaluation, TUIMessageBean bean);

    void onClickStrategyItem(View view, TUIMessageBean bean);

    void onMessageClick(View view, int position, TUIMessageBean bean);

    void onMessageReadStatusClick(View view, TUIMessageBean bean);

    void onReEditRevokeMessage(View view, int position, TUIMessageBean bean);

    void onRecallClick(View view, int position, TUIMessageBean bean);

    void onTextSelected(View view, int position, TUIMessageBean bean);

    void onUserIconClick(View view, int position, TUIMessageBean bean);

    void onMessageLongClick(View view, int position, TUIMessageBean bean);

    void onUserIconLongClick(View view, int position, TUIMessageBean bean);
}
