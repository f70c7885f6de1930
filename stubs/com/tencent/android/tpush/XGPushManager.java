// Stand-in for the TPNS push SDK (a push service that is not had here): registration hands out a local token, and
// XGPushManager.deliver hands a push result from a test or a run to the app's receiver as the SDK's broadcast would.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XGPushManager {
    public enum AccountType {
        UNKNOWN(0), CUSTOM(1);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AccountInfo {
        public final int accountType;
        public final String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    static final List<AccountInfo> accounts = new ArrayList<>();

    /** Registers this device: it gets a token, the callback and the app's receiver hear of it. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (XGPushConfig.token == null) {
            XGPushConfig.token = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            callback.onSuccess(XGPushConfig.token, 0);
        }
        deliver(context, new XGPushRegisterResult(0, XGPushConfig.token));
    }

    /** Binds the accounts to this device's token, replacing those of the same type. */
    public static void upsertAccounts(Context context, List<AccountInfo> accountInfos, XGIOperateCallback callback) {
        if (XGPushConfig.token == null) {
            callback.onFail(accountInfos, -1, "not registered");
            return;
        }
        for (AccountInfo info : accountInfos) {
            accounts.removeIf(old -> old.accountType == info.accountType);
            accounts.add(info);
        }
        callback.onSuccess(accountInfos, 0);
    }

    /**
     * Hands a push result (register, notification shown or clicked, text message) to the app's
     * receivers, as the SDK's broadcast does when the push service sends one.
     */
    public static void deliver(Context context, Serializable result) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_RESULT, result);
        if (result instanceof XGPushRegisterResult) {
            intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, ((XGPushRegisterResult) result).getErrorCode());
        }
        context.sendBroadcast(intent);
    }
}
