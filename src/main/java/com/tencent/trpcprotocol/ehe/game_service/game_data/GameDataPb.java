/*
 * Declares the game-service schema as text, builds its file descriptor once on top of BasePb's and
 * GameInfoPb's, and wraps each message in a typed class. Requests are write-side: each has a
 * static newBuilder() and setters that store values by field name. Replies and article blocks are
 * read-side, with getters that cast named fields. The topic and article replies add parser() and
 * parseFrom for decoding. ArticleBlock carries a type number plus one nested message field per
 * block kind, and types such as GameInfo, GameTopicData and UserGameInfo come from GameInfoPb
 * rather than from this schema.
 */
package com.tencent.trpcprotocol.ehe.game_service.game_data;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.tencent.trpcprotocol.ehe.common.DynamicPbMessage;
import com.tencent.trpcprotocol.ehe.common.base.BasePb;
import com.tencent.trpcprotocol.ehe.common.game_info.GameInfoPb;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Messages of ehe/game_service/game_data.proto (package trpc.ehe.game_service): the topic, article, self game list and
 * topic detail requests and replies, and the blocks an article is made of. Field numbers follow the Wire twins in
 * com.tencent.ehe.protocol where those exist.
 */
public final class GameDataPb {
    /**
     * References starting with a dot, such as .trpc.ehe.common.BaseRequest, are full names in
     * package trpc.ehe.common; they resolve through the two dependency descriptors passed last.
     * Calling GameInfoPb.getFileDescriptor() here loads that class and builds its descriptor
     * first. Everything declared in this text belongs to trpc.ehe.game_service.
     */
    private static final Descriptors.FileDescriptor descriptor = DynamicPbMessage.file("ehe/game_service/game_data.proto", "trpc.ehe.game_service",
            "enum ArticleBlockType { ARTICLE_BLOCK_TYPE_HEADLINE = 0; ARTICLE_BLOCK_TYPE_TEXT = 1; ARTICLE_BLOCK_TYPE_IMAGE = 2; ARTICLE_BLOCK_TYPE_VIDEO = 3; " +
            "ARTICLE_BLOCK_TYPE_GAME = 4; ARTICLE_BLOCK_TYPE_PARAGRAPH_TITLE = 5; ARTICLE_BLOCK_TYPE_DIVIDER = 6; } " +
            "message HeadlineBlock { string title = 1; string image_url = 2; string video_url = 3; string poster = 4; uint32 width = 5; uint32 height = 6; } " +
            "message TextBlock { string content = 1; } " +
            "message ImageBlock { string url = 1; uint32 width = 2; uint32 height = 3; } " +
            "message VideoBlock { string poster = 1; string url = 2; uint32 width = 3; uint32 height = 4; } " +
            "message GameBlock { .trpc.ehe.common.GameInfo game = 1; } " +
            "message ParagraphTitleBlock { string title = 1; string icon = 2; } " +
            "message DividerBlock { uint32 height = 1; } " +
            "message ArticleBlock { ArticleBlockType type = 1; HeadlineBlock headline = 2; TextBlock text = 3; ImageBlock image = 4; VideoBlock video = 5; " +
            "GameBlock game = 6; ParagraphTitleBlock paragraph_title = 7; DividerBlock divider = 8; } " +
            "message GetGameTopicsRequest { .trpc.ehe.common.BaseRequest base_request = 1; uint32 page_index = 2; uint32 page_count = 3; bytes state = 4; } " +
            "message GetGameTopicsResponse { .trpc.ehe.common.BaseResponse base_response = 1; repeated .trpc.ehe.common.GameTopicData topics = 2; " +
            "bool has_next = 3; bytes state = 4; } " +
            "message GetGameArticlesRequest { .trpc.ehe.common.BaseRequest base_request = 1; uint32 page_index = 2; uint32 page_count = 3; bytes state = 4; } " +
            "message GetGameArticlesResponse { .trpc.ehe.common.BaseResponse base_response = 1; repeated .trpc.ehe.common.GameArticleData articles = 2; " +
            "bool has_next = 3; bytes state = 4; } " +
            "message GetSelfGameListResponse { .trpc.ehe.common.BaseResponse base_response = 1; string title = 2; string short_description = 3; " +
            "uint32 game_count = 4; repeated .trpc.ehe.common.UserGameInfo game_list = 5; } " +
            "message GetTopicDetailResponse { .trpc.ehe.common.BaseResponse base_response = 1; repeated .trpc.ehe.common.GameInfo games = 2; string title = 3; " +
            "string short_description = 4; string thumb_url = 5; bytes state = 6; int32 played_count = 7; } ",
            BasePb.getFileDescriptor(), GameInfoPb.getFileDescriptor());

