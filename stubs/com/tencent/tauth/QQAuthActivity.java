/*
 * Stand-in for the QQ app's sign-in screen (the QQ Connect SDK starts it for a result): it answers at once with the
 * QQ user's choice, a fresh access token for their account or a cancel, and finishes.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class QQAuthActivity extends Activity {
    static final String KEY_RESPONSE = "key_response";
    static final long EXPIRES_IN = 7776000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (QQUser.approves) {
            try {
                JSONObject json = new JSONObject()
                        .put("ret", 0)
                        .put("openid", QQUser.openId)
                        .put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase())
                        .put("expires_in", String.valueOf(EXPIRES_IN))
                        .put("expires_time", String.valueOf(System.currentTimeMillis() + EXPIRES_IN * 1000))
                        .put("pf", "desktop_m_qq-10000144-android-2002-")
                        .put("pay_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
                String proxyId = getIntent().getStringExtra(Tencent.KEY_PROXY_ID);
                if (proxyId != null && !proxyId.isEmpty()) {
                    json.put("proxy_code", UUID.randomUUID().toString().replace("-", ""));
                }
                setResult(RESULT_OK, new Intent().putExtra(KEY_RESPONSE, json.toString()));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
