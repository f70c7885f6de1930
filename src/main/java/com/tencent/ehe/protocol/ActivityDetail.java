/*
 * Holds one immutable activity record of 18 protobuf fields and converts it to and from the proto3
 * wire format through the Wire library. Values are gathered in the mutable Builder, null-checked
 * and frozen by the constructor, and newBuilder copies a message back into a Builder for edits.
 * The nested adapter encodes fields in tag order, skipping any field equal to its DEFAULT_
 * constant or null. It decodes by filling a fresh Builder and calling build, so decoded and
 * hand-built messages pass the same null checks. Unrecognised tags and enum numbers the enum
 * adapters reject are kept as unknown fields and written back on encode.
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

/**
 * Instances are immutable once built: every field is final and the repeated field holds an
 * immutable copy, so a message can be shared and its hash cached.
 */
public final class ActivityDetail extends Message<ActivityDetail, ActivityDetail.Builder> {
    /**
     * Single adapter instance used for all encoding, decoding, sizing and redaction of this type;
     * the constructor passes it to Message so the inherited encode and toByteArray paths can find
     * it.
     */
    public static final ProtoAdapter<ActivityDetail> ADAPTER = new ProtoAdapter_ActivityDetail();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants serve two roles: Builder starts from them, and the adapter compares
     * against them to leave identity values off the wire. They are boxed so that Objects.equals
     * can compare them with the auto-boxed field values.
     */
    public static final Long DEFAULT_ACTIVITY_ID = 0L;

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_GAME_ID = "";

    public static final String DEFAULT_GAME_NAME = "";

    public static final String DEFAULT_GAME_ICON = "";

    public static final String DEFAULT_SHORT_DESCRIPTION = "";

    public static final String DEFAULT_LONG_DESCRIPTION = "";

    public static final String DEFAULT_MAIN_IMAGE = "";

    /**
     * Enum defaults are the UNKNOWN constants. A message whose status was never set, or was
     * received with a number the enum does not know, therefore encodes no tag 9 at all.
     */
    public static final ActivityStatus DEFAULT_STATUS = ActivityStatus.ACTIVITY_STATUS_UNKNOWN;

    public static final ActivityType DEFAULT_TYPE = ActivityType.ACTIVITY_TYPE_UNKNOWN;

    public static final Long DEFAULT_START_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final Long DEFAULT_SETTLEMENT_START_TIME = 0L;

    public static final Long DEFAULT_SETTLEMENT_END_TIME = 0L;

    public static final String DEFAULT_MAIN_VIDEO = "";