    private GameDataPb() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Same lookup as in GameInfoPb, but against this file's descriptor only, so names declared in
     * the dependencies, such as "GameInfo", return null here. Those wrappers come from
     * GameInfoPb's own default instances instead.
     */
    private static Descriptors.Descriptor type(String name) {
        return descriptor.findMessageTypeByName(name);
    }

    /**
     * Numbers mirror ArticleBlockType in the schema. ARTICLE_BLOCK_TYPE_HEADLINE is 0, so an
     * ArticleBlock with no type set reads as a headline.
     */
    public enum ArticleBlockType implements Internal.EnumLite {
        ARTICLE_BLOCK_TYPE_HEADLINE(0),
        ARTICLE_BLOCK_TYPE_TEXT(1),
        ARTICLE_BLOCK_TYPE_IMAGE(2),
        ARTICLE_BLOCK_TYPE_VIDEO(3),
        ARTICLE_BLOCK_TYPE_GAME(4),
        ARTICLE_BLOCK_TYPE_PARAGRAPH_TITLE(5),
        ARTICLE_BLOCK_TYPE_DIVIDER(6),
        UNRECOGNIZED(-1);

        private final int value;

        ArticleBlockType(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Constants start at 1, so unlike the other enums in these files no constant carries 0;
     * UNRECOGNIZED is -1.
     */
    public enum DownloadPage implements Internal.EnumLite {
        CG_WAIT_LINE(1),
        CG_EXIT_RETENTION(2),
        CG_CONTROL_PANEL(3),
        UNRECOGNIZED(-1);

        private final int value;

        DownloadPage(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return DynamicPbMessage.number(this, value);
        }
    }

    /**
     * Holds title, image and video fields side by side in one block, numbered 1 to 6; like every
     * block class here it is read-only, passing Plain::new in place of a builder constructor.
     */
    public static final class HeadlineBlock extends DynamicPbMessage<HeadlineBlock, DynamicPbMessage.Plain<HeadlineBlock>> {
        private static final HeadlineBlock DEFAULT_INSTANCE = new HeadlineBlock(DynamicMessage.getDefaultInstance(type("HeadlineBlock")));

        private HeadlineBlock(DynamicMessage data) {
            super(data, HeadlineBlock::new, Plain::new);
        }

        public static HeadlineBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getImageUrl() {
            return (String) get("image_url");
        }

        public String getVideoUrl() {
            return (String) get("video_url");
        }

        public String getPoster() {
            return (String) get("poster");
        }

        /**
         * A uint32 read as a Java int: values above Integer.MAX_VALUE come back negative, for
         * example 4294967295 as -1. The same holds for every width and height getter in this file.
         */
        public int getWidth() {
            return (Integer) get("width");
        }

        public int getHeight() {
            return (Integer) get("height");
        }
    }

    /**
     * Has a single string field, content, as field 1.
     */
    public static final class TextBlock extends DynamicPbMessage<TextBlock, DynamicPbMessage.Plain<TextBlock>> {
        private static final TextBlock DEFAULT_INSTANCE = new TextBlock(DynamicMessage.getDefaultInstance(type("TextBlock")));

        private TextBlock(DynamicMessage data) {
            super(data, TextBlock::new, Plain::new);
        }

        public static TextBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getContent() {
            return (String) get("content");
        }
    }

    /**
     * Holds a url plus width and height, numbered 1 to 3; the sizes are uint32 read as int.
     */
    public static final class ImageBlock extends DynamicPbMessage<ImageBlock, DynamicPbMessage.Plain<ImageBlock>> {
        private static final ImageBlock DEFAULT_INSTANCE = new ImageBlock(DynamicMessage.getDefaultInstance(type("ImageBlock")));

        private ImageBlock(DynamicMessage data) {
            super(data, ImageBlock::new, Plain::new);
        }

        public static ImageBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getUrl() {
            return (String) get("url");
        }

        public int getWidth() {
            return (Integer) get("width");
        }

        public int getHeight() {
            return (Integer) get("height");
        }
    }

    /**
     * Holds the same kinds of values as HeadlineBlock's video fields but numbered differently:
     * poster is 1 and url is 2 here, while HeadlineBlock uses 3 for video_url and 4 for poster.
     */
    public static final class VideoBlock extends DynamicPbMessage<VideoBlock, DynamicPbMessage.Plain<VideoBlock>> {
        private static final VideoBlock DEFAULT_INSTANCE = new VideoBlock(DynamicMessage.getDefaultInstance(type("VideoBlock")));

        private VideoBlock(DynamicMessage data) {
            super(data, VideoBlock::new, Plain::new);
        }

        public static VideoBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getPoster() {
            return (String) get("poster");
        }

        public String getUrl() {
            return (String) get("url");
        }

        public int getWidth() {
            return (Integer) get("width");
        }

        public int getHeight() {
            return (Integer) get("height");
        }
    }

    /**
     * Wraps one .trpc.ehe.common.GameInfo, so this file's descriptor needs GameInfoPb's as a
     * dependency.
     */
    public static final class GameBlock extends DynamicPbMessage<GameBlock, DynamicPbMessage.Plain<GameBlock>> {
        private static final GameBlock DEFAULT_INSTANCE = new GameBlock(DynamicMessage.getDefaultInstance(type("GameBlock")));

        private GameBlock(DynamicMessage data) {
            super(data, GameBlock::new, Plain::new);
        }

        public static GameBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns GameInfoPb's wrapper, built from that class's default instance, because this
         * file's type() cannot find GameInfo.
         */
        public GameInfoPb.GameInfo getGame() {
            return message("game", GameInfoPb.GameInfo.getDefaultInstance());
        }
    }

    public static final class ParagraphTitleBlock extends DynamicPbMessage<ParagraphTitleBlock, DynamicPbMessage.Plain<ParagraphTitleBlock>> {
        private static final ParagraphTitleBlock DEFAULT_INSTANCE = new ParagraphTitleBlock(DynamicMessage.getDefaultInstance(type("ParagraphTitleBlock")));

        private ParagraphTitleBlock(DynamicMessage data) {
            super(data, ParagraphTitleBlock::new, Plain::new);
        }

        public static ParagraphTitleBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getIcon() {
            return (String) get("icon");
        }
    }

    /**
     * Has only a uint32 height, field 1, which an unset field leaves at 0.
     */
    public static final class DividerBlock extends DynamicPbMessage<DividerBlock, DynamicPbMessage.Plain<DividerBlock>> {
        private static final DividerBlock DEFAULT_INSTANCE = new DividerBlock(DynamicMessage.getDefaultInstance(type("DividerBlock")));

        private DividerBlock(DynamicMessage data) {
            super(data, DividerBlock::new, Plain::new);
        }

        public static DividerBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public int getHeight() {
            return (Integer) get("height");
        }
    }

    /**
     * Holds a type and one message field per block kind. The schema declares these as plain
     * fields, not a oneof, so more than one can be set at once. Type constants pair by name with
     * the getters below; for example, ARTICLE_BLOCK_TYPE_VIDEO (3) goes with getVideo().
     */
    public static final class ArticleBlock extends DynamicPbMessage<ArticleBlock, DynamicPbMessage.Plain<ArticleBlock>> {
        private static final ArticleBlock DEFAULT_INSTANCE = new ArticleBlock(DynamicMessage.getDefaultInstance(type("ArticleBlock")));

        private ArticleBlock(DynamicMessage data) {
            super(data, ArticleBlock::new, Plain::new);
        }

        public static ArticleBlock getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads through enumValue with ArticleBlockType, so the Java numbers above must match the
         * schema's.
         */
        public ArticleBlockType getType() {
            return enumValue("type", ArticleBlockType.class);
        }

        /**
         * Each block getter passes that block's default instance to message, which names the
         * wrapper class returned.
         */
        public HeadlineBlock getHeadline() {
            return message("headline", HeadlineBlock.getDefaultInstance());
        }

        public TextBlock getText() {
            return message("text", TextBlock.getDefaultInstance());
        }

        public ImageBlock getImage() {
            return message("image", ImageBlock.getDefaultInstance());
        }

        public VideoBlock getVideo() {
            return message("video", VideoBlock.getDefaultInstance());
        }

        public GameBlock getGame() {
            return message("game", GameBlock.getDefaultInstance());
        }

        public ParagraphTitleBlock getParagraphTitle() {
            return message("paragraph_title", ParagraphTitleBlock.getDefaultInstance());
        }

        public DividerBlock getDivider() {
            return message("divider", DividerBlock.getDefaultInstance());
        }
    }

    /**
     * Write-side request built with newBuilder() and the typed setters below; the class declares
     * no getters of its own.
     */
    public static final class GetGameTopicsRequest extends DynamicPbMessage<GetGameTopicsRequest, GetGameTopicsRequest.Builder> {
        private static final GetGameTopicsRequest DEFAULT_INSTANCE = new GetGameTopicsRequest(DynamicMessage.getDefaultInstance(type("GetGameTopicsRequest")));

        private GetGameTopicsRequest(DynamicMessage data) {
            super(data, GetGameTopicsRequest::new, Builder::new);
        }

        public static GetGameTopicsRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts from DEFAULT_INSTANCE's type, so a field never set keeps its protobuf default: 0
         * for page_index and page_count, and empty bytes for state.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.newBuilderForType();
        }

        public static final class Builder extends DynamicPbMessage.Builder<GetGameTopicsRequest, Builder> {
            private Builder(DynamicMessage.Builder data, GetGameTopicsRequest prototype) {
                super(data, prototype);
            }

            /**
             * Stores the BasePb.BaseRequest wrapper under base_request, field 1, whose type comes
             * from the BasePb dependency.
             */
            public Builder setBaseRequest(BasePb.BaseRequest value) {
                return set("base_request", value);
            }

            /**
             * page_index is uint32 on the wire but taken as an int here. A negative int is stored
             * as its unsigned bit pattern, so -1 goes out as 4294967295.
             */
            public Builder setPageIndex(int value) {
                return set("page_index", value);
            }

            public Builder setPageCount(int value) {
                return set("page_count", value);
            }

            /**
             * state has the bytes type here and in GetGameTopicsResponse, so a ByteString from
             * getState() there can be passed in unchanged.
             */
            public Builder setState(ByteString value) {
                return set("state", value);
            }
        }
    }

