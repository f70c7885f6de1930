/*
 * Decides whether the in-game AI chat is offered and runs the services behind it.
 * fetchDisplayGames fills a package set from the server, and checkGamePkgSupport matches the
 * running game against that set. initIm then loginIm sign in to the IM service only when both the
 * remote switch and that match allow it. A successful login registers the custom-message listener
 * and loads the suggestion limits, and isSupportAiChat combines the same flags with the login
 * result. getChatInfo builds a one-to-one chat whose session id getSessionId also returns, and
 * requestAssociativeQuestions fetches question suggestions within length and count limits.
 */
package aichat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.ehe.base.AABaseApplication;
import com.tencent.ehe.zennorio.ZennoRioEngine;
import com.tencent.ehe.utils.AALogUtil;
import com.tencent.ehe.utils.AppGlobal;
import com.tencent.ehe.utils.GsonUtil;
import com.tencent.ehe.utils.HandlerUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.EheStrategyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.input.association.AssociationWordsItem;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import app.core.AppBootstrap;
import app.delivery.DeliveryManager;

import event.StatsReporter;

import imlogin.ImLoginManager;

import imlogin.callback.ImLoginCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import net.ellazo.CloudHttpClient;

import okhttp3.Response;

import account.UserInfoProvider;

public class AiChatManager {

    public static String startIdentify = "startIdentify";

    public static String generalEventName = "CG_GAME_EVENT_GENERAL_EVENT";

    private String conversationId;

    private ChatInfo chatInfo;

    // 是否已成功登录内置IM账号
    private boolean imLoggedIn = false;
    /**
     * Set only by checkGamePkgSupport. It stays false until the running package is found in
     * gamePkgSet, and both loginIm and isSupportAiChat depend on it.
     */
    private boolean supportAiChat = false;

    /**
     * parseGamePkgList replaces this set as a whole on the HTTP callback and never changes it in
     * place, so readers see either the old set or the new one; it is null until the first
     * successful fetch.
     */
    private volatile HashSet<String> gamePkgSet = null;
    /**
     * This is the per-session suggestion budget: requestCount rises once per request sent and only
     * resetRequestCount clears it, while the two limits keep these defaults unless
     * loadAssociationConfig overrides them.
     */
    private int maxRequestCount = 20;
    private int maxQuestionLength = 100;
    private int requestCount = 0;

    private volatile static AiChatManager instance;


