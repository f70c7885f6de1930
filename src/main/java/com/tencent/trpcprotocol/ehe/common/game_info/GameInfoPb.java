/*
 * Declares the game-info protobuf schema as text, builds one file descriptor from it when the
 * class loads, and wraps each message type in a typed class whose getters read named fields. Each
 * wrapper builds its default instance through type(). That call runs from a nested class's static
 * initializer, so it loads this outer class, and its descriptor, before any wrapper exists.
 * GameDataPb builds on these types by passing getFileDescriptor() as a dependency. The Java enums
 * repeat the schema's enum numbers by hand, so the two must stay equal whenever either changes.
 */
package com.tencent.trpcprotocol.ehe.common.game_info;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.tencent.trpcprotocol.ehe.common.DynamicPbMessage;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;

import java.util.List;

/**
 * Messages of ehe/common/game_info.proto (package trpc.ehe.common), shared by the feed, data, comment and
 * collection services. Field numbers follow the Wire twins in com.tencent.ehe.protocol where those exist.
 */
public final class GameInfoPb {
    /**
     * Built once from the proto file name, package and schema text. BasePb's descriptor is passed
     * because GameInfo.stat_info names .trpc.ehe.common.StatInfo, which this text does not
     * declare. Any message or field renamed in this text must also change in the type() calls and
     * getter strings below, since they look things up by name.
     */
    private static final Descriptors.FileDescriptor descriptor = DynamicPbMessage.file("ehe/common/game_info.proto", "trpc.ehe.common",
            "enum GameType { GAME_TYPE_MINIGAME = 0; GAME_TYPE_MIDGAME = 1; GAME_TYPE_ZENNORIO = 2; GAME_TYPE_UNKNOWN = 3; } " +
            "enum GameCollectedType { COLLECTED_REASON_UNKNOWN = 0; COLLECTED_REASON_NORMAL = 1; COLLECTED_REASON_CHANNEL = 2; } " +
            "enum OpsTagType { OPS_TAG_TYPE_UNKNOWN = 0; OPS_TAG_TYPE_RANK = 1; OPS_TAG_TYPE_EDIT = 2; OPS_TAG_TYPE_GAME = 3; OPS_TAG_TYPE_TOPIC = 4; } " +
            "enum GameRankType { RANK_TYPE_UNKNOWN = 0; RANK_TYPE_HOT = 1; RANK_TYPE_POPULAR = 2; RANK_TYPE_NEW = 3; } " +
            "enum GameThumbOrientation { ORIENTATION_DEFAULT = 0; ORIENTATION_VERTICAL = 1; ORIENTATION_HORIZONTAL = 2; } " +
            "message TagInfo { string tag_id = 1; string name = 2; } " +
            "message GameThumb { GameThumbOrientation orientation = 1; string thumb_url = 2; } " +
            "message OpsRankTag { GameRankType rank_type = 1; uint32 game_position = 2; } " +
            "message GameInfo { string name = 1; string path = 2; string appid = 3; uint32 version = 4; string avatar = 5; string banner = 6; " +
            "string short_description = 7; repeated TagInfo tag_info_list = 8; string developer = 9; repeated GameThumb thumbs = 10; " +
            "string video_url = 11; string label = 12; string banner_title = 13; string video_poster_url = 14; bool collected = 15; " +
            "uint32 player_count = 16; OpsTagType ops_tag_type = 17; OpsRankTag rank_tag = 18; .trpc.ehe.common.StatInfo stat_info = 22; } " +
            "message ZennoRioInfo { string entrance_id = 1; string game_name = 2; string sub_title = 3; string pkg_name = 4; string icon = 5; " +
            "string picture = 6; string color = 7; } " +
            "message UserGameInfo { GameInfo game_info = 1; uint64 last_played_time = 2; uint64 total_played_time = 3; uint64 total_played_count = 4; " +
            "bool collected = 5; GameCollectedType collected_type = 6; string collected_label = 7; GameType game_type = 8; ZennoRioInfo zenno_rio_info = 9; } " +
            "message GameTopicData { uint64 id = 1; string title = 2; string short_description = 3; string image = 4; repeated GameInfo game_list = 5; " +
            "uint64 played_games_count = 6; uint64 played_users_count = 7; } " +
            "message GameArticleData { uint64 id = 1; string title = 2; string short_description = 3; string content = 4; string image = 5; " +
            "uint64 publish_time = 6; } ",
            BasePb.getFileDescriptor());

