/*
 * Decodes a pushed channel message by dropping its first byte and reading the rest as text in the
 * platform default charset. Null, empty or one-byte input returns an empty string.
 */
package com.tencent.assistant.cloudgame.landalia.msg;

import logging.Logger2;

public class LandaLiaMsgChannelParserImpl implements ILandaLiaMsgChannelParser {

    private static final String TAG = "LandaLiaMsgChannelParserImpl";

    @Override
    public String parse(byte[] msg) {
        if (msg == null || msg.length <= 0) {
            return "";
        }
        // 跳过首字节，其余部分作为文本
        byte[] content = new byte[msg.length - 1];
        // A one-byte message stops here: length 1 gives content length 0.
        if (content.length <1){
            return "";
        }
        try {
            // content is never filled; only its length is used, to read msg from offset 1 to the
            // end.
            return new String(msg, 1, content.length);
        } catch (Throwable e) {
            Logger2.e(TAG, "parse exception " + e.getMessage());
        }
        return "";
    }
}