    private AiChatManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock, and the second null check stops two racing callers from each
     * building one.
     */
    public static AiChatManager getInstance() {
        if (instance == null) {
            synchronized (AiChatManager.class) {
                if (instance == null) {
                    instance = new AiChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the HTTP callback. A non-zero ret_code, a missing or empty games array, or any parse
     * failure leaves the previous set in place; otherwise entries without game_pkg are skipped and
     * the rest form the new set.
     */
    private void parseGamePkgList(Response response) {
        JsonObject jsonObj;
        try {
            JsonObject jsonRoot = GsonUtil.fromJson(response.body().string(), JsonObject.class);
            JsonObject baseResponse = jsonRoot.getAsJsonObject("base_response");
            int ret = baseResponse.get("ret_code").getAsInt();
            if (ret != 0) {
                AALogUtil.error("AiChatManager", "get ai game pkg list error: " + baseResponse);
                return;
            }
            AALogUtil.verbose("AiChatManager", jsonRoot.toString());

            JsonArray games = jsonRoot.getAsJsonArray("games");
            if (games != null && !games.isEmpty()) {
                // The set is built separately and published in one assignment, so
                // checkGamePkgSupport never sees it half filled.
                HashSet<String> newSet = new HashSet<>();
                for (int i = 0; i < games.size(); i++) {
                    jsonObj = games.get(i).getAsJsonObject();
                    if (jsonObj.has("game_pkg")) {
                        newSet.add(jsonObj.get("game_pkg").getAsString());
                    }
                }
                gamePkgSet = newSet;
            }
        } catch (Exception e) {
            AALogUtil.e("AiChatManager", e);
        }
    }

    /**
     * Turns each string in associative_questions into an item, in order, and hands the list to the
     * callback on the main thread. A non-zero ret_code or any parse error, such as a missing
     * array, is logged and the callback is not called; an empty array still delivers an empty
     * list.
     */
    private static void parseAssociationWords(InputView.OnLoadAssociationWordsListCallBack loadedList, Response response) {
        try {
            JsonObject jsonRoot = GsonUtil.fromJson(response.body().string(), JsonObject.class);
            JsonObject baseResponse = jsonRoot.getAsJsonObject("base_response");
            int ret = baseResponse.get("ret_code").getAsInt();
            if (ret != 0) {
                AALogUtil.error("AiChatManager", "get quest list error: " + baseResponse);
                return;
            }
            AALogUtil.verbose("AiChatManager", jsonRoot.toString());

            JsonArray quests = jsonRoot.getAsJsonArray("associative_questions");
            ArrayList<AssociationWordsItem> associationWordsList = new ArrayList<>();
            for (int i = 0; i < quests.size(); i++) {
                String quest = quests.get(i).getAsString();
                AssociationWordsItem associationWordsItem = new AssociationWordsItem(quest);
                associationWordsList.add(associationWordsItem);
            }
            if (loadedList != null) {
                HandlerUtils.getMainHandler().post(() -> notifyAssociationWords(loadedList, associationWordsList));
            }
        } catch (Exception e) {
            AALogUtil.e("AiChatManager", e);
        }
    }

    /**
     * Reads the two suggestion limits from the delivery config. A missing key keeps its current
     * value, and a config that fails to parse keeps both. It is called from registerMsgListener,
     * so overrides take effect only after an IM login.
     */
    private void loadAssociationConfig() {
        try {
            String config = DeliveryManager.getInstance(AABaseApplication.self())
                    .getString("ai_associative_questions_config");
            JsonObject jsonObj = GsonUtil.fromJson(config, JsonObject.class);
            if (jsonObj.has("max_aq_request_count")) {
                maxRequestCount = jsonObj.get("max_aq_request_count").getAsInt();
            }
            if (jsonObj.has("max_aq_question_length")) {
                maxQuestionLength = jsonObj.get("max_aq_question_length").getAsInt();
            }
        } catch (Exception e) {
            AALogUtil.e("AiChatManager", e);
        }
    }

    /**
     * An empty name leaves the flag as it was, and with no fetched set the game counts as
     * unsupported. This must run after fetchDisplayGames has completed and before loginIm, which
     * refuses to log in while the flag is false.
     */
    public void checkGamePkgSupport(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (gamePkgSet == null || gamePkgSet.isEmpty()) {
            supportAiChat = false;
            return;
        }
        if (gamePkgSet.contains(packageName)) {
            supportAiChat = true;
        } else {
            supportAiChat = false;
        }
    }

    /**
     * chatType 1 gives a one-to-one chat tagged with the running game's package and the sessionID
     * extra, 2 gives a group, and any other type returns null. Id, name, draft text and time, and
     * top status are copied the same way for both types. A missing or empty chatId also returns
     * null, but only after the object has been filled.
     */
    public ChatInfo bundleToChatInfo(Bundle extras) {
        int type = extras.getInt("chatType", 0);

        ChatInfo chatInfo;
        if (type == 1) {
            chatInfo = new ChatInfo();
            String packageName = ZennoRioEngine.INSTANCE.getPackageName();
            chatInfo.setGamePkgName(packageName);

            String sessionId = extras.getString("sessionID");
            chatInfo.setSessionId(sessionId);
        } else if (type == 2) {
            chatInfo = new GroupInfo();
        } else {
            return null;
        }

        chatInfo.setType(type);
        chatInfo.setId(extras.getString("chatId"));
        chatInfo.setChatName(extras.getString("chatName"));

        // Save draft information
        DraftInfo draftInfo = new DraftInfo();
        String draftText = extras.getString("draftText");
        draftInfo.setDraftText(draftText);
        long draftTime = extras.getLong("draftTime", 0L);
        draftInfo.setDraftTime(draftTime);
        chatInfo.setDraft(draftInfo);

        // Save top chat status
        boolean top = extras.getBoolean("isTopChat", false);
        chatInfo.setTopChat(top);

        if (TextUtils.isEmpty(chatInfo.getId())) {
            return null;
        }
        return chatInfo;
    }

    public ChatInfo createAiChatInfo() {
        ConversationInfo conversationInfo = new ConversationInfo();
        // 单聊类型为 0
        conversationInfo.setType(0);
        conversationInfo.setUnRead(0);

        String userId = AppGlobal.INSTANCE.getUin();
        conversationId = userId + "_" + System.currentTimeMillis();
        conversationInfo.setConversationId(conversationId);
        AALogUtil.verbose("AiChatManager", "sessionId=" + conversationId);
        conversationInfo.setId("@RBT#" + ZennoRioEngine.INSTANCE.getPackageName());
        conversationInfo.setTitle("AI Chat");
        conversationInfo.setIconPath("");
        conversationInfo.setGroup(false);
        conversationInfo.setTop(false);
        conversationInfo.setLastMessageTime(System.currentTimeMillis());
        conversationInfo.setStatusType(0);

        Bundle bundle = new Bundle();
        // Group is false here, so chatType is 1 and the one-to-one branch of bundleToChatInfo
        // runs, setting the package and the session id.
        bundle.putInt("chatType", conversationInfo.isGroup() ? 2 : 1);
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        bundle.putString("sessionID", conversationId);

        //草稿相关信息
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }

        bundle.putBoolean("isTopChat", conversationInfo.isTop());

        bundle.putString("faceUrl", conversationInfo.getIconPath());

        // Not taken here, since the group flag was set to false above.
        if (conversationInfo.isGroup()) {
            bundle.putString("groupType", conversationInfo.getGroupType());
            bundle.putSerializable("faceUrlList", (Serializable) conversationInfo.getIconUrlList());
            bundle.putSerializable("atInfoList", (Serializable) conversationInfo.getGroupAtInfoList());
        }

        return bundleToChatInfo(bundle);
    }

    /**
     * Checks run in order and stop at the first failure: direction 1 from the engine, then the
     * remote switch, the package match and finally the IM login result. The chat is offered only
     * when all of them pass.
     */
    public boolean isSupportAiChat() {
        if (ZennoRioEngine.INSTANCE.getDirection() == 1) {
            return false;
        }
        // 开关控制
        if (!isAiChatConfigEnabled()) {
            AALogUtil.i("AiChatManager", "isSupportAIChatFromRemoteConfig=false");
            return false;
        }
        if (!supportAiChat) {
            AALogUtil.i("AiChatManager", "eheSupportAIChat=false");
            return false;
        }
        if (!imLoggedIn) {
            AALogUtil.i("AiChatManager", "isImLoginSuccess=false");
            return false;
        }
        AALogUtil.i("AiChatManager", "isSupportAiChat true");
        return true;
    }

    /**
     * A question longer than maxQuestionLength is dropped silently; with 100, a 101-character
     * question is ignored. The count check runs before the increment, so with a limit of 20,
     * requests go out while the count is 0 through 20, which is 21 sends before resetRequestCount.
     * Results arrive through parseAssociationWords.
     */
    public void requestAssociativeQuestions(String question, InputView.OnLoadAssociationWordsListCallBack loadedList) {
        if (question.length() > maxQuestionLength) {
            AALogUtil.verbose("AiChatManager", "达到最大字符长度");
            return;
        }
        if (requestCount > maxRequestCount) {
            AALogUtil.verbose("AiChatManager", "达到最大请求次数");
            return;
        }
        requestCount++;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pkg_name", ZennoRioEngine.INSTANCE.getPackageName());
        params.put("question", question);
        // 使用回调方式
        CloudHttpClient.getInstance().postJsonAsync(
                "v1/ai/get-associative-questions",
                params,
                response -> parseAssociationWords(loadedList, response)
        );
    }

    // 登陆IM
    public void loginIm() {
        // Logging in needs both the remote switch and a supported package, so checkGamePkgSupport
        // must already have run. The login uses the current uin and the token UserInfoProvider
        // holds for it. On success the login flag is set and the listener registered; on failure
        // the flag is cleared, so isSupportAiChat reports false.
        if (!isAiChatConfigEnabled()) {
            AALogUtil.i("AiChatManager", "RDeliveryManager 开关关闭");
            return;
        }
        if (!supportAiChat) {
            AALogUtil.i("AiChatManager", "开关默认关闭");
            return;
        }
        Context context = AppBootstrap.getAppContext();
        int bizId = DefinitionSettingFunction.INSTANCE.getBizId();
        String id = AppGlobal.INSTANCE.getUin();
        String token = UserInfoProvider.getToken(id);
        ImLoginManager.login(context, bizId, id, token, new ImLoginCallback() {
            @Override
            public void onSuccess() {
                AALogUtil.i("AiChatManager", "LoginSuccess");
                imLoggedIn = true;
                registerMsgListener();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                AALogUtil.error("AiChatManager", "onError " + "errorCode" + errCode);
                imLoggedIn = false;
            }
        });
    }

    /**
     * Reads one-to-one custom messages as JSON maps keyed by business_id; a missing business_id or
     * bad JSON throws and is only logged. Strategy messages report their title and then a second
     * event. Assist pushes need msg_data and content_id and report msg_data with content_id merged
     * in; for example, msg_data {t: x} with content_id c1 reports an object holding both t and
     * content_id. Other ids are ignored.
     */
    private V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
            try {
                String customStr = new String(customData);
                Gson gson = new Gson();
                HashMap<String, Object> customObj = gson.fromJson(customStr, HashMap.class);
                String businessId = customObj.get("business_id").toString();
                AALogUtil.i("AiChatManager", "receive customMessage: " + customStr);

                if (businessId.equals("ehe_strategy_msg")) {
                    EheStrategyMessageBean.StrategyMessage strategyMessage = gson.fromJson(customStr, EheStrategyMessageBean.StrategyMessage.class);
                    String tips = strategyMessage.getMsgData().getTitle();
                    StatsReporter.report("receive_im_msg_tips", tips);

                    StatsReporter.report("receive_im_strategy_msg", "");
                } else if (businessId.equals("sgame_assist_push_msg")) {
                    if (!customObj.containsKey("msg_data")) {
                        AALogUtil.error("AiChatManager", "缺少msg_data: " + customStr);
                        return;
                    }
                    if (!customObj.containsKey("content_id")) {
                        AALogUtil.error("AiChatManager", "缺少content_id: " + customStr);
                        return;
                    }
                    // msg_data is written back to JSON and read again as its own map, so
                    // content_id can be added without changing customObj.
                    String msgDataStr = GsonUtil.toJson(customObj.get("msg_data"));
                    HashMap<String, Object> msgData = gson.fromJson(msgDataStr, HashMap.class);
                    // content_id放到msg_data中
                    msgData.put("content_id", customObj.get("content_id"));
                    String ehePushJson = GsonUtil.toJson(msgData);
                    StatsReporter.report("im_sgame_assist_push", ehePushJson);
                }

            } catch (Exception e) {
                AALogUtil.e("AiChatManager", e);
            }

        }
    };

    /**
     * Removing the listener before adding it keeps repeated logins from registering it twice. This
     * runs from the login success path, which is also where the suggestion limits are loaded.
     */
    public void registerMsgListener() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        loadAssociationConfig();
    }

