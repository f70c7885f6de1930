/*
 * Round-trips Wire messages through their ADAPTER encode and decode. One test checks that equality
 * and nested token values survive. The other checks that an unknown field added to a message is
 * kept on decode and written out again byte for byte.
 */
package com.tencent.ehe.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.squareup.wire.FieldEncoding;

import org.junit.Test;

import okio.ByteString;

public class WireAdapterTest {

    @Test
    public void loginResponseDecodesBackEqual() throws Exception {
        // The null arguments leave optional fields absent, and the decoded message must still
        // equal the one sent.
        LoginResponse sent = new LoginResponse(new BaseResponse(0, "ok"), null, LoginUserType.WX,
                new Token(ByteString.encodeUtf8("token"), 1700000000L), "10001", null);

        LoginResponse received = LoginResponse.ADAPTER.decode(LoginResponse.ADAPTER.encode(sent));

        assertEquals(sent, received);
        assertEquals(1700000000L, received.token.expired_at);
        assertEquals("token", received.token.value.utf8());
    }

    @Test
    public void unknownFieldsOfAHandWrittenMessageSurviveARoundTrip() throws Exception {
        UserProfile sent = new UserProfile("1", "open", "union", "nick", "avatar",
                PendantType.PENDANT_TYPE_YELLOW_AVATAR, "d1", 30L).newBuilder()
                .addUnknownField(99, FieldEncoding.VARINT, 7L).build();
        byte[] bytes = UserProfile.ADAPTER.encode(sent);

        UserProfile received = UserProfile.ADAPTER.decode(bytes);

        assertEquals(sent, received);
        // Re-encoding the decoded message must give identical bytes, which only holds if the
        // unknown field 99 is written back.
        assertArrayEquals(bytes, UserProfile.ADAPTER.encode(received));
    }
}
