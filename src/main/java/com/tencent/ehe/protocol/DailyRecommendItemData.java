/*
 * An immutable proto3 message made of a repeated list of games, three deprecated fields (a title,
 * a short description and a repeated list of image strings) and a repeated list of activities.
 * Instances are normally built through the nested Builder, whose defaults are empty lists and
 * empty strings. The nested adapter writes the fields in ascending tag order, leaves out empty
 * strings, and then appends any unrecognised bytes unchanged. Decoding fills a fresh Builder tag
 * by tag and then calls build(), so the constructor's null checks and immutable list copies apply
 * to parsed messages too.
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

public final class DailyRecommendItemData extends Message<DailyRecommendItemData, DailyRecommendItemData.Builder> {
    /**
     * Shared codec handed to the Message superclass by every constructor; it is declared first so
     * it is already set when any instance is created.
     */
    public static final ProtoAdapter<DailyRecommendItemData> ADAPTER = new ProtoAdapter_DailyRecommendItemData();

    private static final long serialVersionUID = 0L;

    /**
     * Repeated tag 1: each element travels as its own tag-1 record, and decode appends the records
     * in the order they arrive.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.ehe.protocol.GameInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "gameList"
    )
    public final List<GameInfo> game_list;

    /**
     * OMIT_IDENTITY means the empty string is the default and is never written, so an empty title
     * and a missing title decode to the same "" value.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    @Deprecated
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "shortDescription"
    )
    @Deprecated
    public final String short_description;

    /**
     * Repeated strings under tag 4; toString passes them through Internal.sanitize rather than
     * printing them raw.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "gameImages"
    )
    @Deprecated
    public final List<String> game_images;

    @WireField(
            tag = 5,
            adapter = "com.tencent.ehe.protocol.ActivityRecommendInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "activityList"
    )
    public final List<ActivityRecommendInfo> activity_list;

    public DailyRecommendItemData(List<GameInfo> game_list, String title, String short_description, List<String> game_images, List<ActivityRecommendInfo> activity_list) {
        this(game_list, title, short_description, game_images, activity_list, ByteString.EMPTY);
    }

    /**
     * title and short_description must be non-null or an IllegalArgumentException is thrown, which
     * is why Builder starts them at "" rather than null. Each list is copied into an immutable
     * list, so later changes to a Builder's lists do not reach this message.
     */
    public DailyRecommendItemData(List<GameInfo> game_list, String title, String short_description, List<String> game_images, List<ActivityRecommendInfo> activity_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.game_list = Internal.immutableCopyOf("game_list", game_list);
        if (title == null) {
            throw new IllegalArgumentException("title == null");
        }
        this.title = title;
        if (short_description == null) {
            throw new IllegalArgumentException("short_description == null");
        }
        this.short_description = short_description;
        this.game_images = Internal.immutableCopyOf("game_images", game_images);
        this.activity_list = Internal.immutableCopyOf("activity_list", activity_list);
    }

    /**
     * Lists are copied into new mutable lists so that editing the builder cannot change this
     * message; the strings are shared, and the unknown-field bytes are carried over so a rebuilt
     * message encodes them again.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.game_list = Internal.copyOf(this.game_list);
        builder.title = this.title;
        builder.short_description = this.short_description;
        builder.game_images = Internal.copyOf(this.game_images);
        builder.activity_list = Internal.copyOf(this.activity_list);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes are compared first, so two messages with the same known fields but
     * different unrecognised data are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DailyRecommendItemData)) return false;
        DailyRecommendItemData o = (DailyRecommendItemData) other;
        return unknownFields().equals(o.unknownFields())
                && game_list.equals(o.game_list)
                && Internal.equals(title, o.title)
                && Internal.equals(short_description, o.short_description)
                && game_images.equals(o.game_images)
                && activity_list.equals(o.activity_list);
    }

    /**
     * The hash is cached in the inherited hashCode field, and 0 means "not computed yet", so a
     * hash that really is 0 is worked out again on every call. Each field is folded in as
     * result*37 + fieldHash, in declaration order.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + game_list.hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
            result = result * 37 + game_images.hashCode();
            result = result * 37 + activity_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Every part starts with ", ", and replace(0, 2, ...) swaps the first separator for the class
     * prefix. For example, a message with only title "a" gives ", title=a, short_description=" and
     * then "DailyRecommendItemData{title=a, short_description=}". Because both strings are
     * non-null, the builder always has a leading separator to replace.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!game_list.isEmpty()) builder.append(", game_list=").append(game_list);
        if (title != null) builder.append(", title=").append(Internal.sanitize(title));
        if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
        if (!game_images.isEmpty()) builder.append(", game_images=").append(Internal.sanitize(game_images));
        if (!activity_list.isEmpty()) builder.append(", activity_list=").append(activity_list);
        return builder.replace(0, 2, "DailyRecommendItemData{").append('}').toString();
    }

    /**
     * A mutable staging object with public fields; its defaults are chosen so that build() with
     * nothing set returns a valid empty message.
     */
    public static final class Builder extends Message.Builder<DailyRecommendItemData, Builder> {
        public List<GameInfo> game_list;

        public String title;

        public String short_description;

        public List<String> game_images;

        public List<ActivityRecommendInfo> activity_list;

        public Builder() {
            game_list = Internal.newMutableList();
            title = "";
            short_description = "";
            game_images = Internal.newMutableList();
            activity_list = Internal.newMutableList();
        }

        /**
         * Rejects lists that contain null elements; the list is kept by reference until build()
         * copies it.
         */
        public Builder game_list(List<GameInfo> game_list) {
            Internal.checkElementsNotNull(game_list);
            this.game_list = game_list;
            return this;
        }

        /**
         * Accepts null, but build() will then throw IllegalArgumentException from the constructor.
         */
        @Deprecated
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Like title, a null here is only caught when build() runs.
         */
        @Deprecated
        public Builder short_description(String short_description) {
            this.short_description = short_description;
            return this;
        }

        @Deprecated
        public Builder game_images(List<String> game_images) {
            Internal.checkElementsNotNull(game_images);
            this.game_images = game_images;
            return this;
        }

        public Builder activity_list(List<ActivityRecommendInfo> activity_list) {
            Internal.checkElementsNotNull(activity_list);
            this.activity_list = activity_list;
            return this;
        }

        /**
         * Hands over the unknown fields collected by addUnknownFields, so bytes kept during decode
         * survive into the message.
         */
        @Override
        public DailyRecommendItemData build() {
            return new DailyRecommendItemData(game_list, title, short_description, game_images, activity_list, super.buildUnknownFields());
        }
    }

    /**
     * Length-delimited proto3 codec registered under the type URL; the final null is passed as the
     * superclass's last argument.
     */
    private static final class ProtoAdapter_DailyRecommendItemData extends ProtoAdapter<DailyRecommendItemData> {
        public ProtoAdapter_DailyRecommendItemData() {
            super(FieldEncoding.LENGTH_DELIMITED, DailyRecommendItemData.class, "type.googleapis.com/com.tencent.ehe.protocol.DailyRecommendItemData", Syntax.PROTO_3, null);
        }

        /**
         * Must match encode byte for byte: empty strings add 0 just as encode skips them, empty
         * repeated lists add nothing, and the unknown-field bytes are counted at their raw length.
         */
        @Override
        public int encodedSize(DailyRecommendItemData value) {
            return GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.game_list)
                    + (Objects.equals(value.title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.title))
                    + (Objects.equals(value.short_description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.short_description))
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.game_images)
                    + ActivityRecommendInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.activity_list)
                    + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order 1 to 5, and the unknown bytes are appended last, exactly
         * as received.
         */
        @Override
        public void encode(ProtoWriter writer, DailyRecommendItemData value) throws IOException {
            GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.game_list);
            if (!Objects.equals(value.title, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            if (!Objects.equals(value.short_description, "")) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.short_description);
            }
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.game_images);
            ActivityRecommendInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.activity_list);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads until nextTag returns -1, which marks the end of this message. Repeated tags
         * append to the builder's lists. For tags 2 and 3, a later occurrence replaces an earlier
         * one, so the last value wins. Any other tag is kept by the reader and attached to the
         * builder before build().
         */
        @Override
        public DailyRecommendItemData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.game_list.add(GameInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.short_description(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.game_images.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.activity_list.add(ActivityRecommendInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                        break;
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        /**
         * Starts from a copy, redacts each nested game and activity through their own adapters,
         * and drops the unknown fields; the string fields are left unchanged.
         */
        @Override
        public DailyRecommendItemData redact(DailyRecommendItemData value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.game_list, GameInfo.ADAPTER);
            Internal.redactElements(builder.activity_list, ActivityRecommendInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
