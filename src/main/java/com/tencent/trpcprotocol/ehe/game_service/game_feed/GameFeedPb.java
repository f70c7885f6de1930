/*
 * Builds a set of protobuf feed message types at runtime from schema text rather than from
 * generated code, and gives each one a typed Java view. The static descriptor is built once from
 * that text plus the GameInfoPb and Comment file descriptors. Every message class looks its type
 * up in that descriptor by simple name and keeps a shared default instance of it. Each class reads
 * fields through the DynamicPbMessage base by their schema names, passing nested types' default
 * instances as prototypes. Four Java enums carry the schema enums' numbers and add UNRECOGNIZED at
 * -1.
 */
package com.tencent.trpcprotocol.ehe.game_service.game_feed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Internal;
import com.tencent.trpcprotocol.ehe.common.DynamicPbMessage;
import com.tencent.trpcprotocol.ehe.common.comment.Comment;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.util.List;

/**
 * Feed messages of ehe/game_service/game_feed.proto (package trpc.ehe.game_service): a FeedItem carries its base info
 * and the one payload that its feed type names. Field numbers follow the Wire twins in com.tencent.ehe.protocol where
 * those exist.
 */
public final class GameFeedPb {
    /**
     * Built when GameFeedPb is first initialized, which any nested class triggers through type().
     * The schema text refers to .trpc.ehe.common.GameInfo, EvaluationInfo and ZennoRioInfo, so
     * those names must be declared in the two dependency descriptors passed last. Naming
     * GameInfoPb and Comment here also initializes those classes first. Getters find fields by
     * name strings, so adding a field means editing this text and adding a getter whose string
     * matches the new field's name exactly.
     */
    private static final Descriptors.FileDescriptor descriptor = DynamicPbMessage.file("ehe/game_service/game_feed.proto", "trpc.ehe.game_service",
            "enum FeedItemType { ITEM_TYPE_UNKNOWN = 0; ITEM_TYPE_RECENTLY_PLAYED = 1; ITEM_TYPE_GAME_GROUP_VERTICAL = 2; ITEM_TYPE_COMMENT = 3; " +
            "ITEM_TYPE_TOPIC = 4; ITEM_TYPE_GAME_SINGLE = 5; ITEM_TYPE_BANNER = 6; ITEM_TYPE_ARTICLE = 7; ITEM_TYPE_GAME_GROUP_HORIZONTAL = 8; " +
            "ITEM_TYPE_ACTIVITY_BANNER = 9; ITEM_TYPE_ACTIVITY = 10; ITEM_TYPE_DAILY_RECOMMEND_MATRIX = 11; ITEM_TYPE_SEARCH_GAME_SINGLE = 12; " +
            "ITEM_TYPE_ARTICLE_AND_TOPIC_COMPOSITE = 13; ITEM_TYPE_ADFREE_MYSTERY_BOX_STATUS = 14; ITEM_TYPE_WORLD_COMPOSITE = 15; " +
            "ITEM_TYPE_AD_CARD = 16; ITEM_TYPE_SEARCH_AD_CARD = 17; ITEM_TYPR_CLOUD_GAME_CARD = 18; ITEM_TYPR_H5_ACTIVITY_CARD = 19; } " +
            "enum BehaviorType { BEHAVIOR_TYPE_FOR_UNKNOWN = 0; BEHAVIOR_TYPE_FOR_DEFAULT = 1; BEHAVIOR_TYPE_FOR_SCHEMA = 2; } " +
            "enum ActivityBannerType { ACTIVITY_BANNER_TYPE_UNKNOWN = 0; ACTIVITY_BANNER_TYPE_COMPETITION = 1; ACTIVITY_BANNER_TYPE_LOTTERY = 2; } " +
            "enum AdCardType { AD_CARD_TYPE_UNKNOWN = 0; AD_CARD_TYPE_BIG_PIC = 1; AD_CARD_TYPE_LEFT_IMAGE = 2; } " +
            "message FeedItemBaseInfo { FeedItemType feed_type = 1; string id = 2; string ref_id = 3; string feed_label = 4; BehaviorType behavior_type = 5; } " +
            "message ActivityRecommendInfo { string activity_id = 1; string title = 2; string image = 3; string short_description = 4; string button_text = 5; " +
            "repeated string avatar_list = 6; string game_icon = 7; string label = 8; string banner_title = 9; string video_url = 10; } " +
            "message DailyRecommendItemData { repeated .trpc.ehe.common.GameInfo game_list = 1; repeated ActivityRecommendInfo activity_list = 2; " +
            "string title = 3; string short_description = 4; repeated string game_images = 5; } " +
            "message RecentlyPlayedItemData { repeated .trpc.ehe.common.GameInfo game_list = 1; string title = 2; } " +
            "message GameGroupVerticalItemData { repeated .trpc.ehe.common.GameInfo game_list = 1; string title = 2; } " +
            "message GameGroupHorizontalItemData { repeated .trpc.ehe.common.GameInfo game_list = 1; string title = 2; } " +
            "message CommentItemData { string title = 3; string desc = 4; repeated .trpc.ehe.common.EvaluationInfo evaluation_list = 5; } " +
            "message TopicItemData { string title = 1; string short_description = 2; repeated .trpc.ehe.common.GameInfo game_list = 3; int32 theme_type = 4; } " +
            "message GameSingleItemData { .trpc.ehe.common.GameInfo game = 1; repeated string recommend_tag = 2; repeated string recommend_desc = 3; } " +
            "message ArticleItemData { string title = 1; string short_description = 2; string content = 3; string image = 4; } " +
            "message ArticleAndTopicCompositeItemData { TopicItemData topic = 1; ArticleItemData article = 2; } " +
            "message ActivityBannerItemData { string title = 1; string short_description = 2; string image = 3; ActivityBannerType type = 4; string video = 5; " +
            "string video_poster = 6; } " +
            "message ActivityItemData { string title = 1; string short_description = 2; string image = 3; string video = 4; string video_poster = 5; } " +
            "message SearchGameSingleItemData { .trpc.ehe.common.GameInfo game = 1; } " +
            "message WorldCompositeItemData { } " +
            "message AdCardItemData { AdCardType ad_type = 1; } " +
            "message ZennoRioCardItemData { repeated .trpc.ehe.common.ZennoRioInfo cloud_games = 1; } " +
            "message H5ActivityCardItemData { string card_title = 1; string card_subtitle = 2; string card_summary = 3; string label_name = 4; " +
            "string card_picture = 5; string h5_link = 6; } " +
            "message FeedItem { FeedItemBaseInfo base_info = 1; DailyRecommendItemData daily_recommend = 2; RecentlyPlayedItemData recently_played = 3; " +
            "GameGroupVerticalItemData game_group_vertical = 4; CommentItemData comment = 5; TopicItemData topic = 6; GameSingleItemData game_single = 7; " +
            "ArticleItemData article = 8; GameGroupHorizontalItemData game_group_horizontal = 9; ActivityBannerItemData activity_banner = 10; " +
            "ActivityItemData activity = 11; SearchGameSingleItemData search_game_single = 12; ArticleAndTopicCompositeItemData article_topic_composite = 13; " +
            "WorldCompositeItemData world_composite = 14; AdCardItemData ad_card = 15; ZennoRioCardItemData zenno_rio_card = 16; " +
            "H5ActivityCardItemData h5_activity_card = 17; } ",
            GameInfoPb.getFileDescriptor(), Comment.getFileDescriptor());

