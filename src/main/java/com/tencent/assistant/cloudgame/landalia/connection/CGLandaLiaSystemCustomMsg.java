/*
 * Builds the metahub protocol bytes for a command and body and decodes them as UTF-8, so a system
 * custom message can be passed around as text. If UTF-8 decoding fails, the error is logged.
 */
package com.tencent.assistant.cloudgame.landalia.connection;

import com.tencent.assistant.cg.minisdk.protocol.CGMetaHubProtocol;
import logging.Logger2;

import java.io.UnsupportedEncodingException;

public class CGLandaLiaSystemCustomMsg {
    private static final String TAG = "CGLandaLiaSystemCustomMsg";
    private CGLandaLiaSystemCustomMsg() {
        
    }
    
    public static String generateSystemCustomMsg(CGMetaHubProtocol.Cmd cmd, String body) {
        byte[] data = CGMetaHubProtocol.generateSimpleProtocol(cmd, body);
        String rs = "";
        try {
            rs = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.e(TAG, "generateSystemCustomMsg " + e.getMessage());
            return String.valueOf(data);
        }
        return rs;
    }
}
