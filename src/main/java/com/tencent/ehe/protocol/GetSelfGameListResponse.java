/*
 * Holds an immutable proto3 message made of an optional BaseResponse, two required strings, an
 * unsigned 32-bit count and a list of UserGameInfo, and converts it to and from the protobuf wire
 * format through the Wire library. Callers fill the nested Builder, whose build() passes all
 * fields to the full constructor; that constructor rejects null strings and freezes the list.
 * newBuilder() goes the other way so a message can be edited into a new one. The static ADAPTER
 * does the byte work: encodedSize and encode skip fields that hold their proto3 default and then
 * append the preserved unknown fields. decode fills a fresh Builder tag by tag, and redact
 * rebuilds a copy with the nested messages redacted and the unknown fields dropped.
 */
package com.tencent.ehe.protocol;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class GetSelfGameListResponse extends Message<GetSelfGameListResponse, GetSelfGameListResponse.Builder> {
    /**
     * The single codec instance, handed to Message by the constructor; other messages reach it
     * through the name given in their WireField annotations.
     */
    public static final ProtoAdapter<GetSelfGameListResponse> ADAPTER = new ProtoAdapter_GetSelfGameListResponse();

    private static final long serialVersionUID = 0L;

    /**
     * 返回包
     */
    @WireField(
        tag = 1,
        adapter = "com.tencent.ehe.protocol.BaseResponse#ADAPTER",
        jsonName = "baseResponse",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final BaseResponse base_response;

    /**
     * 标题
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final String title;

    /**
     * 描述
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "shortDescription",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final String short_description;

    /**
     * 游戏总数
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "gameCount",
        label = WireField.Label.OMIT_IDENTITY
    )
    public final int game_count;

    /**
     * 游戏信息
     */
    @WireField(
        tag = 5,
        adapter = "com.tencent.ehe.protocol.UserGameInfo#ADAPTER",
        jsonName = "gameList",
        label = WireField.Label.REPEATED
    )
    public final List<UserGameInfo> game_list;

    /**
     * Form for values with no unknown fields; it delegates with ByteString.EMPTY so the same null
     * checks apply.
     */
    public GetSelfGameListResponse(BaseResponse base_response, String title, String short_description, int game_count, List<UserGameInfo> game_list) {
        this(base_response, title, short_description, game_count, game_list, ByteString.EMPTY);
    }

    public GetSelfGameListResponse(BaseResponse base_response, String title, String short_description, int game_count, List<UserGameInfo> game_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // base_response is the only reference field allowed to be null; null means absent, and
        // encode then writes nothing for tag 1.
        this.base_response = base_response;
        // Null strings are rejected rather than mapped to "", so a Builder whose title was set to
        // null fails in build() with this IllegalArgumentException.
        if (title == null) {
            throw new IllegalArgumentException("title == null");
        }
        this.title = title;
        if (short_description == null) {
            throw new IllegalArgumentException("short_description == null");
        }
        this.short_description = short_description;
        this.game_count = game_count;
        // Stores an immutable copy, so later changes to the caller's or a Builder's list cannot
        // alter this message or make the cached hashCode stale.
        this.game_list = Internal.immutableCopyOf("game_list", game_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_response = base_response;
        builder.title = title;
        builder.short_description = short_description;
        builder.game_count = game_count;
        // Gives the builder a mutable copy, so adding to builder.game_list leaves this message's
        // frozen list alone.
        builder.game_list = Internal.copyOf(game_list);
        // Unknown fields carry over, so a message edited through its builder still re-encodes the
        // tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetSelfGameListResponse)) return false;
        GetSelfGameListResponse o = (GetSelfGameListResponse) other;
        // Unknown fields take part in equality, so two messages with the same known fields differ
        // if only one was decoded with extra tags.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_response, o.base_response)
                && Internal.equals(title, o.title)
                && Internal.equals(short_description, o.short_description)
                && Internal.equals(game_count, o.game_count)
                && game_list.equals(o.game_list);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field in Message; 0 means not yet computed, so a message whose hash
        // really is 0 recomputes it on every call and gets the same result each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_response != null ? base_response.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
            result = result * 37 + Integer.hashCode(game_count);
            result = result * 37 + game_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_response != null) builder.append(", base_response=").append(base_response);
        if (title != null) builder.append(", title=").append(Internal.sanitize(title));
        if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
        builder.append(", game_count=").append(game_count);
        if (!game_list.isEmpty()) builder.append(", game_list=").append(game_list);
        // Each part starts with ", " and replace swaps those first two characters for the class
        // name and brace; game_count is always appended, so there are always two characters to
        // swap. With title "A", empty short_description, game_count 3, no base_response and an
        // empty list, ", title=A, short_description=, game_count=3" becomes
        // "GetSelfGameListResponse{title=A, short_description=, game_count=3}".
        return builder.replace(0, 2, "GetSelfGameListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetSelfGameListResponse, Builder> {
        public BaseResponse base_response;

        /**
         * 标题
         */
        public String title;

        /**
         * 描述
         */
        public String short_description;

        /**
         * 游戏总数
         */
        public int game_count;

        /**
         * 游戏信息
         */
        public List<UserGameInfo> game_list;

        /**
         * Every field starts at its proto3 default, so build() on an untouched Builder succeeds
         * and gives a message that encodes to zero bytes.
         */
        public Builder() {
            title = "";
            short_description = "";
            game_count = 0;
            game_list = Internal.newMutableList();
        }

        public Builder base_response(BaseResponse base_response) {
            this.base_response = base_response;
            return this;
        }

        /**
         * 标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 描述
         */
        public Builder short_description(String short_description) {
            this.short_description = short_description;
            return this;
        }

        /**
         * 游戏总数
         */
        public Builder game_count(int game_count) {
            this.game_count = game_count;
            return this;
        }

        /**
         * 游戏信息
         */
        public Builder game_list(List<UserGameInfo> game_list) {
            // Rejects null elements up front, but keeps the list by reference: changes the caller
            // makes before build() still show up, and build() then freezes a copy.
            Internal.checkElementsNotNull(game_list);
            this.game_list = game_list;
            return this;
        }

        @Override
        public GetSelfGameListResponse build() {
            // buildUnknownFields returns what addUnknownFields gathered; the constructor then
            // enforces the non-null rules on the strings.
            return new GetSelfGameListResponse(base_response, title, short_description, game_count, game_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GetSelfGameListResponse extends ProtoAdapter<GetSelfGameListResponse> {
        ProtoAdapter_GetSelfGameListResponse() {
            // LENGTH_DELIMITED because a message is embedded in a parent as a length-prefixed
            // field; the type URL and PROTO_3 syntax identify the message to Wire.
            super(FieldEncoding.LENGTH_DELIMITED, GetSelfGameListResponse.class,
                    "type.googleapis.com/com.tencent.ehe.protocol.GetSelfGameListResponse", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(GetSelfGameListResponse value) {
            // Must skip exactly the fields that encode skips, because this size becomes the length
            // prefix when the message is nested.
            int size = value.unknownFields().size();
            if (null != value.base_response)
                size += BaseResponse.ADAPTER.encodedSizeWithTag(1, value.base_response);
            if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING
                    .encodedSizeWithTag(2, value.title);
            if (!Objects.equals(value.short_description, "")) size += ProtoAdapter.STRING
                    .encodedSizeWithTag(3, value.short_description);
            // Only 0 is omitted. UINT32 writes the int as an unsigned 32-bit varint, so a negative
            // int takes the full five bytes.
            if (!Objects.equals(value.game_count, 0)) size += ProtoAdapter.UINT32
                    .encodedSizeWithTag(4, value.game_count);
            // The repeated adapter produces one tag-5 record per element and nothing for an empty
            // list, so no default check is needed.
            size += UserGameInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.game_list);
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, GetSelfGameListResponse value
        ) throws IOException {
            if (!Objects.equals(value.base_response, null))
                BaseResponse.ADAPTER.encodeWithTag(writer, 1, value.base_response);
            if (!Objects.equals(value.title, "")) ProtoAdapter.STRING
                    .encodeWithTag(writer, 2, value.title);
            if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING
                    .encodeWithTag(writer, 3, value.short_description);
            if (!Objects.equals(value.game_count, 0)) ProtoAdapter.UINT32
                    .encodeWithTag(writer, 4, value.game_count);
            UserGameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.game_list);
            // Unknown fields go last, after all known tags, so tags kept from decoding are written
            // back out.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetSelfGameListResponse decode(ProtoReader reader
        ) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessageAndGetUnknownFields needs to close this
            // nesting level; the loop ends when nextTag returns -1 at the end of the message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated tag for a single-valued field overwrites the earlier value,
                        // so the last occurrence wins.
                        builder.base_response(BaseResponse.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.short_description(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // The unsigned value lands in a signed int, so counts above 2147483647
                        // appear negative in Java.
                        builder.game_count(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        // Appends straight to the builder's list and bypasses the setter's null
                        // check; each tag-5 record adds one element, in wire order.
                        builder.game_list.add(UserGameInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Keeps the bytes of any other tag so they end up in unknownFields and
                        // survive re-encoding.
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetSelfGameListResponse redact(GetSelfGameListResponse value) {
            // Works on a copy from newBuilder, so the input message is untouched; title,
            // short_description and game_count pass through unchanged.
            Builder builder = value.newBuilder();
            if (builder.base_response != null) builder.base_response = BaseResponse.ADAPTER
                    .redact(builder.base_response);
            // Replaces each element in place with its redacted form, which works because the
            // builder holds a mutable copy of the list.
            Internal.redactElements(builder.game_list, UserGameInfo.ADAPTER);
            // Unknown fields are dropped entirely, since this adapter cannot redact bytes it does
            // not understand.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
