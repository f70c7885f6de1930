/*
 * Defines a proto3 message describing an ad-free buff: its type, a duration, display texts, a list
 * of UserGameInfo targets and an optional meta id. Messages have final fields and are made through
 * the Builder, which the nested adapter also fills while decoding; newBuilder starts a builder
 * from an existing message. Scalar fields follow proto3 identity rules and are left off the wire
 * when they hold their zero value. meta_id, by contrast, has explicit presence and is written
 * whenever it is non-null. Unknown tags and unrecognized enum numbers are kept as unknown fields,
 * so they survive a decode and re-encode.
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

public final class AdFreeBuffMeta extends Message<AdFreeBuffMeta, AdFreeBuffMeta.Builder> {
  public static final ProtoAdapter<AdFreeBuffMeta> ADAPTER = new ProtoAdapter_AdFreeBuffMeta();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_META_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.AdFreeBuffType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final AdFreeBuffType type;

  /**
   * The uint64 value is carried in a signed long, so wire values above Long.MAX_VALUE read back as
   * negative numbers (the largest uint64 appears as -1) and are written back unchanged.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long duration;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "shortDescription"
  )
  public final String short_description;

  /**
   * This is repeated field 6: each tag-6 record decoded adds one element in arrival order, and an
   * empty list writes nothing; no field uses tag 5, so a tag-5 record ends up among the unknown
   * fields.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.UserGameInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserGameInfo> targets;

  /**
   * Without OMIT_IDENTITY, meta_id may be null, meaning absent, and any non-null value including
   * "" is encoded, so unset and empty stay distinguishable.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "metaId"
  )
  public final String meta_id;

  public AdFreeBuffMeta(AdFreeBuffType type, long duration, String title,
      String short_description, List<UserGameInfo> targets, String meta_id) {
    this(type, duration, title, short_description, targets, meta_id, ByteString.EMPTY);
  }

  public AdFreeBuffMeta(AdFreeBuffType type, long duration, String title,
      String short_description, List<UserGameInfo> targets, String meta_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // type, title and short_description must be non-null. The Builder defaults (the UNKNOWN type
    // and empty strings) pass this check unless a setter is given null, whereas meta_id may stay
    // null.
    if (type == null) {
      throw new IllegalArgumentException("type == null");
    }
    this.type = type;
    this.duration = duration;
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (short_description == null) {
      throw new IllegalArgumentException("short_description == null");
    }
    this.short_description = short_description;
    // The stored targets list is immutable, so the message cannot change after construction even
    // if the source list does.
    this.targets = Internal.immutableCopyOf("targets", targets);
    this.meta_id = meta_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.duration = duration;
    builder.title = title;
    builder.short_description = short_description;
    builder.targets = Internal.copyOf(targets);
    builder.meta_id = meta_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdFreeBuffMeta)) return false;
    AdFreeBuffMeta o = (AdFreeBuffMeta) other;
    // Compares the unknown fields and then each field; targets uses List.equals, so the same
    // elements in a different order make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(duration, o.duration)
        && Internal.equals(title, o.title)
        && Internal.equals(short_description, o.short_description)
        && targets.equals(o.targets)
        && Internal.equals(meta_id, o.meta_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached as in the other messages, with 0 meaning not yet computed; the
    // 37-multiplier chain visits fields in declaration order, and Long.hashCode folds both halves
    // of duration.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + Long.hashCode(duration);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + targets.hashCode();
      result = result * 37 + (meta_id != null ? meta_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    // duration is always printed, even when 0. title and short_description print whenever
    // non-null, including when empty, while targets and meta_id appear only when non-empty or
    // non-null.
    builder.append(", duration=").append(duration);
    if (title != null) builder.append(", title=").append(Internal.sanitize(title));
    if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
    if (!targets.isEmpty()) builder.append(", targets=").append(targets);
    if (meta_id != null) builder.append(", meta_id=").append(Internal.sanitize(meta_id));
    // The leading ", " of the first part becomes the class prefix; since duration is always
    // appended, the string is never empty at this point.
    return builder.replace(0, 2, "AdFreeBuffMeta{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdFreeBuffMeta, Builder> {
    public AdFreeBuffType type;

    public long duration;

    public String title;

    public String short_description;

    public List<UserGameInfo> targets;

    public String meta_id;

    public Builder() {
      type = AdFreeBuffType.AD_FREE_BUFF_TYPE_UNKNOWN;
      duration = 0L;
      title = "";
      short_description = "";
      // meta_id is not set here, so it starts null and a built message omits it unless
      // meta_id(...) is called.
      targets = Internal.newMutableList();
    }

    public Builder type(AdFreeBuffType type) {
      this.type = type;
      return this;
    }

    public Builder duration(long duration) {
      this.duration = duration;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    public Builder targets(List<UserGameInfo> targets) {
      // Only the elements are checked for null; the caller's list itself becomes the builder's
      // list, so changes made to it before build() show up in the message.
      Internal.checkElementsNotNull(targets);
      this.targets = targets;
      return this;
    }

    public Builder meta_id(String meta_id) {
      this.meta_id = meta_id;
      return this;
    }

    @Override
    public AdFreeBuffMeta build() {
      return new AdFreeBuffMeta(type, duration, title, short_description, targets, meta_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdFreeBuffMeta extends ProtoAdapter<AdFreeBuffMeta> {
    public ProtoAdapter_AdFreeBuffMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, AdFreeBuffMeta.class, "type.googleapis.com/com.tencent.ehe.protocol.AdFreeBuffMeta", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AdFreeBuffMeta value) {
      int size = 0;
      if (!Objects.equals(value.type, AdFreeBuffType.AD_FREE_BUFF_TYPE_UNKNOWN)) size += AdFreeBuffType.ADAPTER.encodedSizeWithTag(1, value.type);
      // Objects.equals boxes both sides to Long, so only an exact 0 is skipped; a negative value,
      // meaning a large uint64, is still written.
      if (!Objects.equals(value.duration, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.duration);
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title);
      if (!Objects.equals(value.short_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.short_description);
      // No zero check is needed here: the repeated adapter adds nothing for an empty list, and
      // STRING adds nothing for a null meta_id while still counting "".
      size += UserGameInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.targets);
      size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.meta_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AdFreeBuffMeta value) throws IOException {
      // Writes the fields in tag order with the same skip rules as encodedSize, then appends the
      // raw unknown-field bytes unchanged.
      if (!Objects.equals(value.type, AdFreeBuffType.AD_FREE_BUFF_TYPE_UNKNOWN)) AdFreeBuffType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (!Objects.equals(value.duration, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.duration);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.short_description);
      UserGameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.targets);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.meta_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdFreeBuffMeta decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            try {
              builder.type(AdFreeBuffType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized buff type number leaves type at its default and is saved as an
              // unknown varint on tag 1, so for example number 9 is re-encoded as tag 1 with value
              // 9.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // For singular fields a repeated tag overwrites the earlier value, so the last
          // occurrence wins.
          case 2: builder.duration(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          // Appends rather than replaces, building the list one element per tag-6 record.
          case 6: builder.targets.add(UserGameInfo.ADAPTER.decode(reader)); break;
          case 7: builder.meta_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public AdFreeBuffMeta redact(AdFreeBuffMeta value) {
      Builder builder = value.newBuilder();
      // Each target is redacted through UserGameInfo's adapter, while the scalar fields pass
      // through untouched because none is marked for redaction.
      Internal.redactElements(builder.targets, UserGameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
