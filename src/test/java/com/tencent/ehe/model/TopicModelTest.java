/*
 * Checks both directions of the topic-list exchange in protobuf. A request is encoded and read
 * back field by field through its descriptor. A hand-built reply is parsed and turned into a
 * TopicModel. topicsResponse writes that reply with CodedOutputStream by raw field number, nesting
 * a game inside a topic inside the response, so the parse only succeeds if those numbers match the
 * GetGameTopicsResponse schema.
 */
package com.tencent.ehe.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TopicModelTest {

    /** Writes a GetGameTopicsResponse by field number, as the server sends it. */
    private static byte[] topicsResponse() throws Exception {
        // The innermost message is written first: the game, with field 1 "Puzzle" and field 7
        // "short". Its bytes must be complete before they can be embedded as a length-delimited
        // field of the topic.
        ByteArrayOutputStream game = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(game);
        out.writeString(1, "Puzzle");
        out.writeString(7, "short");
        // CodedOutputStream buffers its writes, so flush must run before toByteArray, or the array
        // could come back short or empty.
        out.flush();
        ByteArrayOutputStream topic = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(topic);
        out.writeUInt64(1, 12L);
        out.writeString(2, "Weekend picks");
        // A byte array written as field 5 has the same wire type as an embedded message, so the
        // parser reads these bytes as the topic's game.
        out.writeByteArray(5, game.toByteArray());
        out.writeUInt64(7, 3000L);
        out.flush();
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(response);
        // writeMessage and writeByteArray produce the same length-delimited encoding. The base
        // response goes through the generated class while the topic goes in as raw bytes.
        out.writeMessage(1, BasePb.BaseResponse.newBuilder().setRetCode(7).build());
        out.writeByteArray(2, topic.toByteArray());
        out.writeBool(3, true);
        out.writeBytes(4, ByteString.copyFromUtf8("page-2"));
        out.flush();
        return response.toByteArray();
    }

    @Test
    public void topicListRequestCarriesTheSessionAndPage() throws Exception {
        GameDataPb.GetGameTopicsRequest.Builder request = GameDataPb.GetGameTopicsRequest.newBuilder();
        request.setBaseRequest(BasePb.BaseRequest.newBuilder().setScene(3).build());
        request.setPageIndex(2);
        request.setState(ByteString.copyFromUtf8("page-2"));

        // Parsing the built request's bytes into a DynamicMessage means the assertions check what
        // went onto the wire, looked up by descriptor field names, not what the builder holds.
        DynamicMessage sent = DynamicMessage.parseFrom(request.getDescriptorForType(), request.build().toByteArray());

        Descriptors.Descriptor type = sent.getDescriptorForType();
        assertEquals(2, sent.getField(type.findFieldByName("page_index")));
        assertEquals(ByteString.copyFromUtf8("page-2"), sent.getField(type.findFieldByName("state")));
        // The nested base_request comes back as a DynamicMessage. Re-encoding it and parsing it as
        // BaseRequest gives typed access to scene.
        BasePb.BaseRequest baseRequest = BasePb.BaseRequest.parseFrom(
                ((DynamicMessage) sent.getField(type.findFieldByName("base_request"))).toByteString());
        assertEquals(3, baseRequest.getScene());
    }

    @Test
    public void topicListReplyBuildsTheTopicModel() throws Exception {
        GameDataPb.GetGameTopicsResponse response =
                GameDataPb.GetGameTopicsResponse.parseFrom(new ByteArrayInputStream(topicsResponse()));

        TopicModel model = TopicModel.from(response);

        // The retCode 7 here only checks the embedded BaseResponse; TopicModel is not asked for
        // it.
        assertEquals(7, response.getBaseResponse().getRetCode());
        assertTrue(model.data.hasNext);
        assertEquals("page-2", model.data.state);
        TopicItemModel topic = model.data.topics.get(0);
        // Each expected value traces back to a field number written in topicsResponse: id 12 from
        // topic field 1, title from field 2, playedUsersCount 3000 from field 7, and hasNext and
        // state from response fields 3 and 4.
        assertEquals(12L, topic.id);
        assertEquals("Weekend picks", topic.title);
        assertEquals(3000L, topic.playedUsersCount);
        assertEquals("Puzzle", topic.gameList.get(0).name);
        assertEquals("short", topic.gameList.get(0).desc);
    }
}
