/*
 * Stand-in for the app's game content server (/v1/game/get-topics, /v1/game/get-articles): it serves a small
 * catalogue of topics and of articles page by page, as each request's page index and page size ask, with
 * whether a next page exists and the state token that names it.
 */
package localserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;
import com.tencent.trpcprotocol.ehe.game_service.game_data.GameDataPb;

public final class TopicHandlers {
    private static final int CATALOGUE_SIZE = 5;

    private TopicHandlers() {
    }

    public static void install() {
        LocalServer.register("/v1/game/get-topics", request -> page(request,
                GameDataPb.GetGameTopicsRequest.getDefaultInstance().getDescriptorForType(),
                GameDataPb.GetGameTopicsResponse.getDefaultInstance().getDescriptorForType(), "topics", "Topic"));
        LocalServer.register("/v1/game/get-articles", request -> page(request,
                GameDataPb.GetGameArticlesRequest.getDefaultInstance().getDescriptorForType(),
                GameDataPb.GetGameArticlesResponse.getDefaultInstance().getDescriptorForType(), "articles", "Article"));
    }

    private static LocalServer.Response page(LocalServer.Request request, Descriptors.Descriptor requestType,
                                             Descriptors.Descriptor responseType, String listField, String title) throws Exception {
        DynamicMessage asked = DynamicMessage.parseFrom(requestType, request.body);
        int index = (Integer) asked.getField(requestType.findFieldByName("page_index"));
        int count = (Integer) asked.getField(requestType.findFieldByName("page_count"));
        int from = Math.min(index * count, CATALOGUE_SIZE);
        int to = Math.min(from + count, CATALOGUE_SIZE);
        Descriptors.FieldDescriptor list = responseType.findFieldByName(listField);
        DynamicMessage.Builder reply = DynamicMessage.newBuilder(responseType)
                .setField(responseType.findFieldByName("base_response"), BasePb.BaseResponse.newBuilder().setRetCode(0).build())
                .setField(responseType.findFieldByName("has_next"), to < CATALOGUE_SIZE)
                .setField(responseType.findFieldByName("state"), ByteString.copyFromUtf8("page-" + (index + 1)));
        for (int i = from; i < to; i++) {
            Descriptors.Descriptor itemType = list.getMessageType();
            reply.addRepeatedField(list, DynamicMessage.newBuilder(itemType)
                    .setField(itemType.findFieldByName("id"), (long) (i + 1))
                    .setField(itemType.findFieldByName("title"), title + " " + (i + 1))
                    .build());
        }
        return LocalServer.Response.bytes("application/x-protobuf", reply.build().toByteArray());
    }
}