    /**
     * Private and empty, and never called in this class: GameFeedPb only holds the descriptor, the
     * enums and the message classes.
     */
    private GameFeedPb() {
    }

    /**
     * Returns the one FileDescriptor instance built in the static initializer, the same on every
     * call.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Looks up a top-level message by its simple name in this file's package.
     * findMessageTypeByName returns null when no such message is declared, so every name passed
     * here must match the schema text exactly, including case.
     */
    private static Descriptors.Descriptor type(String name) {
        return descriptor.findMessageTypeByName(name);
    }

    /**
     * Each constant's number equals the number the schema text gives the same name; for example,
     * ITEM_TYPE_AD_CARD is 16 in both. Keep the two in step when adding a value. These numbers are
     * not FeedItem's field numbers: ITEM_TYPE_RECENTLY_PLAYED is 1, while recently_played is field
     * 3.
     */
    public enum FeedItemType implements Internal.EnumLite {
        ITEM_TYPE_UNKNOWN(0),
        ITEM_TYPE_RECENTLY_PLAYED(1),
        ITEM_TYPE_GAME_GROUP_VERTICAL(2),
        ITEM_TYPE_COMMENT(3),
        ITEM_TYPE_TOPIC(4),
        ITEM_TYPE_GAME_SINGLE(5),
        ITEM_TYPE_BANNER(6),
        ITEM_TYPE_ARTICLE(7),
        ITEM_TYPE_GAME_GROUP_HORIZONTAL(8),
        ITEM_TYPE_ACTIVITY_BANNER(9),
        ITEM_TYPE_ACTIVITY(10),
        ITEM_TYPE_DAILY_RECOMMEND_MATRIX(11),
        ITEM_TYPE_SEARCH_GAME_SINGLE(12),
        ITEM_TYPE_ARTICLE_AND_TOPIC_COMPOSITE(13),
        ITEM_TYPE_ADFREE_MYSTERY_BOX_STATUS(14),
        ITEM_TYPE_WORLD_COMPOSITE(15),
        ITEM_TYPE_AD_CARD(16),
        ITEM_TYPE_SEARCH_AD_CARD(17),
        ITEM_TYPR_CLOUD_GAME_CARD(18),
        ITEM_TYPR_H5_ACTIVITY_CARD(19),
        /**
         * A sentinel outside the schema's range; the schema text declares no value -1 in this enum
         * or in the three below.
         */
        UNRECOGNIZED(-1);

