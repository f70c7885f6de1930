/*
 * Defines an immutable proto3 comment record for the Wire runtime. It comes with a Builder for
 * assembling instances and a private adapter that turns them into and out of protobuf bytes.
 * Callers either fill a Builder and call build(), or hand bytes to ADAPTER.decode, which reads
 * tags into a Builder and builds once the message ends. encode and encodedSize walk the same
 * fields with the same skip rules, so the computed size matches the written bytes. Unknown tags
 * met while decoding are kept on the instance, count in equals and hashCode, and are written back
 * after the known fields.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

/**
 * Instances cannot change once built. The constructor rejects a null content, while user,
 * reply_to_user and reply_comment_id may stay null.
 */
public final class CommentInfo extends Message<CommentInfo, CommentInfo.Builder> {
    /**
     * Single codec instance, also passed to the superclass by the full constructor.
     */
    public static final ProtoAdapter<CommentInfo> ADAPTER = new ProtoAdapter_CommentInfo();
    public static final Long DEFAULT_REPLY_COMMENT_ID = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * Tags 1 to 6 use OMIT_IDENTITY: a value equal to the proto3 default (0, empty string, or null
     * for user) is left off the wire, so a decoded 0 cannot be told apart from an unset field.
     * UINT64 values are carried in a signed long, so ids of 2^63 or more read as negative numbers
     * here.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "commentId",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 1
    )
    public final long comment_id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 4
    )
    public final int type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "createTime",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 5
    )
    public final long create_time;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "evaluationId",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 6
    )
    public final long evaluation_id;
    @WireField(
            adapter = "com.tencent.ehe.protocol.UserSummary#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 2
    )
    public final UserSummary user;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            tag = 3
    )
    public final String content;
    /**
     * Tags 7 and 8 have no OMIT_IDENTITY label and use nullable types, so null means absent. Any
     * non-null value is written and survives a round trip, including a reply_comment_id of 0.
     */
    @WireField(
            adapter = "com.tencent.ehe.protocol.UserSummary#ADAPTER",
            jsonName = "replyToUser",
            tag = 7
    )
    public final UserSummary reply_to_user;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            jsonName = "replyCommentId",
            tag = 8
    )
    public final Long reply_comment_id;

    /**
     * Convenience constructor for callers with no unknown fields; delegates with ByteString.EMPTY.
     */
    public CommentInfo(long comment_id, UserSummary user, String content, int type, long create_time, long evaluation_id, UserSummary reply_to_user, Long reply_comment_id) {
        this(comment_id, user, content, type, create_time, evaluation_id, reply_to_user, reply_comment_id, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        equalityCheck:
        {
            // The same reference is equal without comparing fields; anything not a CommentInfo,
            // null included, is unequal.
            if (other != this) {
                if (!(other instanceof CommentInfo)) {
                    result = false;
                    break equalityCheck;
                }

                fieldsMatch:
                {
                    CommentInfo that = (CommentInfo) other;
                    // Unknown fields are compared first, so two messages with identical known
                    // fields but different unrecognised tags are not equal. Primitive fields are
                    // boxed by these calls.
                    if (this.unknownFields().equals(that.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.comment_id, that.comment_id) && com.squareup.wire.internal.Internal.equals(this.user, that.user) && com.squareup.wire.internal.Internal.equals(this.content, that.content) && com.squareup.wire.internal.Internal.equals(this.type, that.type) && com.squareup.wire.internal.Internal.equals(this.create_time, that.create_time) && com.squareup.wire.internal.Internal.equals(this.evaluation_id, that.evaluation_id) && com.squareup.wire.internal.Internal.equals(this.reply_to_user, that.reply_to_user) && com.squareup.wire.internal.Internal.equals(this.reply_comment_id, that.reply_comment_id)) {
                        break fieldsMatch;
                    }

                    result = false;
                    break equalityCheck;
                }
            }

            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, where 0 doubles as not
        // yet computed. A message whose hash happens to be 0 recomputes it on every call, which
        // gives the same answer because the fields never change.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running total by 37 and adds the next hash, in the order
            // unknownFields, comment_id, user, content, type, create_time, evaluation_id,
            // reply_to_user, reply_comment_id. For example, with unknown-field hash h and
            // comment_id 5 the first step gives h*37+5. Null nested values add 0, and int overflow
            // wraps silently.
            result = this.unknownFields().hashCode() * 37 + Long.hashCode(this.comment_id);
            int scaled = result * 37;
            UserSummary summary = this.user;
            result = scaled + (summary != null ? summary.hashCode() : 0);
            scaled = result * 37;
            String text = this.content;
            result = ((((scaled + (text != null ? text.hashCode() : 0)) * 37 + Integer.hashCode(this.type)) * 37 + Long.hashCode(this.create_time)) * 37 + Long.hashCode(this.evaluation_id)) * 37;
            summary = this.reply_to_user;
            result = result + (summary != null ? summary.hashCode() : 0);
            scaled = result * 37;
            Long replyCommentId = this.reply_comment_id;
            result = scaled + (replyCommentId != null ? replyCommentId.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with a comma and space so fields can be appended uniformly; the final
        // replace swaps the first two characters for the class prefix.
        builder.append(", comment_id=").append(this.comment_id);
        if (this.user != null) {
            builder.append(", user=").append(this.user);
        }

        if (this.content != null) {
            // Content passes through Wire's sanitize before being appended. The null check never
            // fails for a constructed instance, since the constructor rejects null content.
            builder.append(", content=").append(com.squareup.wire.internal.Internal.sanitize(this.content));
        }

        builder.append(", type=").append(this.type);
        builder.append(", create_time=").append(this.create_time);
        builder.append(", evaluation_id=").append(this.evaluation_id);
        if (this.reply_to_user != null) {
            builder.append(", reply_to_user=").append(this.reply_to_user);
        }

        if (this.reply_comment_id != null) {
            builder.append(", reply_comment_id=").append(this.reply_comment_id);
        }

        // Example: comment_id 5 yields text that starts with CommentInfo{comment_id=5 and ends
        // with a closing brace after the last present field.
        return builder.replace(0, 2, "CommentInfo{").append('}').toString();
    }

    /**
     * Full constructor used by build() and by decode; unknownFields goes to the superclass, which
     * returns it from unknownFields(). Only content is validated: a null content throws
     * IllegalArgumentException before the later fields are assigned.
     */
    public CommentInfo(long comment_id, UserSummary user, String content, int type, long create_time, long evaluation_id, UserSummary reply_to_user, Long reply_comment_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.comment_id = comment_id;
        this.user = user;
        if (content == null) {
            throw new IllegalArgumentException("content == null");
        } else {
            this.content = content;
            this.type = type;
            this.create_time = create_time;
            this.evaluation_id = evaluation_id;
            this.reply_to_user = reply_to_user;
            this.reply_comment_id = reply_comment_id;
        }
    }

    @Override
    public CommentInfo.Builder newBuilder() {
        // Copies every field and the unknown fields, so newBuilder().build() yields an equal
        // message; redact relies on this copy.
        CommentInfo.Builder builder = new CommentInfo.Builder();
        builder.comment_id = this.comment_id;
        builder.user = this.user;
        builder.content = this.content;
        builder.type = this.type;
        builder.create_time = this.create_time;
        builder.evaluation_id = this.evaluation_id;
        builder.reply_to_user = this.reply_to_user;
        builder.reply_comment_id = this.reply_comment_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Setters return this for chaining, and the fields are public so redact can rewrite them
     * directly. Defaults mirror the proto3 identities, and content starts as an empty string so an
     * untouched builder builds without throwing.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CommentInfo, CommentInfo.Builder> {
        public long comment_id = 0L;
        public UserSummary user;
        public String content = "";
        public int type = 0;
        public long create_time = 0L;
        public long evaluation_id = 0L;
        public UserSummary reply_to_user;
        public Long reply_comment_id;

        public CommentInfo.Builder comment_id(long comment_id) {
            this.comment_id = comment_id;
            return this;
        }

        public CommentInfo.Builder user(UserSummary user) {
            this.user = user;
            return this;
        }

        /**
         * Passing null here makes build() throw IllegalArgumentException.
         */
        public CommentInfo.Builder content(String content) {
            this.content = content;
            return this;
        }

        public CommentInfo.Builder type(int type) {
            this.type = type;
            return this;
        }

        public CommentInfo.Builder create_time(long create_time) {
            this.create_time = create_time;
            return this;
        }

        public CommentInfo.Builder evaluation_id(long evaluation_id) {
            this.evaluation_id = evaluation_id;
            return this;
        }

        public CommentInfo.Builder reply_to_user(UserSummary reply_to_user) {
            this.reply_to_user = reply_to_user;
            return this;
        }

        public CommentInfo.Builder reply_comment_id(Long reply_comment_id) {
            this.reply_comment_id = reply_comment_id;
            return this;
        }

        public CommentInfo build() {
            // buildUnknownFields gathers whatever addUnknownFields collected, so unknown tags from
            // decoding end up on the built message.
            return new CommentInfo(this.comment_id, this.user, this.content, this.type, this.create_time, this.evaluation_id, this.reply_to_user, this.reply_comment_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentInfo extends ProtoAdapter<CommentInfo> {
        public ProtoAdapter_CommentInfo() {
            // LENGTH_DELIMITED because a message is written with a length prefix when nested. The
            // type URL and PROTO_3 syntax are metadata for the Wire runtime.
            super(FieldEncoding.LENGTH_DELIMITED, CommentInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.CommentInfo", Syntax.PROTO_3, null);
        }

        public int encodedSize(CommentInfo value) {
            int size = 0;
            // Must apply exactly the same skip conditions as encode. Otherwise the length prefix
            // written for a nested CommentInfo would not match the bytes that follow.
            if (!Objects.equals(value.comment_id, 0L)) {
                size = 0 + ProtoAdapter.UINT64.encodedSizeWithTag(1, value.comment_id);
            }

            if (!Objects.equals(value.user, (Object) null)) {
                size += UserSummary.ADAPTER.encodedSizeWithTag(2, value.user);
            }

            if (!Objects.equals(value.content, "")) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.content);
            }

            if (!Objects.equals(value.type, 0)) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.type);
            }

            if (!Objects.equals(value.create_time, 0L)) {
                size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.create_time);
            }

            if (!Objects.equals(value.evaluation_id, 0L)) {
                size += ProtoAdapter.UINT64.encodedSizeWithTag(6, value.evaluation_id);
            }

            // Tags 7 and 8 need no guard: for a null value Wire's encodedSizeWithTag returns 0,
            // matching encode, which writes nothing for null. Raw unknown-field bytes are counted
            // as they are.
            return size + UserSummary.ADAPTER.encodedSizeWithTag(7, value.reply_to_user) + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.reply_comment_id) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CommentInfo value) throws IOException {
            if (!Objects.equals(value.comment_id, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.comment_id);
            }

            if (!Objects.equals(value.user, (Object) null)) {
                UserSummary.ADAPTER.encodeWithTag(writer, 2, value.user);
            }

            if (!Objects.equals(value.content, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
            }

            if (!Objects.equals(value.type, 0)) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.type);
            }

            if (!Objects.equals(value.create_time, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.create_time);
            }

            if (!Objects.equals(value.evaluation_id, 0L)) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.evaluation_id);
            }

            // Unknown fields are appended verbatim after the known ones, so their tags survive but
            // not their original position among known fields.
            UserSummary.ADAPTER.encodeWithTag(writer, 7, value.reply_to_user);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.reply_comment_id);
            writer.writeBytes(value.unknownFields());
        }

        public CommentInfo decode(ProtoReader reader) throws IOException {
            CommentInfo.Builder builder = new CommentInfo.Builder();
            // The token from beginMessage must be passed to endMessageAndGetUnknownFields, which
            // closes this message's scope and returns the unknown fields it saw.
            long token = reader.beginMessage();

            // The outer loop body runs once: the inner loop consumes tags until nextTag returns -1
            // at the end of the message, then the method returns.
            while (true) {
                int tag;
                while ((tag = reader.nextTag()) != -1) {
                    // A tag seen twice overwrites the earlier value, nested user summaries
                    // included, since each case simply calls the setter. Fields missing from the
                    // input keep the builder defaults.
                    switch (tag) {
                        case 1:
                            builder.comment_id(ProtoAdapter.UINT64.decode(reader).longValue());
                            break;
                        case 2:
                            builder.user(UserSummary.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.content(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.type(ProtoAdapter.INT32.decode(reader).intValue());
                            break;
                        case 5:
                            builder.create_time(ProtoAdapter.UINT64.decode(reader).longValue());
                            break;
                        case 6:
                            builder.evaluation_id(ProtoAdapter.UINT64.decode(reader).longValue());
                            break;
                        case 7:
                            builder.reply_to_user(UserSummary.ADAPTER.decode(reader));
                            break;
                        case 8:
                            builder.reply_comment_id(ProtoAdapter.UINT64.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are read so the stream stays in step, and the
                            // reader records them for collection at the end.
                            reader.readUnknownField(tag);
                    }
                }

                builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                return builder.build();
            }
        }

        public CommentInfo redact(CommentInfo value) {
            CommentInfo.Builder builder = value.newBuilder();
            // Only the nested summaries are redacted; scalar fields and content are copied
            // unchanged, because none of their annotations marks them as redacted.
            if (builder.user != null) {
                builder.user = UserSummary.ADAPTER.redact(builder.user);
            }

            if (builder.reply_to_user != null) {
                builder.reply_to_user = UserSummary.ADAPTER.redact(builder.reply_to_user);
            }

            // Unknown fields are dropped, so a redacted copy is never equal to an original that
            // carried some.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
