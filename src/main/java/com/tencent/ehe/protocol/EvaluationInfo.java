/*
 * Holds one evaluation entry as an immutable proto3 message: evaluation id, author summary, text
 * content, creation time, game info, comment and like counts, played time, images, an optional
 * video, a self-praised flag, game id and game score. Incoming bytes go through
 * ProtoAdapter_EvaluationInfo.decode into a Builder, and build() hands the Builder's fields to the
 * full constructor. Outgoing messages go through encode, which writes fields in tag order and
 * skips values equal to their proto3 default. newBuilder copies a message back into a Builder for
 * edits or redaction. Unknown fields ride along through each path, and hashCode is cached after
 * its first computation.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class EvaluationInfo extends Message<EvaluationInfo, EvaluationInfo.Builder> {
    /**
     * This single adapter instance is passed to the Message superclass by every constructor call,
     * so each serialization of an EvaluationInfo goes through ProtoAdapter_EvaluationInfo below.
     */
    public static final ProtoAdapter<EvaluationInfo> ADAPTER = new ProtoAdapter_EvaluationInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GAME_ID = "";

    /**
     * 文章id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "evaluationId",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final long evaluation_id;

    /**
     * 文章作者
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.ehe.protocol.UserSummary#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final UserSummary user;

    /**
     * 内容
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String content;

    /**
     * 创建时间
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "createTime",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final long create_time;

    /**
     * 游戏对象
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
            jsonName = "gameInfo",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final GameInfo game_info;

    /**
     * 评论数量
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "commentCount",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int comment_count;

    /**
     * 赞同数量
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "likeCount",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int like_count;

    /**
     * 游玩时长
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "playedTime",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int played_time;

    /**
     * 评测的图片列表
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.ehe.protocol.EvaluationImageInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<EvaluationImageInfo> images;

    /**
     * 评测的游戏视频
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.ehe.protocol.EvaluationVideoInfo#ADAPTER"
    )
    public final EvaluationVideoInfo video;

    /**
     * 自己是否已经赞同
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "selfPraised",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int self_praised;

    /**
     * 游戏id
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "gameId"
    )
    public final String game_id;

    /**
     * 游戏评分
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            jsonName = "gameScore",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int game_score;

    /**
     * Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields and
     * re-encodes only its thirteen declared tags.
     */
    public EvaluationInfo(long evaluation_id, UserSummary user, String content, long create_time, GameInfo game_info, int comment_count, int like_count, int played_time, List<EvaluationImageInfo> images, EvaluationVideoInfo video, int self_praised, String game_id, int game_score) {
        this(evaluation_id, user, content, create_time, game_info, comment_count, like_count, played_time, images, video, self_praised, game_id, game_score, ByteString.EMPTY);
    }

    /**
     * Only content is checked for null here; user, game_info, video and game_id are stored as
     * given and may be null, which encode and toString handle by skipping them. The unknownFields
     * bytes go to the superclass and are appended verbatim by encode.
     */
    public EvaluationInfo(long evaluation_id, UserSummary user, String content, long create_time, GameInfo game_info, int comment_count, int like_count, int played_time, List<EvaluationImageInfo> images, EvaluationVideoInfo video, int self_praised, String game_id, int game_score, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.evaluation_id = evaluation_id;
        this.user = user;
        // A Builder that never calls content(...) still passes this check because its constructor
        // starts content at an empty string; only an explicit content(null) reaches the throw.
        if (content == null) {
            throw new IllegalArgumentException("content == null");
        }
        this.content = content;
        this.create_time = create_time;
        this.game_info = game_info;
        this.comment_count = comment_count;
        this.like_count = like_count;
        this.played_time = played_time;
        this.images = Internal.immutableCopyOf("images", images);
        this.video = video;
        this.self_praised = self_praised;
        this.game_id = game_id;
        this.game_score = game_score;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field into a fresh Builder so the message itself stays unchanged while the
        // copy is edited.
        Builder builder = new Builder();
        builder.evaluation_id = evaluation_id;
        builder.user = user;
        builder.content = content;
        builder.create_time = create_time;
        builder.game_info = game_info;
        builder.comment_count = comment_count;
        builder.like_count = like_count;
        builder.played_time = played_time;
        // Internal.copyOf gives the Builder its own list, because redact later edits
        // builder.images in place through Internal.redactElements and must not touch this
        // message's list.
        builder.images = Internal.copyOf(images);
        builder.video = video;
        builder.self_praised = self_praised;
        builder.game_id = game_id;
        builder.game_score = game_score;
        // Carries unknown fields into the Builder so that decode, newBuilder, then build and
        // encode keep bytes this class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EvaluationInfo)) return false;
        EvaluationInfo o = (EvaluationInfo) other;
        // Unknown fields are compared first, so two messages with equal declared fields but
        // different unknown bytes are unequal. Primitive fields are boxed and compared through
        // Internal.equals, and images uses List.equals, so element order matters.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(evaluation_id, o.evaluation_id)
                && Internal.equals(user, o.user)
                && Internal.equals(content, o.content)
                && Internal.equals(create_time, o.create_time)
                && Internal.equals(game_info, o.game_info)
                && Internal.equals(comment_count, o.comment_count)
                && Internal.equals(like_count, o.like_count)
                && Internal.equals(played_time, o.played_time)
                && images.equals(o.images)
                && Internal.equals(video, o.video)
                && Internal.equals(self_praised, o.self_praised)
                && Internal.equals(game_id, o.game_id)
                && Internal.equals(game_score, o.game_score);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a
        // message whose hash really comes out as 0 is recomputed on each call. Each step
        // multiplies by 37 and adds the next field's hash: if the running value is r, an
        // evaluation_id of 5 makes it r*37+5, since Long.hashCode(5) is 5. Null references add 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + Long.hashCode(evaluation_id);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + Long.hashCode(create_time);
            result = result * 37 + (game_info != null ? game_info.hashCode() : 0);
            result = result * 37 + Integer.hashCode(comment_count);
            result = result * 37 + Integer.hashCode(like_count);
            result = result * 37 + Integer.hashCode(played_time);
            result = result * 37 + images.hashCode();
            result = result * 37 + (video != null ? video.hashCode() : 0);
            result = result * 37 + Integer.hashCode(self_praised);
            result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
            result = result * 37 + Integer.hashCode(game_score);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", evaluation_id=").append(evaluation_id);
        if (user != null) builder.append(", user=").append(user);
        // content and game_id pass through Internal.sanitize before printing, whereas nested
        // messages are printed through their own toString.
        if (content != null) builder.append(", content=").append(Internal.sanitize(content));
        builder.append(", create_time=").append(create_time);
        if (game_info != null) builder.append(", game_info=").append(game_info);
        builder.append(", comment_count=").append(comment_count);
        builder.append(", like_count=").append(like_count);
        builder.append(", played_time=").append(played_time);
        if (!images.isEmpty()) builder.append(", images=").append(images);
        if (video != null) builder.append(", video=").append(video);
        builder.append(", self_praised=").append(self_praised);
        if (game_id != null) builder.append(", game_id=").append(Internal.sanitize(game_id));
        builder.append(", game_score=").append(game_score);
        // With only evaluation_id 5 and the other primitives at 0, the text reads
        // "EvaluationInfo{evaluation_id=5, create_time=0, ...}" and ends in "}".
        return builder.replace(0, 2, "EvaluationInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart of EvaluationInfo whose public fields can be set directly or through the
     * chained setters, each returning this. The Builder does no validation until build() calls the
     * checking constructor.
     */
    public static final class Builder extends Message.Builder<EvaluationInfo, Builder> {
        public long evaluation_id;

        public UserSummary user;

        public String content;

        public long create_time;

        public GameInfo game_info;

        public int comment_count;

        public int like_count;

        public int played_time;

        public List<EvaluationImageInfo> images;

        public EvaluationVideoInfo video;

        public int self_praised;

        public String game_id;

        public int game_score;

        /**
         * Starts each primitive at 0 and content at an empty string, the same values encode treats
         * as absent, and gives images a mutable list so decode can append to it. user, game_info,
         * video and game_id stay null until set.
         */
        public Builder() {
            evaluation_id = 0L;
            content = "";
            create_time = 0L;
            comment_count = 0;
            like_count = 0;
            played_time = 0;
            images = Internal.newMutableList();
            self_praised = 0;
            game_score = 0;
        }

        /**
         * 文章id
         */
        public Builder evaluation_id(long evaluation_id) {
            this.evaluation_id = evaluation_id;
            return this;
        }

        /**
         * 文章作者
         */
        public Builder user(UserSummary user) {
            this.user = user;
            return this;
        }

        /**
         * 内容
         */
        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * 创建时间
         */
        public Builder create_time(long create_time) {
            this.create_time = create_time;
            return this;
        }

        /**
         * 游戏对象
         */
        public Builder game_info(GameInfo game_info) {
            this.game_info = game_info;
            return this;
        }

        /**
         * 评论数量
         */
        public Builder comment_count(int comment_count) {
            this.comment_count = comment_count;
            return this;
        }

        /**
         * 赞同数量
         */
        public Builder like_count(int like_count) {
            this.like_count = like_count;
            return this;
        }

        /**
         * 游玩时长
         */
        public Builder played_time(int played_time) {
            this.played_time = played_time;
            return this;
        }

        public Builder images(List<EvaluationImageInfo> images) {
            // Rejects null elements before storing, and the list is kept by reference, so changes
            // the caller makes to it before build() still show up in the built message.
            Internal.checkElementsNotNull(images);
            this.images = images;
            return this;
        }

        /**
         * 评测的游戏视频
         */
        public Builder video(EvaluationVideoInfo video) {
            this.video = video;
            return this;
        }

        /**
         * 自己是否已经赞同
         */
        public Builder self_praised(int self_praised) {
            this.self_praised = self_praised;
            return this;
        }

        /**
         * 游戏id
         */
        public Builder game_id(String game_id) {
            this.game_id = game_id;
            return this;
        }

        /**
         * 游戏评分
         */
        public Builder game_score(int game_score) {
            this.game_score = game_score;
            return this;
        }

        @Override
        public EvaluationInfo build() {
            // Passes the unknown fields gathered by addUnknownFields to the full constructor,
            // which is where a null content finally causes an IllegalArgumentException.
            return new EvaluationInfo(evaluation_id, user, content, create_time, game_info, comment_count, like_count, played_time, images, video, self_praised, game_id, game_score, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EvaluationInfo extends ProtoAdapter<EvaluationInfo> {
        public ProtoAdapter_EvaluationInfo() {
            // LENGTH_DELIMITED is the wire type used when this message is nested in another, and
            // PROTO_3 matches the default-skipping rules in encode and encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, EvaluationInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.EvaluationInfo", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(EvaluationInfo value) {
            // Must add up exactly what encode writes, field for field, since a length-delimited
            // parent uses this size as its length prefix and a mismatch corrupts the stream. For
            // example, an evaluation_id of 300 costs 3 bytes: one key byte for tag 1 plus a
            // two-byte varint for 300. video and game_id skip the default check and are passed
            // straight to their adapters, so whether a null costs any bytes is up to those
            // adapters.
            return (Objects.equals(value.evaluation_id, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.evaluation_id))
                    + (Objects.equals(value.user, null) ? 0 : UserSummary.ADAPTER.encodedSizeWithTag(2, value.user))
                    + (Objects.equals(value.content, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.content))
                    + (Objects.equals(value.create_time, 0L) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(4, value.create_time))
                    + (Objects.equals(value.game_info, null) ? 0 : GameInfo.ADAPTER.encodedSizeWithTag(5, value.game_info))
                    + (Objects.equals(value.comment_count, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(6, value.comment_count))
                    + (Objects.equals(value.like_count, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(7, value.like_count))
                    + (Objects.equals(value.played_time, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(8, value.played_time))
                    + EvaluationImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.images)
                    + EvaluationVideoInfo.ADAPTER.encodedSizeWithTag(10, value.video)
                    + (Objects.equals(value.self_praised, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(11, value.self_praised))
                    + ProtoAdapter.STRING.encodedSizeWithTag(12, value.game_id)
                    + (Objects.equals(value.game_score, 0) ? 0 : ProtoAdapter.INT32.encodedSizeWithTag(13, value.game_score))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EvaluationInfo value) throws IOException {
            // Writes fields in ascending tag order and skips each OMIT_IDENTITY field whose value
            // equals its default, so a default-only message encodes to its unknown fields alone.
            // The Objects.equals calls box the primitives before comparing.
            if (!Objects.equals(value.evaluation_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.evaluation_id);
            if (!Objects.equals(value.user, null)) UserSummary.ADAPTER.encodeWithTag(writer, 2, value.user);
            if (!Objects.equals(value.content, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            if (!Objects.equals(value.create_time, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.create_time);
            if (!Objects.equals(value.game_info, null)) GameInfo.ADAPTER.encodeWithTag(writer, 5, value.game_info);
            // The default check only skips 0; a negative INT32 such as a comment_count of -1 is
            // still written and takes ten varint bytes plus one key byte.
            if (!Objects.equals(value.comment_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.comment_count);
            if (!Objects.equals(value.like_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.like_count);
            if (!Objects.equals(value.played_time, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.played_time);
            // Each image is written as its own tag-9 record, and an empty list writes nothing.
            EvaluationImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.images);
            EvaluationVideoInfo.ADAPTER.encodeWithTag(writer, 10, value.video);
            if (!Objects.equals(value.self_praised, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.self_praised);
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.game_id);
            if (!Objects.equals(value.game_score, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.game_score);
            // Unknown fields are appended last, so their bytes follow the known tags no matter
            // where they sat in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EvaluationInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message began; nextTag returns -1 once the reader reaches
            // this message's end, and endMessageAndGetUnknownFields uses the same token to hand
            // back the fields that were skipped.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Scalar fields are set through the setters, so if a tag appears twice the
                    // later value replaces the earlier one.
                    case 1: builder.evaluation_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.user(UserSummary.ADAPTER.decode(reader)); break;
                    case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.create_time(ProtoAdapter.UINT64.decode(reader)); break;
                    case 5: builder.game_info(GameInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.comment_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.like_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.played_time(ProtoAdapter.INT32.decode(reader)); break;
                    // Appends straight to builder.images, which works because the fresh Builder
                    // starts with a mutable list; each tag-9 record adds one image in input order.
                    case 9: builder.images.add(EvaluationImageInfo.ADAPTER.decode(reader)); break;
                    case 10: builder.video(EvaluationVideoInfo.ADAPTER.decode(reader)); break;
                    case 11: builder.self_praised(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.game_score(ProtoAdapter.INT32.decode(reader)); break;
                    default: reader.readUnknownField(tag); break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public EvaluationInfo redact(EvaluationInfo value) {
            // Works on a Builder copy so the given message is left as is; no field here is marked
            // redacted, so scalars, content and game_id pass through unchanged while nested
            // messages are redacted by their own adapters.
            Builder builder = value.newBuilder();
            if (builder.user != null) builder.user = UserSummary.ADAPTER.redact(builder.user);
            if (builder.game_info != null) builder.game_info = GameInfo.ADAPTER.redact(builder.game_info);
            // Replaces each image in the copied list with its redacted form, in place.
            Internal.redactElements(builder.images, EvaluationImageInfo.ADAPTER);
            if (builder.video != null) builder.video = EvaluationVideoInfo.ADAPTER.redact(builder.video);
            // Unknown fields are dropped because this adapter cannot tell what they contain and so
            // cannot redact them.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