        /**
         * The schema number passed to the constructor. getNumber hands it to
         * DynamicPbMessage.number together with the constant itself instead of returning it
         * directly.
         */
        private final int value;

        FeedItemType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            // The result comes from DynamicPbMessage.number, which gets both this constant and its
            // stored value. Any handling of UNRECOGNIZED beyond storing -1 therefore happens
            // there, not in this enum.
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Mirrors the schema's BehaviorType numbers 0 to 2 one for one.
     * FeedItemBaseInfo.getBehaviorType is its only reader in this class.
     */
    public enum BehaviorType implements Internal.EnumLite {
        BEHAVIOR_TYPE_FOR_UNKNOWN(0),
        BEHAVIOR_TYPE_FOR_DEFAULT(1),
        BEHAVIOR_TYPE_FOR_SCHEMA(2),
        UNRECOGNIZED(-1);

        private final int value;

        BehaviorType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            // Same delegation as FeedItemType.getNumber.
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Numbers 0 to 2 match the schema's ActivityBannerType. It is read only from the
     * ActivityBannerItemData field named type.
     */
    public enum ActivityBannerType implements Internal.EnumLite {
        ACTIVITY_BANNER_TYPE_UNKNOWN(0),
        ACTIVITY_BANNER_TYPE_COMPETITION(1),
        ACTIVITY_BANNER_TYPE_LOTTERY(2),
        UNRECOGNIZED(-1);

        private final int value;

        ActivityBannerType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Numbers 0 to 2 match the schema's AdCardType. AdCardItemData.getAdType is its only reader
     * here.
     */
    public enum AdCardType implements Internal.EnumLite {
        AD_CARD_TYPE_UNKNOWN(0),
        AD_CARD_TYPE_BIG_PIC(1),
        AD_CARD_TYPE_LEFT_IMAGE(2),
        UNRECOGNIZED(-1);

        private final int value;

        AdCardType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Reached through FeedItem.getBaseInfo; its five fields are numbered 1 to 5 in the schema
     * text. Of its two enum fields, only feed_type has a raw-number getter (getFeedTypeValue).
     * behavior_type can be read only as a BehaviorType constant.
     */
    public static final class FeedItemBaseInfo extends DynamicPbMessage<FeedItemBaseInfo, DynamicPbMessage.Plain<FeedItemBaseInfo>> {
        /**
         * Built once when this class initializes, from the empty DynamicMessage of the type looked
         * up by name. getDefaultInstance returns it, and FeedItem passes it as the prototype when
         * reading base_info. Every message class below repeats this pattern with its own type
         * name.
         */
        private static final FeedItemBaseInfo DEFAULT_INSTANCE = new FeedItemBaseInfo(DynamicMessage.getDefaultInstance(type("FeedItemBaseInfo")));

        /**
         * Private, so instances come only from DEFAULT_INSTANCE or from the FeedItemBaseInfo::new
         * factory handed to the base class here. Plain::new is the matching factory for the Plain
         * type named in the class's type parameters.
         */
        private FeedItemBaseInfo(DynamicMessage data) {
            super(data, FeedItemBaseInfo::new, Plain::new);
        }

