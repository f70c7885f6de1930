/*
 * Encodes a horizontal-group feed item with the Wire-generated classes, then parses the same bytes
 * with the protobuf-generated GameFeedPb.FeedItem and converts it with
 * FeedItemModelUtil.fromNewPb. The test therefore spans two code generators that must agree on one
 * wire format, and it checks both the base info and the payload model picked for the item's type.
 */
package com.tencent.ehe.model.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ehe.protocol.FeedItem;
import com.tencent.ehe.protocol.FeedItemBaseInfo;
import com.tencent.ehe.protocol.FeedItemType;
import com.tencent.ehe.protocol.GameGroupHorizontalItemData;
import com.tencent.ehe.protocol.GameInfo;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedItemModelTest {

    @Test
    public void horizontalGroupCardReadsTheHorizontalPayload() throws Exception {
        // The feed item as the server encodes it, with its one payload.
        FeedItem sent = new FeedItem.Builder()
                .base_info(new FeedItemBaseInfo(FeedItemType.ITEM_TYPE_GAME_GROUP_HORIZONTAL, "f1", "r1", "hot", null))
                .game_group_horizontal(new GameGroupHorizontalItemData(
                        Collections.singletonList(new GameInfo.Builder().name("Racer").build()), "Row"))
                .build();
        // The parser from the default instance reads Wire's bytes directly. The resulting fields
        // are only right if both generated schemas use the same field numbers.
        GameFeedPb.FeedItem received = GameFeedPb.FeedItem.getDefaultInstance().getParserForType()
                .parseFrom(FeedItem.ADAPTER.encode(sent));

        List<FeedItemModel> models = FeedItemModelUtil.fromNewPb(Collections.singletonList(received));

        assertEquals("f1", models.get(0).baseInfo.feedId);
        // feedType is stored as the enum's numeric value, so the expected side uses getValue().
        assertEquals(FeedItemType.ITEM_TYPE_GAME_GROUP_HORIZONTAL.getValue(), models.get(0).baseInfo.feedType);
        // For a horizontal-group item the converter must build a HorizontalGroupItemDataModel. Any
        // other model type fails here, before the cast on the next line could throw.
        assertTrue(models.get(0).itemData instanceof HorizontalGroupItemDataModel);
        HorizontalGroupItemDataModel row = (HorizontalGroupItemDataModel) models.get(0).itemData;
        assertEquals("Row", row.title);
        assertEquals("Racer", row.games.get(0).name);
    }
}