    /**
     * Read from the locally held delivery config; it defaults to enabled when the key is absent.
     */
    private boolean isAiChatConfigEnabled() {
        return DeliveryManager.getInstance(AABaseApplication.self()).getLocalBoolean("support_ai_chat_conf", true);
    }

    private static void notifyAssociationWords(
            InputView.OnLoadAssociationWordsListCallBack loadedList,
            ArrayList<AssociationWordsItem> associationWordsList) {
        loadedList.onLoadAssociationWordsList(associationWordsList);
    }

    /**
     * Null until the first createAiChatInfo call, then the id of the latest session.
     */
    public String getSessionId() {
        return conversationId;
    }

    /** The AI chat of the current session, made on first use; refreshSession starts a new one. */
    public ChatInfo getChatInfo() {
        if (chatInfo == null) {
            chatInfo = createAiChatInfo();
        }
        return chatInfo;
    }

    /**
     * Unlike getChatInfo, this builds a fresh chat and session id even when one already exists.
     */
    public void refreshSession() {
        chatInfo = createAiChatInfo();
    }

    /**
     * Stays off unless the delivery config sets the key.
     */
    public boolean isSituationRecognizeEnabled() {
        return DeliveryManager.getInstance(AABaseApplication.self()).getLocalBoolean("ai_situation_recognize", false);
    }

    /**
     * Posts with no body, and parseGamePkgList parses the reply on the callback, so gamePkgSet
     * stays as it was until then.
     */
    public void fetchDisplayGames() {
        CloudHttpClient.getInstance().postJsonAsync("v1/ai/get-display-aiassistant-games", null, response -> parseGamePkgList(response));
    }

    /**
     * Only a successful SDK init goes on to loginIm; an init error does nothing and leaves
     * imLoggedIn false.
     */
    public void initIm() {
        ImLoginManager.init(new ImLoginCallback() {
            @Override
            public void onSuccess() {
                AiChatManager.this.loginIm();
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Clears the suggestion counter so that requestAssociativeQuestions can send again, up to the
     * limit.
     */
    public void resetRequestCount() {
        requestCount = 0;
    }
}