        public static FeedItemBaseInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public FeedItemType getFeedType() {
            // Passes the enum class so enumValue can map the stored feed_type onto a FeedItemType
            // constant. The field name string must be spelled as in the schema text.
            return enumValue("feed_type", FeedItemType.class);
        }

        public int getFeedTypeValue() {
            // Returns the stored feed_type as an int, where getFeedType returns a constant. Under
            // proto3, an unset enum field has the default number 0, which here is
            // ITEM_TYPE_UNKNOWN.
            return enumNumber("feed_type");
        }

        public String getId() {
            // The (String) cast here and in the other string getters assumes get yields a String
            // for a proto string field. A name that points at a non-string field would fail the
            // cast at runtime.
            return (String) get("id");
        }

        public String getRefId() {
            return (String) get("ref_id");
        }

        public String getFeedLabel() {
            return (String) get("feed_label");
        }

        public BehaviorType getBehaviorType() {
            return enumValue("behavior_type", BehaviorType.class);
        }
    }

    /**
     * Element type of DailyRecommendItemData's repeated activity_list. It has ten fields numbered
     * 1 to 10, and avatar_list is its only repeated one.
     */
    public static final class ActivityRecommendInfo extends DynamicPbMessage<ActivityRecommendInfo, DynamicPbMessage.Plain<ActivityRecommendInfo>> {
        private static final ActivityRecommendInfo DEFAULT_INSTANCE = new ActivityRecommendInfo(DynamicMessage.getDefaultInstance(type("ActivityRecommendInfo")));

        private ActivityRecommendInfo(DynamicMessage data) {
            super(data, ActivityRecommendInfo::new, Plain::new);
        }