    /**
     * UINT64 is held in a signed Java long, so an unsigned wire value above Long.MAX_VALUE reads
     * back as negative. OMIT_IDENTITY means a value of 0 is not written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "activityId"
    )
    public final long activity_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final String name;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "gameId"
    )
    public final String game_id;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "gameName"
    )
    public final String game_name;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "gameIcon"
    )
    public final String game_icon;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "shortDescription"
    )
    public final String short_description;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "longDescription"
    )
    public final String long_description;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "mainImage"
    )
    public final String main_image;

    /**
     * Never null after construction, because the constructor rejects a null status.
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.ehe.protocol.ActivityStatus#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final ActivityStatus status;

    @WireField(
            tag = 10,
            adapter = "com.tencent.ehe.protocol.ActivityType#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final ActivityType type;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "startTime"
    )
    public final long start_time;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "endTime"
    )
    public final long end_time;

    /**
     * This nested message has no DEFAULT_ constant. Null means absent, and the adapter writes tag
     * 13 only when it is non-null.
     */
    @WireField(
            tag = 13,
            adapter = "com.tencent.ehe.protocol.ActivityStyle#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final ActivityStyle style;

    @WireField(
            tag = 14,
            adapter = "com.tencent.ehe.protocol.ActivityTeamRule#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "teamRule"
    )
    public final ActivityTeamRule team_rule;

    /**
     * Never null after construction. An empty list writes nothing, and each element is written as
     * its own tag 15 entry.
     */
    @WireField(
            tag = 15,
            adapter = "com.tencent.ehe.protocol.ActivityRatingRuleItem#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "ratingRules"
    )
    public final List<ActivityRatingRuleItem> rating_rules;

    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "settlementStartTime"
    )
    public final long settlement_start_time;

    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "settlementEndTime"
    )
    public final long settlement_end_time;

    @WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "mainVideo"
    )
    public final String main_video;

    /**
     * Copies the Builder's values into final fields. Every String and enum field must be non-null
     * or an IllegalArgumentException names the first null one found, checked in the order written
     * here. The style and team_rule fields may stay null. The long fields need no check.
     */
    public ActivityDetail(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.activity_id = builder.activity_id;
        if (builder.name == null) throw new IllegalArgumentException("builder.name == null");
        this.name = builder.name;
        if (builder.game_id == null) throw new IllegalArgumentException("builder.game_id == null");
        this.game_id = builder.game_id;
        if (builder.game_name == null) throw new IllegalArgumentException("builder.game_name == null");
        this.game_name = builder.game_name;
        if (builder.game_icon == null) throw new IllegalArgumentException("builder.game_icon == null");
        this.game_icon = builder.game_icon;
        if (builder.short_description == null) throw new IllegalArgumentException("builder.short_description == null");
        this.short_description = builder.short_description;
        if (builder.long_description == null) throw new IllegalArgumentException("builder.long_description == null");
        this.long_description = builder.long_description;
        if (builder.main_image == null) throw new IllegalArgumentException("builder.main_image == null");
        this.main_image = builder.main_image;
        if (builder.status == null) throw new IllegalArgumentException("builder.status == null");
        this.status = builder.status;
        if (builder.type == null) throw new IllegalArgumentException("builder.type == null");
        this.type = builder.type;
        this.start_time = builder.start_time;
        this.end_time = builder.end_time;
        this.style = builder.style;
        this.team_rule = builder.team_rule;
        // Taking an immutable copy means later changes to the Builder's list, or to a list passed
        // to the rating_rules setter, cannot alter this message.
        this.rating_rules = com.squareup.wire.internal.Internal.immutableCopyOf("rating_rules", builder.rating_rules);
        this.settlement_start_time = builder.settlement_start_time;
        this.settlement_end_time = builder.settlement_end_time;
        if (builder.main_video == null) throw new IllegalArgumentException("builder.main_video == null");
        this.main_video = builder.main_video;
    }

    /**
     * Two messages are equal only if every field and the preserved unknown-field bytes match. A
     * decoded message that carried an extra unknown tag is therefore not equal to an otherwise
     * identical hand-built one.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActivityDetail)) return false;
        ActivityDetail o = (ActivityDetail) other;
        // The unknown fields are compared first, and the remaining checks stop at the first
        // mismatch.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(activity_id, o.activity_id)
                && com.squareup.wire.internal.Internal.equals(name, o.name)
                && com.squareup.wire.internal.Internal.equals(game_id, o.game_id)
                && com.squareup.wire.internal.Internal.equals(game_name, o.game_name)
                && com.squareup.wire.internal.Internal.equals(game_icon, o.game_icon)
                && com.squareup.wire.internal.Internal.equals(short_description, o.short_description)
                && com.squareup.wire.internal.Internal.equals(long_description, o.long_description)
                && com.squareup.wire.internal.Internal.equals(main_image, o.main_image)
                && com.squareup.wire.internal.Internal.equals(status, o.status)
                && com.squareup.wire.internal.Internal.equals(type, o.type)
                && com.squareup.wire.internal.Internal.equals(start_time, o.start_time)
                && com.squareup.wire.internal.Internal.equals(end_time, o.end_time)
                && com.squareup.wire.internal.Internal.equals(style, o.style)
                && com.squareup.wire.internal.Internal.equals(team_rule, o.team_rule)
                && rating_rules.equals(o.rating_rules)
                && com.squareup.wire.internal.Internal.equals(settlement_start_time, o.settlement_start_time)
                && com.squareup.wire.internal.Internal.equals(settlement_end_time, o.settlement_end_time)
                && com.squareup.wire.internal.Internal.equals(main_video, o.main_video);
    }

    /**
     * The result is cached in the hashCode field inherited from Message, which is safe because the
     * fields are final. It uses the unknown fields and every field in tag order, with the usual
     * multiply-by-37 fold.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks "not yet computed". A message whose hash really comes out as 0 is therefore
        // recomputed on every call, with the same result.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + Long.hashCode(activity_id);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
            result = result * 37 + (game_name != null ? game_name.hashCode() : 0);
            result = result * 37 + (game_icon != null ? game_icon.hashCode() : 0);
            result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
            result = result * 37 + (long_description != null ? long_description.hashCode() : 0);
            result = result * 37 + (main_image != null ? main_image.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + Long.hashCode(start_time);
            result = result * 37 + Long.hashCode(end_time);
            result = result * 37 + (style != null ? style.hashCode() : 0);
            result = result * 37 + (team_rule != null ? team_rule.hashCode() : 0);
            result = result * 37 + rating_rules.hashCode();
            result = result * 37 + Long.hashCode(settlement_start_time);
            result = result * 37 + Long.hashCode(settlement_end_time);
            result = result * 37 + (main_video != null ? main_video.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every fragment starts with ", " so that fields can be appended without tracking which
        // one comes first.
        StringBuilder builder = new StringBuilder();
        // The long fields are always printed, even at 0. This also guarantees the buffer is
        // non-empty before the replace below.
        builder.append(", activity_id=").append(activity_id);
        if (name != null) builder.append(", name=").append(com.squareup.wire.internal.Internal.sanitize(name));
        if (game_id != null) builder.append(", game_id=").append(com.squareup.wire.internal.Internal.sanitize(game_id));
        if (game_name != null) builder.append(", game_name=").append(com.squareup.wire.internal.Internal.sanitize(game_name));
        if (game_icon != null) builder.append(", game_icon=").append(com.squareup.wire.internal.Internal.sanitize(game_icon));
        if (short_description != null) builder.append(", short_description=").append(com.squareup.wire.internal.Internal.sanitize(short_description));
        if (long_description != null) builder.append(", long_description=").append(com.squareup.wire.internal.Internal.sanitize(long_description));
        if (main_image != null) builder.append(", main_image=").append(com.squareup.wire.internal.Internal.sanitize(main_image));
        if (status != null) builder.append(", status=").append(status);
        if (type != null) builder.append(", type=").append(type);
        builder.append(", start_time=").append(start_time);
        builder.append(", end_time=").append(end_time);
        if (style != null) builder.append(", style=").append(style);
        if (team_rule != null) builder.append(", team_rule=").append(team_rule);
        // An empty rating_rules list is left out of the text entirely.
        if (!rating_rules.isEmpty()) builder.append(", rating_rules=").append(rating_rules);
        builder.append(", settlement_start_time=").append(settlement_start_time);
        builder.append(", settlement_end_time=").append(settlement_end_time);
        if (main_video != null) builder.append(", main_video=").append(com.squareup.wire.internal.Internal.sanitize(main_video));
        // Replaces the leading ", " of the first fragment with the type name. For example,
        // activity_id=5 with empty strings gives "ActivityDetail{activity_id=5, name=, game_id=,
        // ...}".
        return builder.replace(0, 2, "ActivityDetail{").append('}').toString();
    }

    /**
     * Returns a Builder preloaded with this message's values and unknown fields. Editing the
     * Builder and calling build yields a new message and leaves this one unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.activity_id = activity_id;
        builder.name = name;
        builder.game_id = game_id;
        builder.game_name = game_name;
        builder.game_icon = game_icon;
        builder.short_description = short_description;
        builder.long_description = long_description;
        builder.main_image = main_image;
        builder.status = status;
        builder.type = type;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.style = style;
        builder.team_rule = team_rule;
        // The message's list is immutable, so the Builder receives its own mutable copy that it
        // can add to or clear.
        builder.rating_rules = Internal.copyOf(rating_rules);
        builder.settlement_start_time = settlement_start_time;
        builder.settlement_end_time = settlement_end_time;
        builder.main_video = main_video;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Maps ActivityDetail to and from protobuf bytes. encodedSize and encode must make identical
     * skip decisions per field, because the writer relies on the reported size for the length
     * prefix when this message is nested.
     */
    private static final class ProtoAdapter_ActivityDetail extends ProtoAdapter<ActivityDetail> {
        public ProtoAdapter_ActivityDetail() {
            // LENGTH_DELIMITED is the wire type used when this message is itself a field. The
            // string is its type URL, used when it is packed into an Any.
            super(FieldEncoding.LENGTH_DELIMITED, ActivityDetail.class, "type.googleapis.com/com.tencent.ehe.protocol.ActivityDetail", Syntax.PROTO_3, null);
        }

        @Override
        public int encodedSize(ActivityDetail value) {
            // Sums the tagged size of each field that encode will write, plus the raw
            // unknown-field bytes. For example, activity_id=150 adds 3 bytes: one key byte for tag
            // 1 and a two-byte varint. A value of 0, or an empty string, adds nothing.
            return (Objects.equals(value.activity_id, DEFAULT_ACTIVITY_ID) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(1, value.activity_id))
                    + (Objects.equals(value.name, DEFAULT_NAME) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.name))
                    + (Objects.equals(value.game_id, DEFAULT_GAME_ID) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.game_id))
                    + (Objects.equals(value.game_name, DEFAULT_GAME_NAME) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(4, value.game_name))
                    + (Objects.equals(value.game_icon, DEFAULT_GAME_ICON) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.game_icon))
                    + (Objects.equals(value.short_description, DEFAULT_SHORT_DESCRIPTION) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.short_description))
                    + (Objects.equals(value.long_description, DEFAULT_LONG_DESCRIPTION) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(7, value.long_description))
                    + (Objects.equals(value.main_image, DEFAULT_MAIN_IMAGE) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(8, value.main_image))
                    + (Objects.equals(value.status, DEFAULT_STATUS) ? 0 : ActivityStatus.ADAPTER.encodedSizeWithTag(9, value.status))
                    + (Objects.equals(value.type, DEFAULT_TYPE) ? 0 : ActivityType.ADAPTER.encodedSizeWithTag(10, value.type))
                    + (Objects.equals(value.start_time, DEFAULT_START_TIME) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(11, value.start_time))
                    + (Objects.equals(value.end_time, DEFAULT_END_TIME) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(12, value.end_time))
                    + (Objects.equals(value.style, null) ? 0 : ActivityStyle.ADAPTER.encodedSizeWithTag(13, value.style))
                    + (Objects.equals(value.team_rule, null) ? 0 : ActivityTeamRule.ADAPTER.encodedSizeWithTag(14, value.team_rule))
                    + ActivityRatingRuleItem.ADAPTER.asRepeated().encodedSizeWithTag(15, value.rating_rules)
                    + (Objects.equals(value.settlement_start_time, DEFAULT_SETTLEMENT_START_TIME) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(16, value.settlement_start_time))
                    + (Objects.equals(value.settlement_end_time, DEFAULT_SETTLEMENT_END_TIME) ? 0 : ProtoAdapter.UINT64.encodedSizeWithTag(17, value.settlement_end_time))
                    + (Objects.equals(value.main_video, DEFAULT_MAIN_VIDEO) ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(18, value.main_video))
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActivityDetail value) throws IOException {
            // Writes fields in ascending tag order. A field is skipped when it equals its DEFAULT_
            // constant or is null, which matches the checks in encodedSize one for one.
            if (!Objects.equals(value.activity_id, DEFAULT_ACTIVITY_ID)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.activity_id);
            if (!Objects.equals(value.name, DEFAULT_NAME)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            if (!Objects.equals(value.game_id, DEFAULT_GAME_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_id);
            if (!Objects.equals(value.game_name, DEFAULT_GAME_NAME)) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.game_name);
            if (!Objects.equals(value.game_icon, DEFAULT_GAME_ICON)) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.game_icon);
            if (!Objects.equals(value.short_description, DEFAULT_SHORT_DESCRIPTION)) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.short_description);
            if (!Objects.equals(value.long_description, DEFAULT_LONG_DESCRIPTION)) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.long_description);
            if (!Objects.equals(value.main_image, DEFAULT_MAIN_IMAGE)) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.main_image);
            if (!Objects.equals(value.status, DEFAULT_STATUS)) ActivityStatus.ADAPTER.encodeWithTag(writer, 9, value.status);
            if (!Objects.equals(value.type, DEFAULT_TYPE)) ActivityType.ADAPTER.encodeWithTag(writer, 10, value.type);
            if (!Objects.equals(value.start_time, DEFAULT_START_TIME)) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.start_time);
            if (!Objects.equals(value.end_time, DEFAULT_END_TIME)) ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.end_time);
            if (!Objects.equals(value.style, null)) ActivityStyle.ADAPTER.encodeWithTag(writer, 13, value.style);
            if (!Objects.equals(value.team_rule, null)) ActivityTeamRule.ADAPTER.encodeWithTag(writer, 14, value.team_rule);
            // The repeated adapter loops over the list and writes one tagged element per entry. An
            // empty list writes no bytes.
            ActivityRatingRuleItem.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.rating_rules);
            if (!Objects.equals(value.settlement_start_time, DEFAULT_SETTLEMENT_START_TIME)) ProtoAdapter.UINT64.encodeWithTag(writer, 16, value.settlement_start_time);
            if (!Objects.equals(value.settlement_end_time, DEFAULT_SETTLEMENT_END_TIME)) ProtoAdapter.UINT64.encodeWithTag(writer, 17, value.settlement_end_time);
            if (!Objects.equals(value.main_video, DEFAULT_MAIN_VIDEO)) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.main_video);
            // The preserved unknown bytes go last, so tags this code does not model survive a
            // decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ActivityDetail decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message began. It must be passed back to
            // endMessageAndGetUnknownFields so the reader can stop at this message's end and
            // return the unknown bytes it collected.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. Fields may arrive in any
            // order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a singular tag appears more than once, each occurrence overwrites the
                    // Builder value, so the last one wins.
                    case 1: {
                        builder.activity_id(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.game_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.game_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.game_icon(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.short_description(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.long_description(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.main_image(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 9: {
                        // An enum number that ActivityStatus does not recognise leaves status at
                        // its default and is stored as an unknown varint under tag 9. Encoding the
                        // message later writes the original number back.
                        try {
                            builder.status(ActivityStatus.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 10: {
                        try {
                            builder.type(ActivityType.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 11: {
                        builder.start_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 12: {
                        builder.end_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 13: {
                        builder.style(ActivityStyle.ADAPTER.decode(reader));
                        break;
                    }
                    case 14: {
                        builder.team_rule(ActivityTeamRule.ADAPTER.decode(reader));
                        break;
                    }
                    case 15: {
                        // Each occurrence of tag 15 appends one decoded element, so elements keep
                        // their wire order.
                        builder.rating_rules.add(ActivityRatingRuleItem.ADAPTER.decode(reader));
                        break;
                    }
                    case 16: {
                        builder.settlement_start_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 17: {
                        builder.settlement_end_time(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 18: {
                        builder.main_video(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    // Unrecognised tags are read and buffered by the reader rather than dropped.
                    // The buffered bytes come back from the call after the loop.
                    default: {
                        reader.readUnknownField(tag);
                    }
                }
            }
            // After the unknown bytes are attached, build runs the constructor's null checks.
            // Decoded strings and enums are never null, so those checks pass here.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ActivityDetail redact(ActivityDetail value) {
            Builder builder = value.newBuilder();
            if (builder.style != null) builder.style = ActivityStyle.ADAPTER.redact(builder.style);
            if (builder.team_rule != null) builder.team_rule = ActivityTeamRule.ADAPTER.redact(builder.team_rule);
            // This redacts the elements in place in the Builder's list, which newBuilder made as a
            // separate copy, so the original message's list is untouched.
            Internal.redactElements(builder.rating_rules, ActivityRatingRuleItem.ADAPTER);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector of field values. Setters return the Builder for chaining and do no
     * validation apart from the rating_rules element check. Nulls in String or enum fields are
     * reported only when build runs the constructor.
     */
    public static final class Builder extends Message.Builder<ActivityDetail, Builder> {
        public long activity_id;

        public String name;

        public String game_id;

        public String game_name;

        public String game_icon;

        public String short_description;

        public String long_description;

        public String main_image;

        public ActivityStatus status;

        public ActivityType type;

        public long start_time;

        public long end_time;

        public ActivityStyle style;

        public ActivityTeamRule team_rule;

        public List<ActivityRatingRuleItem> rating_rules;

        public long settlement_start_time;

        public long settlement_end_time;

        public String main_video;

        /**
         * Starts every field at its DEFAULT_ value. Calling build with no setters therefore
         * succeeds and gives a message that encodes to zero bytes. style and team_rule stay null.
         */
        public Builder() {
            activity_id = DEFAULT_ACTIVITY_ID;
            name = DEFAULT_NAME;
            game_id = DEFAULT_GAME_ID;
            game_name = DEFAULT_GAME_NAME;
            game_icon = DEFAULT_GAME_ICON;
            short_description = DEFAULT_SHORT_DESCRIPTION;
            long_description = DEFAULT_LONG_DESCRIPTION;
            main_image = DEFAULT_MAIN_IMAGE;
            status = DEFAULT_STATUS;
            type = DEFAULT_TYPE;
            start_time = DEFAULT_START_TIME;
            end_time = DEFAULT_END_TIME;
            // Starts with a fresh mutable list so that decode can add to it directly without
            // calling the setter.
            rating_rules = Internal.newMutableList();
            settlement_start_time = DEFAULT_SETTLEMENT_START_TIME;
            settlement_end_time = DEFAULT_SETTLEMENT_END_TIME;
            main_video = DEFAULT_MAIN_VIDEO;
        }

        public Builder activity_id(long activity_id) {
            this.activity_id = activity_id;
            return this;
        }

        /**
         * Accepts null, but a null here makes build throw IllegalArgumentException. The same holds
         * for the other String and enum setters.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder game_id(String game_id) {
            this.game_id = game_id;
            return this;
        }

        public Builder game_name(String game_name) {
            this.game_name = game_name;
            return this;
        }

        public Builder game_icon(String game_icon) {
            this.game_icon = game_icon;
            return this;
        }

        public Builder short_description(String short_description) {
            this.short_description = short_description;
            return this;
        }

        public Builder long_description(String long_description) {
            this.long_description = long_description;
            return this;
        }

        public Builder main_image(String main_image) {
            this.main_image = main_image;
            return this;
        }

        public Builder status(ActivityStatus status) {
            this.status = status;
            return this;
        }

        public Builder type(ActivityType type) {
            this.type = type;
            return this;
        }

        public Builder start_time(long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder style(ActivityStyle style) {
            this.style = style;
            return this;
        }

        public Builder team_rule(ActivityTeamRule team_rule) {
            this.team_rule = team_rule;
            return this;
        }

        /**
         * Rejects null elements up front. The list itself is stored by reference, so changes the
         * caller makes before build are included; the constructor then takes its own copy.
         */
        public Builder rating_rules(List<ActivityRatingRuleItem> rating_rules) {
            Internal.checkElementsNotNull(rating_rules);
            this.rating_rules = rating_rules;
            return this;
        }

        public Builder settlement_start_time(long settlement_start_time) {
            this.settlement_start_time = settlement_start_time;
            return this;
        }

        public Builder settlement_end_time(long settlement_end_time) {
            this.settlement_end_time = settlement_end_time;
            return this;
        }

        public Builder main_video(String main_video) {
            this.main_video = main_video;
            return this;
        }

        @Override
        public ActivityDetail build() {
            return new ActivityDetail(this, super.buildUnknownFields());
        }
    }
}