    /**
     * Read-side reply for a page of topics, decoded with parser() or parseFrom.
     */
    public static final class GetGameTopicsResponse extends DynamicPbMessage<GetGameTopicsResponse, DynamicPbMessage.Plain<GetGameTopicsResponse>> {
        private static final GetGameTopicsResponse DEFAULT_INSTANCE = new GetGameTopicsResponse(DynamicMessage.getDefaultInstance(type("GetGameTopicsResponse")));

        private GetGameTopicsResponse(DynamicMessage data) {
            super(data, GetGameTopicsResponse::new, Plain::new);
        }

        public static GetGameTopicsResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetGameTopicsResponse> parser() {
            return parser(DEFAULT_INSTANCE);
        }

        /**
         * Reads the stream to its end as one message. Malformed bytes raise
         * InvalidProtocolBufferException, which is an IOException, as do read failures.
         */
        public static GetGameTopicsResponse parseFrom(InputStream input) throws IOException {
            return parser().parseFrom(input);
        }

        public BasePb.BaseResponse getBaseResponse() {
            return message("base_response", BasePb.BaseResponse.getDefaultInstance());
        }

        /**
         * Elements are GameInfoPb.GameTopicData, declared in the dependency descriptor, so they
         * are wrapped with that class's default instance.
         */
        public List<GameInfoPb.GameTopicData> getTopicsList() {
            return messages("topics", GameInfoPb.GameTopicData.getDefaultInstance());
        }