        public static ActivityRecommendInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getActivityId() {
            return (String) get("activity_id");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getImage() {
            return (String) get("image");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        public String getButtonText() {
            return (String) get("button_text");
        }

        public List<String> getAvatarListList() {
            // values reads the repeated string field by name. A proto3 repeated field has no unset
            // state of its own; absent means zero elements.
            return values("avatar_list");
        }

        public String getGameIcon() {
            return (String) get("game_icon");
        }

        public String getLabel() {
            return (String) get("label");
        }

        public String getBannerTitle() {
            return (String) get("banner_title");
        }

        public String getVideoUrl() {
            return (String) get("video_url");
        }
    }

    /**
     * Payload of FeedItem.daily_recommend (field 2). It mixes two repeated message lists (GameInfo
     * from GameInfoPb and ActivityRecommendInfo from this file) with a title, a description and
     * repeated game_images strings.
     */
    public static final class DailyRecommendItemData extends DynamicPbMessage<DailyRecommendItemData, DynamicPbMessage.Plain<DailyRecommendItemData>> {
        private static final DailyRecommendItemData DEFAULT_INSTANCE = new DailyRecommendItemData(DynamicMessage.getDefaultInstance(type("DailyRecommendItemData")));

        private DailyRecommendItemData(DynamicMessage data) {
            super(data, DailyRecommendItemData::new, Plain::new);
        }

        public static DailyRecommendItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public List<GameInfoPb.GameInfo> getGameListList() {
            // messages takes the element type's default instance along with the field name. Here
            // that is GameInfoPb.GameInfo from the dependency file, which must be the type that
            // the schema's .trpc.ehe.common.GameInfo resolves to.
            return messages("game_list", GameInfoPb.GameInfo.getDefaultInstance());
        }

        public List<ActivityRecommendInfo> getActivityListList() {
            // The element prototype is ActivityRecommendInfo's default instance, so the first read
            // of this list also initializes that class if nothing has done so yet.
            return messages("activity_list", ActivityRecommendInfo.getDefaultInstance());
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        public List<String> getGameImagesList() {
            return values("game_images");
        }
    }

    /**
     * Payload of FeedItem.recently_played. It has the same two fields, with the same numbers, as
     * GameGroupVerticalItemData and GameGroupHorizontalItemData. They are still three distinct
     * schema types and three distinct Java classes.
     */
    public static final class RecentlyPlayedItemData extends DynamicPbMessage<RecentlyPlayedItemData, DynamicPbMessage.Plain<RecentlyPlayedItemData>> {
        private static final RecentlyPlayedItemData DEFAULT_INSTANCE = new RecentlyPlayedItemData(DynamicMessage.getDefaultInstance(type("RecentlyPlayedItemData")));

        private RecentlyPlayedItemData(DynamicMessage data) {
            super(data, RecentlyPlayedItemData::new, Plain::new);
        }

        public static RecentlyPlayedItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public List<GameInfoPb.GameInfo> getGameListList() {
            return messages("game_list", GameInfoPb.GameInfo.getDefaultInstance());
        }

        public String getTitle() {
            return (String) get("title");
        }
    }

    /**
     * Payload of FeedItem.game_group_vertical (field 4), with the same shape as
     * RecentlyPlayedItemData.
     */
    public static final class GameGroupVerticalItemData extends DynamicPbMessage<GameGroupVerticalItemData, DynamicPbMessage.Plain<GameGroupVerticalItemData>> {
        private static final GameGroupVerticalItemData DEFAULT_INSTANCE = new GameGroupVerticalItemData(DynamicMessage.getDefaultInstance(type("GameGroupVerticalItemData")));

        private GameGroupVerticalItemData(DynamicMessage data) {
            super(data, GameGroupVerticalItemData::new, Plain::new);
        }

        public static GameGroupVerticalItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public List<GameInfoPb.GameInfo> getGameListList() {
            return messages("game_list", GameInfoPb.GameInfo.getDefaultInstance());
        }

        public String getTitle() {
            return (String) get("title");
        }
    }

    /**
     * Payload of FeedItem.game_group_horizontal (field 9), while its feed type
     * ITEM_TYPE_GAME_GROUP_HORIZONTAL is 8.
     */
    public static final class GameGroupHorizontalItemData extends DynamicPbMessage<GameGroupHorizontalItemData, DynamicPbMessage.Plain<GameGroupHorizontalItemData>> {
        private static final GameGroupHorizontalItemData DEFAULT_INSTANCE = new GameGroupHorizontalItemData(DynamicMessage.getDefaultInstance(type("GameGroupHorizontalItemData")));

        private GameGroupHorizontalItemData(DynamicMessage data) {
            super(data, GameGroupHorizontalItemData::new, Plain::new);
        }

        public static GameGroupHorizontalItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public List<GameInfoPb.GameInfo> getGameListList() {
            return messages("game_list", GameInfoPb.GameInfo.getDefaultInstance());
        }

        public String getTitle() {
            return (String) get("title");
        }
    }

    /**
     * Payload of FeedItem.comment. Its schema numbers start at 3 (title is 3, desc is 4,
     * evaluation_list is 5), so numbers 1 and 2 are unused in this message's text.
     */
    public static final class CommentItemData extends DynamicPbMessage<CommentItemData, DynamicPbMessage.Plain<CommentItemData>> {
        private static final CommentItemData DEFAULT_INSTANCE = new CommentItemData(DynamicMessage.getDefaultInstance(type("CommentItemData")));

        private CommentItemData(DynamicMessage data) {
            super(data, CommentItemData::new, Plain::new);
        }

        public static CommentItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getDesc() {
            return (String) get("desc");
        }

        public List<Comment.EvaluationInfo> getEvaluationListList() {
            // Elements are EvaluationInfo from the Comment file descriptor, one of the two
            // dependencies passed when the descriptor is built.
            return messages("evaluation_list", Comment.EvaluationInfo.getDefaultInstance());
        }
    }

    /**
     * Payload of FeedItem.topic (field 6) and also of ArticleAndTopicCompositeItemData.topic, so a
     * change to this class affects both places.
     */
    public static final class TopicItemData extends DynamicPbMessage<TopicItemData, DynamicPbMessage.Plain<TopicItemData>> {
        private static final TopicItemData DEFAULT_INSTANCE = new TopicItemData(DynamicMessage.getDefaultInstance(type("TopicItemData")));

        private TopicItemData(DynamicMessage data) {
            super(data, TopicItemData::new, Plain::new);
        }

        public static TopicItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        public List<GameInfoPb.GameInfo> getGameListList() {
            return messages("game_list", GameInfoPb.GameInfo.getDefaultInstance());
        }

        public int getThemeType() {
            // theme_type is int32. The cast expects a boxed Integer, which is then unboxed to int.
            // Under proto3 defaults, an unset value is 0.
            return (Integer) get("theme_type");
        }
    }

    /**
     * Payload of FeedItem.game_single: one GameInfo plus two repeated string lists, recommend_tag
     * and recommend_desc. The schema keeps these as separate lists, so nothing here pairs their
     * elements by index.
     */
    public static final class GameSingleItemData extends DynamicPbMessage<GameSingleItemData, DynamicPbMessage.Plain<GameSingleItemData>> {
        private static final GameSingleItemData DEFAULT_INSTANCE = new GameSingleItemData(DynamicMessage.getDefaultInstance(type("GameSingleItemData")));

        private GameSingleItemData(DynamicMessage data) {
            super(data, GameSingleItemData::new, Plain::new);
        }

        public static GameSingleItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public GameInfoPb.GameInfo getGame() {
            // message takes the prototype for the singular game field, which is GameInfo's default
            // instance from GameInfoPb.
            return message("game", GameInfoPb.GameInfo.getDefaultInstance());
        }

        public List<String> getRecommendTagList() {
            return values("recommend_tag");
        }

        public List<String> getRecommendDescList() {
            return values("recommend_desc");
        }
    }

    /**
     * Payload of FeedItem.article (field 8) and of ArticleAndTopicCompositeItemData.article. It
     * has four string fields numbered 1 to 4.
     */
    public static final class ArticleItemData extends DynamicPbMessage<ArticleItemData, DynamicPbMessage.Plain<ArticleItemData>> {
        private static final ArticleItemData DEFAULT_INSTANCE = new ArticleItemData(DynamicMessage.getDefaultInstance(type("ArticleItemData")));

        private ArticleItemData(DynamicMessage data) {
            super(data, ArticleItemData::new, Plain::new);
        }

        public static ArticleItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        public String getContent() {
            return (String) get("content");
        }

        public String getImage() {
            return (String) get("image");
        }
    }

    /**
     * Holds one TopicItemData and one ArticleItemData in a single item. It is reached through
     * FeedItem.article_topic_composite, field 13, which is also the number of
     * ITEM_TYPE_ARTICLE_AND_TOPIC_COMPOSITE.
     */
    public static final class ArticleAndTopicCompositeItemData extends DynamicPbMessage<ArticleAndTopicCompositeItemData, DynamicPbMessage.Plain<ArticleAndTopicCompositeItemData>> {
        private static final ArticleAndTopicCompositeItemData DEFAULT_INSTANCE = new ArticleAndTopicCompositeItemData(DynamicMessage.getDefaultInstance(type("ArticleAndTopicCompositeItemData")));

        private ArticleAndTopicCompositeItemData(DynamicMessage data) {
            super(data, ArticleAndTopicCompositeItemData::new, Plain::new);
        }

        public static ArticleAndTopicCompositeItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public TopicItemData getTopic() {
            return message("topic", TopicItemData.getDefaultInstance());
        }

        public ArticleItemData getArticle() {
            return message("article", ArticleItemData.getDefaultInstance());
        }
    }

    /**
     * Payload of FeedItem.activity_banner (field 10; its feed type is 9). It shares its string
     * fields with ActivityItemData, but the enum field type sits at 4 here, so video is 5 and
     * video_poster is 6. In ActivityItemData those are 4 and 5.
     */
    public static final class ActivityBannerItemData extends DynamicPbMessage<ActivityBannerItemData, DynamicPbMessage.Plain<ActivityBannerItemData>> {
        private static final ActivityBannerItemData DEFAULT_INSTANCE = new ActivityBannerItemData(DynamicMessage.getDefaultInstance(type("ActivityBannerItemData")));

        private ActivityBannerItemData(DynamicMessage data) {
            super(data, ActivityBannerItemData::new, Plain::new);
        }

        public static ActivityBannerItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        public String getImage() {
            return (String) get("image");
        }

        public ActivityBannerType getType() {
            // This is the only enum getter in the class. Unlike FeedItemBaseInfo's feed_type,
            // there is no raw-number counterpart.
            return enumValue("type", ActivityBannerType.class);
        }

        public String getVideo() {
            return (String) get("video");
        }

        public String getVideoPoster() {
            return (String) get("video_poster");
        }
    }

    /**
     * Payload of FeedItem.activity (field 11), while ITEM_TYPE_ACTIVITY is 10.
     */
    public static final class ActivityItemData extends DynamicPbMessage<ActivityItemData, DynamicPbMessage.Plain<ActivityItemData>> {
        private static final ActivityItemData DEFAULT_INSTANCE = new ActivityItemData(DynamicMessage.getDefaultInstance(type("ActivityItemData")));

        private ActivityItemData(DynamicMessage data) {
            super(data, ActivityItemData::new, Plain::new);
        }

        public static ActivityItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        public String getImage() {
            return (String) get("image");
        }

        public String getVideo() {
            return (String) get("video");
        }

        public String getVideoPoster() {
            return (String) get("video_poster");
        }
    }

    /**
     * Payload of FeedItem.search_game_single, field 12, the same number as
     * ITEM_TYPE_SEARCH_GAME_SINGLE. Unlike GameSingleItemData, it has only the game field and no
     * recommend lists.
     */
    public static final class SearchGameSingleItemData extends DynamicPbMessage<SearchGameSingleItemData, DynamicPbMessage.Plain<SearchGameSingleItemData>> {
        private static final SearchGameSingleItemData DEFAULT_INSTANCE = new SearchGameSingleItemData(DynamicMessage.getDefaultInstance(type("SearchGameSingleItemData")));

        private SearchGameSingleItemData(DynamicMessage data) {
            super(data, SearchGameSingleItemData::new, Plain::new);
        }

        public static SearchGameSingleItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public GameInfoPb.GameInfo getGame() {
            return message("game", GameInfoPb.GameInfo.getDefaultInstance());
        }
    }

    /**
     * The schema gives this message no fields, so the class has no getters of its own. FeedItem's
     * field 14, world_composite, still holds it as a message.
     */
    public static final class WorldCompositeItemData extends DynamicPbMessage<WorldCompositeItemData, DynamicPbMessage.Plain<WorldCompositeItemData>> {
        private static final WorldCompositeItemData DEFAULT_INSTANCE = new WorldCompositeItemData(DynamicMessage.getDefaultInstance(type("WorldCompositeItemData")));

        private WorldCompositeItemData(DynamicMessage data) {
            super(data, WorldCompositeItemData::new, Plain::new);
        }

        public static WorldCompositeItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Payload of FeedItem.ad_card (field 15), with ad_type as its only field. FeedItem has no
     * field named after ITEM_TYPE_SEARCH_AD_CARD (17).
     */
    public static final class AdCardItemData extends DynamicPbMessage<AdCardItemData, DynamicPbMessage.Plain<AdCardItemData>> {
        private static final AdCardItemData DEFAULT_INSTANCE = new AdCardItemData(DynamicMessage.getDefaultInstance(type("AdCardItemData")));

        private AdCardItemData(DynamicMessage data) {
            super(data, AdCardItemData::new, Plain::new);
        }

        public static AdCardItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public AdCardType getAdType() {
            return enumValue("ad_type", AdCardType.class);
        }
    }

    /**
     * Payload of FeedItem.zenno_rio_card (field 16). Its repeated cloud_games elements are
     * GameInfoPb.ZennoRioInfo, which the schema names .trpc.ehe.common.ZennoRioInfo.
     */
    public static final class ZennoRioCardItemData extends DynamicPbMessage<ZennoRioCardItemData, DynamicPbMessage.Plain<ZennoRioCardItemData>> {
        private static final ZennoRioCardItemData DEFAULT_INSTANCE = new ZennoRioCardItemData(DynamicMessage.getDefaultInstance(type("ZennoRioCardItemData")));

        private ZennoRioCardItemData(DynamicMessage data) {
            super(data, ZennoRioCardItemData::new, Plain::new);
        }

        public static ZennoRioCardItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public List<GameInfoPb.ZennoRioInfo> getCloudGamesList() {
            return messages("cloud_games", GameInfoPb.ZennoRioInfo.getDefaultInstance());
        }
    }

    /**
     * Payload of FeedItem.h5_activity_card, field 17, which is FeedItem's last field. It has six
     * string fields numbered 1 to 6.
     */
    public static final class H5ActivityCardItemData extends DynamicPbMessage<H5ActivityCardItemData, DynamicPbMessage.Plain<H5ActivityCardItemData>> {
        private static final H5ActivityCardItemData DEFAULT_INSTANCE = new H5ActivityCardItemData(DynamicMessage.getDefaultInstance(type("H5ActivityCardItemData")));

        private H5ActivityCardItemData(DynamicMessage data) {
            super(data, H5ActivityCardItemData::new, Plain::new);
        }

        public static H5ActivityCardItemData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getCardTitle() {
            return (String) get("card_title");
        }

        public String getCardSubtitle() {
            return (String) get("card_subtitle");
        }

        public String getCardSummary() {
            return (String) get("card_summary");
        }

        public String getLabelName() {
            return (String) get("label_name");
        }

        public String getCardPicture() {
            return (String) get("card_picture");
        }

        public String getH5Link() {
            return (String) get("h5_link");
        }
    }

    /**
     * Top-level feed record: base_info plus sixteen payload fields, each of its own message type.
     * The schema declares them as plain fields, not a oneof, so nothing here stops several from
     * being set. Nothing ties base_info.feed_type to the field that is set either, and every
     * getter can be called whatever the type. Feed type numbers and field numbers differ; for
     * example, ITEM_TYPE_COMMENT is 3 while comment is field 5. ITEM_TYPE_BANNER,
     * ITEM_TYPE_ADFREE_MYSTERY_BOX_STATUS and ITEM_TYPE_SEARCH_AD_CARD have no field named after
     * them.
     */
    public static final class FeedItem extends DynamicPbMessage<FeedItem, DynamicPbMessage.Plain<FeedItem>> {
        /**
         * Built like the other default instances. Because each getter below names a payload
         * class's default instance, the first call to that getter initializes that payload class.
         */
        private static final FeedItem DEFAULT_INSTANCE = new FeedItem(DynamicMessage.getDefaultInstance(type("FeedItem")));

        private FeedItem(DynamicMessage data) {
            super(data, FeedItem::new, Plain::new);
        }

        public static FeedItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public FeedItemBaseInfo getBaseInfo() {
            // base_info is field 1 and the only field that is not a payload. None of the getters
            // below consult its feed_type.
            return message("base_info", FeedItemBaseInfo.getDefaultInstance());
        }

        public DailyRecommendItemData getDailyRecommend() {
            // daily_recommend is field 2, though ITEM_TYPE_DAILY_RECOMMEND_MATRIX is 11; field
            // numbers and feed type numbers follow separate sequences.
            return message("daily_recommend", DailyRecommendItemData.getDefaultInstance());
        }

        public RecentlyPlayedItemData getRecentlyPlayed() {
            return message("recently_played", RecentlyPlayedItemData.getDefaultInstance());
        }

        public GameGroupVerticalItemData getGameGroupVertical() {
            return message("game_group_vertical", GameGroupVerticalItemData.getDefaultInstance());
        }

        public CommentItemData getComment() {
            return message("comment", CommentItemData.getDefaultInstance());
        }

        public TopicItemData getTopic() {
            // This is the same TopicItemData type that ArticleAndTopicCompositeItemData.topic
            // holds, here at field 6.
            return message("topic", TopicItemData.getDefaultInstance());
        }

        public GameSingleItemData getGameSingle() {
            return message("game_single", GameSingleItemData.getDefaultInstance());
        }

        public ArticleItemData getArticle() {
            return message("article", ArticleItemData.getDefaultInstance());
        }

        public GameGroupHorizontalItemData getGameGroupHorizontal() {
            return message("game_group_horizontal", GameGroupHorizontalItemData.getDefaultInstance());
        }

        public ActivityBannerItemData getActivityBanner() {
            return message("activity_banner", ActivityBannerItemData.getDefaultInstance());
        }

        public ActivityItemData getActivity() {
            return message("activity", ActivityItemData.getDefaultInstance());
        }

        public SearchGameSingleItemData getSearchGameSingle() {
            return message("search_game_single", SearchGameSingleItemData.getDefaultInstance());
        }

        public ArticleAndTopicCompositeItemData getArticleTopicComposite() {
            return message("article_topic_composite", ArticleAndTopicCompositeItemData.getDefaultInstance());
        }

        public WorldCompositeItemData getWorldComposite() {
            // WorldCompositeItemData has no getters, so the returned value offers only what
            // DynamicPbMessage itself provides.
            return message("world_composite", WorldCompositeItemData.getDefaultInstance());
        }

        public AdCardItemData getAdCard() {
            return message("ad_card", AdCardItemData.getDefaultInstance());
        }

        public ZennoRioCardItemData getZennoRioCard() {
            return message("zenno_rio_card", ZennoRioCardItemData.getDefaultInstance());
        }

        public H5ActivityCardItemData getH5ActivityCard() {
            // This is the last field, 17. A new payload takes the next free number in the schema
            // text, plus a getter here whose name string matches the new field.
            return message("h5_activity_card", H5ActivityCardItemData.getDefaultInstance());
        }
    }
}