    private GameInfoPb() {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return descriptor;
    }

    /**
     * Looks up a top-level message by its simple name, such as "GameInfo". findMessageTypeByName
     * returns null for a name the schema text does not declare, so each DEFAULT_INSTANCE below
     * depends on its string matching a message in the text exactly.
     */
    private static Descriptors.Descriptor type(String name) {
        return descriptor.findMessageTypeByName(name);
    }

    /**
     * Numbers mirror GameType in the schema text. The zero value, which an unset game_type holds,
     * is GAME_TYPE_MINIGAME, not GAME_TYPE_UNKNOWN (3). UNRECOGNIZED carries -1, outside every
     * declared value.
     */
    public enum GameType implements Internal.EnumLite {
        GAME_TYPE_MINIGAME(0),
        GAME_TYPE_MIDGAME(1),
        GAME_TYPE_ZENNORIO(2),
        GAME_TYPE_UNKNOWN(3),
        UNRECOGNIZED(-1);

        private final int value;

        GameType(int value) {
            this.value = value;
        }

        /**
         * Hands the stored value to DynamicPbMessage.number instead of returning it directly;
         * every enum in both files follows this pattern.
         */
        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }

        /**
         * Int-taking alias for forNumber, alongside the enum's built-in valueOf(String); both
         * overloads exist side by side.
         */
        public static GameType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Passes this class and the wire number to DynamicPbMessage.forNumber. The number to give
         * is the schema value, for example 2 for GAME_TYPE_ZENNORIO as returned by
         * UserGameInfo.getGameTypeValue().
         */
        public static GameType forNumber(int value) {
            return DynamicPbMessage.forNumber(GameType.class, value);
        }
    }

    /**
     * Numbered as in the schema; COLLECTED_REASON_UNKNOWN is the zero value that an unset
     * collected_type holds.
     */
    public enum GameCollectedType implements Internal.EnumLite {
        COLLECTED_REASON_UNKNOWN(0),
        COLLECTED_REASON_NORMAL(1),
        COLLECTED_REASON_CHANNEL(2),
        UNRECOGNIZED(-1);

        private final int value;

        GameCollectedType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }

        public static GameCollectedType valueOf(int value) {
            return forNumber(value);
        }

        public static GameCollectedType forNumber(int value) {
            return DynamicPbMessage.forNumber(GameCollectedType.class, value);
        }
    }

    /**
     * Declares only getNumber, with no forNumber of its own; GameInfo.getOpsTagType reads it
     * through enumValue with this class instead.
     */
    public enum OpsTagType implements Internal.EnumLite {
        OPS_TAG_TYPE_UNKNOWN(0),
        OPS_TAG_TYPE_RANK(1),
        OPS_TAG_TYPE_EDIT(2),
        OPS_TAG_TYPE_GAME(3),
        OPS_TAG_TYPE_TOPIC(4),
        UNRECOGNIZED(-1);

        private final int value;

        OpsTagType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Read by OpsRankTag.getRankType; RANK_TYPE_UNKNOWN is number 0, so a tag without rank_type
     * reports it.
     */
    public enum GameRankType implements Internal.EnumLite {
        RANK_TYPE_UNKNOWN(0),
        RANK_TYPE_HOT(1),
        RANK_TYPE_POPULAR(2),
        RANK_TYPE_NEW(3),
        UNRECOGNIZED(-1);

        private final int value;

        GameRankType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Read by GameThumb.getOrientation; ORIENTATION_DEFAULT (0) is what an unset orientation
     * holds.
     */
    public enum GameThumbOrientation implements Internal.EnumLite {
        ORIENTATION_DEFAULT(0),
        ORIENTATION_VERTICAL(1),
        ORIENTATION_HORIZONTAL(2),
        UNRECOGNIZED(-1);

        private final int value;

        GameThumbOrientation(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Read-only wrapper: Plain::new is passed where GameInfo passes its Builder constructor, so no
     * typed setters exist. The constructor is private, and DEFAULT_INSTANCE is built from
     * type("TagInfo").
     */
    public static final class TagInfo extends DynamicPbMessage<TagInfo, DynamicPbMessage.Plain<TagInfo>> {
        private static final TagInfo DEFAULT_INSTANCE = new TagInfo(DynamicMessage.getDefaultInstance(type("TagInfo")));

        private TagInfo(DynamicMessage data) {
            super(data, TagInfo::new, Plain::new);
        }

        public static TagInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each cast follows the Java type protobuf uses for the field's type: string gives String,
         * uint32 gives Integer, uint64 gives Long and bool gives Boolean. The name passed to get
         * must match the field name in the schema text.
         */
        public String getTagId() {
            return (String) get("tag_id");
        }

        public String getName() {
            return (String) get("name");
        }
    }

    public static final class GameThumb extends DynamicPbMessage<GameThumb, DynamicPbMessage.Plain<GameThumb>> {
        private static final GameThumb DEFAULT_INSTANCE = new GameThumb(DynamicMessage.getDefaultInstance(type("GameThumb")));

        private GameThumb(DynamicMessage data) {
            super(data, GameThumb::new, Plain::new);
        }

        public static GameThumb getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads the enum field by name and enum class, so the Java constants' numbers must line up
         * with GameThumbOrientation in the schema.
         */
        public GameThumbOrientation getOrientation() {
            return enumValue("orientation", GameThumbOrientation.class);
        }

        public String getThumbUrl() {
            return (String) get("thumb_url");
        }
    }

    public static final class OpsRankTag extends DynamicPbMessage<OpsRankTag, DynamicPbMessage.Plain<OpsRankTag>> {
        private static final OpsRankTag DEFAULT_INSTANCE = new OpsRankTag(DynamicMessage.getDefaultInstance(type("OpsRankTag")));

        private OpsRankTag(DynamicMessage data) {
            super(data, OpsRankTag::new, Plain::new);
        }

        public static OpsRankTag getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public GameRankType getRankType() {
            return enumValue("rank_type", GameRankType.class);
        }

        /**
         * A uint32 comes back as a signed Java int, so positions above Integer.MAX_VALUE read as
         * negative; for example, 4294967295 reads as -1.
         */
        public int getGamePosition() {
            return (Integer) get("game_position");
        }
    }

    /**
     * Empty interface over MessageOrBuilder; both GameInfo and GameInfo.Builder implement it, so
     * code can accept either through one type.
     */
    public interface GameInfoOrBuilder extends MessageOrBuilder {
    }

    /**
     * Unlike the Plain wrappers, it has a real Builder, so a changed copy can be made through
     * newBuilder(prototype). Its schema numbers fields 1 to 18 and then 22, leaving 19 to 21
     * undeclared.
     */
    public static final class GameInfo extends DynamicPbMessage<GameInfo, GameInfo.Builder> implements GameInfoOrBuilder {
        private static final GameInfo DEFAULT_INSTANCE = new GameInfo(DynamicMessage.getDefaultInstance(type("GameInfo")));

        private GameInfo(DynamicMessage data) {
            super(data, GameInfo::new, Builder::new);
        }

        public static GameInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts a builder from an existing message through toBuilder, so fields set on prototype
         * carry over; passing getDefaultInstance() starts from an empty GameInfo.
         */
        public static Builder newBuilder(GameInfo prototype) {
            return prototype.toBuilder();
        }

        /**
         * Parser bound to DEFAULT_INSTANCE's message type; UserGameInfo.parser() uses the same
         * pattern.
         */
        public static Parser<GameInfo> parser() {
            return parser(DEFAULT_INSTANCE);
        }

        public String getName() {
            return (String) get("name");
        }

        public String getPath() {
            return (String) get("path");
        }

        public String getAppid() {
            return (String) get("appid");
        }

        public int getVersion() {
            return (Integer) get("version");
        }

        public String getAvatar() {
            return (String) get("avatar");
        }

        public String getBanner() {
            return (String) get("banner");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        /**
         * Repeated message field; the default instance passed to messages names TagInfo as the
         * element type of the returned list.
         */
        public List<TagInfo> getTagInfoListList() {
            return messages("tag_info_list", TagInfo.getDefaultInstance());
        }

        public String getDeveloper() {
            return (String) get("developer");
        }

        public List<GameThumb> getThumbsList() {
            return messages("thumbs", GameThumb.getDefaultInstance());
        }

        public String getVideoUrl() {
            return (String) get("video_url");
        }

        public String getLabel() {
            return (String) get("label");
        }

        public String getBannerTitle() {
            return (String) get("banner_title");
        }

        public String getVideoPosterUrl() {
            return (String) get("video_poster_url");
        }

        /**
         * This is GameInfo's own collected field (15), separate from UserGameInfo's collected
         * field (5).
         */
        public boolean getCollected() {
            return (Boolean) get("collected");
        }

        public int getPlayerCount() {
            return (Integer) get("player_count");
        }

        public OpsTagType getOpsTagType() {
            return enumValue("ops_tag_type", OpsTagType.class);
        }

        /**
         * Nested single message; OpsRankTag's default instance names the result type. ops_tag_type
         * (17) and rank_tag (18) are separate fields, and neither getter checks the other.
         */
        public OpsRankTag getRankTag() {
            return message("rank_tag", OpsRankTag.getDefaultInstance());
        }

        /**
         * Wraps the value as BasePb.StatInfo using that class's default instance, not this file's
         * type(), which cannot find a message declared in BasePb.
         */
        public BasePb.StatInfo getStatInfo() {
            return message("stat_info", BasePb.StatInfo.getDefaultInstance());
        }

        /**
         * Implements GameInfoOrBuilder alongside GameInfo and declares no setters of its own, so
         * changes go through what DynamicPbMessage.Builder offers.
         */
        public static final class Builder extends DynamicPbMessage.Builder<GameInfo, Builder> implements GameInfoOrBuilder {
            private Builder(DynamicMessage.Builder data, GameInfo prototype) {
                super(data, prototype);
            }
        }
    }

    /**
     * Read-only wrapper, reached through UserGameInfo.getZennoRioInfo; all seven of its fields are
     * strings.
     */
    public static final class ZennoRioInfo extends DynamicPbMessage<ZennoRioInfo, DynamicPbMessage.Plain<ZennoRioInfo>> {
        private static final ZennoRioInfo DEFAULT_INSTANCE = new ZennoRioInfo(DynamicMessage.getDefaultInstance(type("ZennoRioInfo")));

        private ZennoRioInfo(DynamicMessage data) {
            super(data, ZennoRioInfo::new, Plain::new);
        }

        public static ZennoRioInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getEntranceId() {
            return (String) get("entrance_id");
        }

        public String getGameName() {
            return (String) get("game_name");
        }

        public String getSubTitle() {
            return (String) get("sub_title");
        }

        public String getPkgName() {
            return (String) get("pkg_name");
        }

        public String getIcon() {
            return (String) get("icon");
        }

        public String getPicture() {
            return (String) get("picture");
        }

        public String getColor() {
            return (String) get("color");
        }
    }

    public interface UserGameInfoOrBuilder extends MessageOrBuilder {
    }

    /**
     * Pairs a nested GameInfo with per-user play data; like GameInfo, it has a builder class and a
     * parser().
     */
    public static final class UserGameInfo extends DynamicPbMessage<UserGameInfo, UserGameInfo.UserGameInfoBuilder> implements UserGameInfoOrBuilder {
        private static final UserGameInfo DEFAULT_INSTANCE = new UserGameInfo(DynamicMessage.getDefaultInstance(type("UserGameInfo")));

        private UserGameInfo(DynamicMessage data) {
            super(data, UserGameInfo::new, UserGameInfoBuilder::new);
        }

        public static UserGameInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserGameInfo> parser() {
            return parser(DEFAULT_INSTANCE);
        }

        /**
         * This GameInfo's own collected field is distinct from collected (5) in this message, and
         * each is read exactly as sent.
         */
        public GameInfo getGameInfo() {
            return message("game_info", GameInfo.getDefaultInstance());
        }

        /**
         * A uint64 comes back as a signed long, so values at or above 2^63 read negative; for
         * example, 18446744073709551615 reads as -1.
         */
        public long getLastPlayedTime() {
            return (Long) get("last_played_time");
        }

        public long getTotalPlayedTime() {
            return (Long) get("total_played_time");
        }

        public long getTotalPlayedCount() {
            return (Long) get("total_played_count");
        }

        public boolean getCollected() {
            return (Boolean) get("collected");
        }

        /**
         * Returns the raw enum number rather than a constant, for example 2 for
         * COLLECTED_REASON_CHANNEL per the schema; GameCollectedType.forNumber turns it into a
         * constant.
         */
        public int getCollectedTypeValue() {
            return enumNumber("collected_type");
        }

        public String getCollectedLabel() {
            return (String) get("collected_label");
        }

        /**
         * Also a raw number; pass it to GameType.forNumber to get a constant.
         */
        public int getGameTypeValue() {
            return enumNumber("game_type");
        }

        public ZennoRioInfo getZennoRioInfo() {
            return message("zenno_rio_info", ZennoRioInfo.getDefaultInstance());
        }

        /**
         * The constructor takes builder data plus a prototype, matching the
         * UserGameInfoBuilder::new reference that the outer constructor passes to its base.
         */
        public static final class UserGameInfoBuilder extends DynamicPbMessage.Builder<UserGameInfo, UserGameInfoBuilder> implements UserGameInfoOrBuilder {
            private UserGameInfoBuilder(DynamicMessage.Builder data, UserGameInfo prototype) {
                super(data, prototype);
            }
        }
    }

    public static final class GameTopicData extends DynamicPbMessage<GameTopicData, DynamicPbMessage.Plain<GameTopicData>> {
        private static final GameTopicData DEFAULT_INSTANCE = new GameTopicData(DynamicMessage.getDefaultInstance(type("GameTopicData")));

        private GameTopicData(DynamicMessage data) {
            super(data, GameTopicData::new, Plain::new);
        }

        public static GameTopicData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public long getId() {
            return (Long) get("id");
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

        /**
         * Each element is wrapped as GameInfo. played_games_count and played_users_count are
         * separate fields, not derived from this list.
         */
        public List<GameInfo> getGameListList() {
            return messages("game_list", GameInfo.getDefaultInstance());
        }

        public long getPlayedGamesCount() {
            return (Long) get("played_games_count");
        }

        public long getPlayedUsersCount() {
            return (Long) get("played_users_count");
        }
    }

    public static final class GameArticleData extends DynamicPbMessage<GameArticleData, DynamicPbMessage.Plain<GameArticleData>> {
        private static final GameArticleData DEFAULT_INSTANCE = new GameArticleData(DynamicMessage.getDefaultInstance(type("GameArticleData")));

        private GameArticleData(DynamicMessage data) {
            super(data, GameArticleData::new, Plain::new);
        }

        public static GameArticleData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public long getId() {
            return (Long) get("id");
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

        public long getPublishTime() {
            // publish_time is a uint64 read as long, so the same wrap to negative applies above
            // 2^63; this code fixes no time unit.
            return (Long) get("publish_time");
        }
    }
}