        /**
         * has_next and state are fields of their own, read as sent; neither is derived from the
         * length of the topics list.
         */
        public boolean getHasNext() {
            return (Boolean) get("has_next");
        }

        public ByteString getState() {
            return (ByteString) get("state");
        }
    }

    /**
     * Same field names, types and numbers as GetGameTopicsRequest, but a separate message and Java
     * type, so one cannot be passed where the other is expected.
     */
    public static final class GetGameArticlesRequest extends DynamicPbMessage<GetGameArticlesRequest, GetGameArticlesRequest.Builder> {
        private static final GetGameArticlesRequest DEFAULT_INSTANCE = new GetGameArticlesRequest(DynamicMessage.getDefaultInstance(type("GetGameArticlesRequest")));

        private GetGameArticlesRequest(DynamicMessage data) {
            super(data, GetGameArticlesRequest::new, Builder::new);
        }

        public static GetGameArticlesRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Like GetGameTopicsRequest.newBuilder(), this starts from the default instance, so unset
         * fields keep their protobuf defaults.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.newBuilderForType();
        }

        public static final class Builder extends DynamicPbMessage.Builder<GetGameArticlesRequest, Builder> {
            private Builder(DynamicMessage.Builder data, GetGameArticlesRequest prototype) {
                super(data, prototype);
            }

