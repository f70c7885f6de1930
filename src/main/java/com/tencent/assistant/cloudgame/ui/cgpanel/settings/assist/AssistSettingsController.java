/*
 * Queries and switches an assist feature on a backend for the current account and game, and passes
 * each outcome to the registered listeners. fetchStatus and toggleAssist both build an
 * AssistRequest from the login info and the game's app id. Each routes its asynchronous callback
 * into a handler that turns a non-zero return code into an error and otherwise notifies enabled or
 * disabled. The assisting flag is only ever set to true here, when a status response reports
 * assist on, and isAssisting reads it.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.assist;

import com.tencent.assistant.zennorio.api.bean.GameTrainDetailInfo;
import com.tencent.assistant.cloudgame.api.errcode.CGError;
import com.tencent.assistant.cloudgame.api.errcode.CGErrorType;
import com.tencent.assistant.cloudgame.api.login.ICGLoginHelper;
import com.tencent.assistant.cloudgame.api.login.LoginInfo;

import core.CGManager;

import assistservice.AssistRequest;
import assistservice.AssistStatusResponse;
import assistservice.AssistSwitchResponse;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class AssistSettingsController {
    public interface AssistListener {
        void onError(CGError err);
        void onDisabled();
        void onSuccess();
    }

    /**
     * Set to true only by handleStatusResponse; nothing in this class sets it back, so once true
     * it stays true for this instance.
     */
    private boolean assisting;

    /**
     * Listeners are notified in insertion order and duplicates are not filtered, so adding the
     * same listener twice delivers each event twice.
     */
    private List<AssistListener> listeners = new ArrayList<>();

    /**
     * Returns 0 when the manager has no train detail info, so a request for an unknown game
     * carries app id 0.
     */
    private long getAppId() {
        long appId = 0;
        try {
            GameTrainDetailInfo detailInfo = CGManager.getInstance().getGameTrainDetailInfo();
            if (detailInfo == null) {
                return appId;
            }
            appId = detailInfo.getAppid();
        } catch (NumberFormatException e) {
        }
        return appId;
    }

    /**
     * Returns null when there is no login helper or the helper has no login info; createRequest
     * accepts that case.
     */
    private LoginInfo getLoginAccount() {
        ICGLoginHelper loginHelper = CGManager.getInstance().getLoginHelper();
        if (loginHelper == null) {
            return null;
        }
        return loginHelper.getLoginInfo();
    }

    private AssistRequest createRequest() {
        LoginInfo loginInfo = getLoginAccount();
        String account = "";
        String token = "";
        // The login type is computed before the null check, so it receives whatever
        // getLoginAccount returned, possibly null.
        int loginType = LoginInfo.isPrimaryLoginType(loginInfo) ? 1 : 2;
        // Without login info, account and token stay empty strings rather than null.
        if (loginInfo != null) {
            account = loginInfo.getAccountId();
            token = loginInfo.getToken();
        }
        return new AssistRequest(loginType, "APP_ID_PLACEHOLDER", account, token, getAppId());
    }

    /**
     * A successful switch is reported through notifyEnabled without updating the assisting flag.
     */
    private void handleToggleResponse(AssistSwitchResponse response) {
        int ret = response.getRetCode();
        if (ret != 0) {
            CGError err = CGError.create(CGErrorType.RSP_ERR, ret, response.getMessage());
            notifyError(err);
            return;
        }
        notifyEnabled();
    }

    private void handleStatusResponse(AssistStatusResponse response) {
        int ret = response.getRetCode();
        if (ret != 0) {
            CGError err = CGError.create(CGErrorType.RSP_ERR, ret, response.getMessage());
            notifyError(err);
            return;
        }

        // allSwitch 0 marks assist on, notifies success and stops. A value of 1 notifies disabled
        // and stops.
        // Other values rely only on the per-app list.
        int allSwitch = response.getAllSwitch();
        if (allSwitch == 0) {
            assisting = true;
            notifyEnabled();
            return;
        }
        if (allSwitch == 1) {
            notifyDisabled();
            return;
        }

        // Reached only for allSwitch values other than 0 and 1; the current app id is read again
        // here for matching.
        long appId = getAppId();

        List<AssistStatusResponse.AppStatus> appIdsInfo = response.getAppStatusList();
        // The first entry whose app id matches decides the result: status 1 enables, status 0
        // disables, and any other status, or no match at all, notifies no listener. For example,
        // with app id 42 and entries (7,1),(42,0), the loop stops at the second entry and reports
        // disabled.
        for (AssistStatusResponse.AppStatus appInfo : appIdsInfo) {
            int currentAppId = appInfo.getAppId();
            int currentStatus = appInfo.getStatus();
            if (currentAppId == appId) {
                if (currentStatus == 1) {
                    assisting = true;
                    notifyEnabled();
                } else if (currentStatus == 0) {
                    notifyDisabled();
                }
                break;
            }
        }
    }

    public void fetchStatus() {
        AssistRequest req = createRequest();
        req.queryStatus(new ResponseCallback<AssistStatusResponse>() {
            @Override
            public void onError(CGError err) {
                notifyError(err);
            }

            @Override
            public void onResponse(AssistStatusResponse response) {
                handleStatusResponse(response);
            }
        });
    }

    public void notifyError(CGError err) {
        // The list size is re-read on each pass, so a listener added during notification is also
        // called in the same round.
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onError(err);
        }
    }

    public void notifyDisabled() {
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onDisabled();
        }
    }

    public void notifyEnabled() {
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onSuccess();
        }
    }

    /**
     * Sends a switch request that carries no target state; the result goes through
     * handleToggleResponse.
     */
    public void toggleAssist() {
        final AssistRequest req = createRequest();
        req.switchAssist(new ResponseCallback<AssistSwitchResponse>() {
            @Override
            public void onError(CGError err) {
                notifyError(err);
            }

            @Override
            public void onResponse(AssistSwitchResponse response) {
                handleToggleResponse(response);
            }
        });
    }

    public void addListener(AssistListener listener) {
        listeners.add(listener);
    }

    public boolean isAssisting() {
        return assisting;
    }
}
