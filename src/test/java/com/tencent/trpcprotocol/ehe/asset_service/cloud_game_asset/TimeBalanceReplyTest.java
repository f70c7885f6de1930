/*
 * Writes a time-balance reply by hand in protobuf wire format, parses it with the generated
 * GetZennoRioTimeBalanceResponse and maps it through ServerModel.fromResponse. The inner balance
 * is written as a raw byte array under field 3, which has the same wire encoding as an embedded
 * message.
 */
package com.tencent.trpcprotocol.ehe.asset_service.cloud_game_asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import zennorio.lefttime.ServerModel;

public class TimeBalanceReplyTest {

    @Test
    public void leftTimeReplyParsedFromBytesGivesTheServerModel() throws Exception {
        ByteArrayOutputStream balance = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(balance);
        // The parser matches on field numbers. Per the assertions below, 1 carries todayLeftTime
        // 600, 3 exitableScenes, 6 serverTime and 8 gainTime.
        out.writeInt32(1, 600);
        out.writeString(3, "1,2");
        out.writeInt64(6, 1700000000L);
        out.writeInt64(8, 120L);
        out.flush();
        // The outer reply holds the base response under field 1, the experiment ids "exp-7" under
        // field 2 and the balance bytes under field 3.
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(reply);
        // writeMessage puts the base response's length before its bytes. Its ret code is 0.
        out.writeMessage(1, BasePb.BaseResponse.newBuilder().setRetCode(0).build());
        out.writeString(2, "exp-7");
        out.writeByteArray(3, balance.toByteArray());
        out.flush();

        ZennoRioAssetPB.GetZennoRioTimeBalanceResponse response = ZennoRioAssetPB.GetZennoRioTimeBalanceResponse
                .parseFrom(new ByteArrayInputStream(reply.toByteArray()));
        // The model is built from the parsed response, so every value asserted below went through
        // both the wire decoding and the mapping.
        ServerModel model = ServerModel.Companion.fromResponse(response);

        assertEquals(0, response.getBaseResponse().getRetCode());
        assertTrue(model.getEnableLeftTime());
        assertEquals("exp-7", model.getExpIds());
        assertEquals(600, model.getTodayLeftTime());
        assertEquals("1,2", model.getExitableScenes());
        assertEquals(1700000000L, model.getServerTime());
        assertEquals(120L, model.getGainTime());
    }
}