            public Builder setBaseRequest(BasePb.BaseRequest value) {
                return set("base_request", value);
            }

            public Builder setPageIndex(int value) {
                return set("page_index", value);
            }

            /**
             * page_count is uint32 on the wire; a negative int is kept as its unsigned bit pattern
             * rather than rejected here.
             */
            public Builder setPageCount(int value) {
                return set("page_count", value);
            }

            public Builder setState(ByteString value) {
                return set("state", value);
            }
        }
    }

    /**
     * Mirrors GetGameTopicsResponse field for field, with GameArticleData elements in place of
     * topics.
     */
    public static final class GetGameArticlesResponse extends DynamicPbMessage<GetGameArticlesResponse, DynamicPbMessage.Plain<GetGameArticlesResponse>> {
        private static final GetGameArticlesResponse DEFAULT_INSTANCE = new GetGameArticlesResponse(DynamicMessage.getDefaultInstance(type("GetGameArticlesResponse")));

        private GetGameArticlesResponse(DynamicMessage data) {
            super(data, GetGameArticlesResponse::new, Plain::new);
        }

        public static GetGameArticlesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GetGameArticlesResponse> parser() {
            return parser(DEFAULT_INSTANCE);
        }

        /**
         * Consumes the whole stream as one message and throws IOException on a read failure or
         * malformed bytes.
         */
        public static GetGameArticlesResponse parseFrom(InputStream input) throws IOException {
            return parser().parseFrom(input);
        }

        public BasePb.BaseResponse getBaseResponse() {
            return message("base_response", BasePb.BaseResponse.getDefaultInstance());
        }

        /**
         * Elements are wrapped as GameInfoPb.GameArticleData using that class's default instance.
         */
        public List<GameInfoPb.GameArticleData> getArticlesList() {
            return messages("articles", GameInfoPb.GameArticleData.getDefaultInstance());
        }

        public boolean getHasNext() {
            return (Boolean) get("has_next");
        }

        public ByteString getState() {
            return (ByteString) get("state");
        }
    }

    /**
     * Read-only reply carrying a title, a description, a count and the user's games as
     * UserGameInfo.
     */
    public static final class GetSelfGameListResponse extends DynamicPbMessage<GetSelfGameListResponse, DynamicPbMessage.Plain<GetSelfGameListResponse>> {
        private static final GetSelfGameListResponse DEFAULT_INSTANCE = new GetSelfGameListResponse(DynamicMessage.getDefaultInstance(type("GetSelfGameListResponse")));

        private GetSelfGameListResponse(DynamicMessage data) {
            super(data, GetSelfGameListResponse::new, Plain::new);
        }

        public static GetSelfGameListResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        /**
         * game_count is its own uint32 field, read as sent and not computed from
         * getGameListList().size(), so the two values can differ.
         */
        public int getGameCount() {
            return (Integer) get("game_count");
        }

        /**
         * Elements are UserGameInfo, so each game's type and collected type come back as raw
         * numbers through that class.
         */
        public List<GameInfoPb.UserGameInfo> getGameListList() {
            return messages("game_list", GameInfoPb.UserGameInfo.getDefaultInstance());
        }
    }

    /**
     * Read-only reply listing a topic's games along with its title, description, thumbnail and
     * play count.
     */
    public static final class GetTopicDetailResponse extends DynamicPbMessage<GetTopicDetailResponse, DynamicPbMessage.Plain<GetTopicDetailResponse>> {
        private static final GetTopicDetailResponse DEFAULT_INSTANCE = new GetTopicDetailResponse(DynamicMessage.getDefaultInstance(type("GetTopicDetailResponse")));

        private GetTopicDetailResponse(DynamicMessage data) {
            super(data, GetTopicDetailResponse::new, Plain::new);
        }

        public static GetTopicDetailResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Elements are plain GameInfo, not UserGameInfo, so no per-user play data comes with them.
         */
        public List<GameInfoPb.GameInfo> getGamesList() {
            return messages("games", GameInfoPb.GameInfo.getDefaultInstance());
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getShortDescription() {
            return (String) get("short_description");
        }

        public String getThumbUrl() {
            return (String) get("thumb_url");
        }

        /**
         * played_count is int32, which is signed on the wire unlike the uint32 and uint64 counts
         * elsewhere, so a negative value here is a genuine negative and not a wrapped unsigned
         * one.
         */
        public int getPlayedCount() {
            return (Integer) get("played_count");
        }
    }
}
