/*
 * Describes one feed item with a card type, an id, a ref id, a label and an optional behavior
 * type, and converts it to and from proto3 bytes through ADAPTER. Decoding fills a Builder whose
 * defaults keep the four required fields non-null. Build then passes those fields and the leftover
 * unknown bytes to the constructor, which rejects null for every field except behavior_type.
 * Encoding skips the four required fields when they equal their defaults but writes behavior_type
 * whenever it is set, and encodedSize must apply the same tests so that both agree on the byte
 * count.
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
import java.util.Objects;

import okio.ByteString;

public final class FeedItemBaseInfo extends Message<FeedItemBaseInfo, FeedItemBaseInfo.Builder> {
  public static final ProtoAdapter<FeedItemBaseInfo> ADAPTER = new ProtoAdapter_FeedItemBaseInfo();

  public static final BehaviorType DEFAULT_BEHAVIOR_TYPE = BehaviorType.BEHAVIOR_TYPE_FOR_UNKNOWN;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.FeedItemType#ADAPTER",
      jsonName = "feedType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final FeedItemType feed_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String id;

  /**
   * 挂载的id, 用于标识挂载的实体id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "refId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String ref_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "feedLabel",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String feed_label;

  /**
   * This field has no OMIT_IDENTITY label, so it may be null and counts as either present or
   * absent rather than defaulted; the constructor does not check it.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.ehe.protocol.BehaviorType#ADAPTER",
      jsonName = "behaviorType"
  )
  public final BehaviorType behavior_type;

  public FeedItemBaseInfo(FeedItemType feed_type, String id, String ref_id, String feed_label,
      BehaviorType behavior_type) {
    this(feed_type, id, ref_id, feed_label, behavior_type, ByteString.EMPTY);
  }

  public FeedItemBaseInfo(FeedItemType feed_type, String id, String ref_id, String feed_label,
      BehaviorType behavior_type, ByteString unknownFields) {
    // super runs first so the unknown fields are kept. The required fields are then checked in
    // declaration order, so when both feed_type and id are null the exception names feed_type.
    super(ADAPTER, unknownFields);
    if (feed_type == null) {
      throw new IllegalArgumentException("feed_type == null");
    }
    this.feed_type = feed_type;
    if (id == null) {
      throw new IllegalArgumentException("id == null");
    }
    this.id = id;
    if (ref_id == null) {
      throw new IllegalArgumentException("ref_id == null");
    }
    this.ref_id = ref_id;
    if (feed_label == null) {
      throw new IllegalArgumentException("feed_label == null");
    }
    this.feed_label = feed_label;
    this.behavior_type = behavior_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feed_type = feed_type;
    builder.id = id;
    builder.ref_id = ref_id;
    builder.feed_label = feed_label;
    builder.behavior_type = behavior_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedItemBaseInfo)) return false;
    FeedItemBaseInfo o = (FeedItemBaseInfo) other;
    // Internal.equals is used because behavior_type can be null. Unknown fields are compared too,
    // so two messages with equal fields but different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(feed_type, o.feed_type)
        && Internal.equals(id, o.id)
        && Internal.equals(ref_id, o.ref_id)
        && Internal.equals(feed_label, o.feed_label)
        && Internal.equals(behavior_type, o.behavior_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 + hash, with 0 for null. The total is cached in the
      // inherited hashCode field, so a total of 0 is recomputed on every call.
      result = result * 37 + (feed_type != null ? feed_type.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (ref_id != null ? ref_id.hashCode() : 0);
      result = result * 37 + (feed_label != null ? feed_label.hashCode() : 0);
      result = result * 37 + (behavior_type != null ? behavior_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (feed_type != null) builder.append(", feed_type=").append(feed_type);
    if (id != null) builder.append(", id=").append(Internal.sanitize(id));
    if (ref_id != null) builder.append(", ref_id=").append(Internal.sanitize(ref_id));
    if (feed_label != null) builder.append(", feed_label=").append(Internal.sanitize(feed_label));
    if (behavior_type != null) builder.append(", behavior_type=").append(behavior_type);
    // Only non-null fields are appended, each after ", ", and the first separator is then replaced
    // by the class name, giving for example FeedItemBaseInfo{feed_type=ITEM_TYPE_COMMENT, id=x}.
    return builder.replace(0, 2, "FeedItemBaseInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FeedItemBaseInfo, Builder> {
    public FeedItemType feed_type;

    public String id;

    public String ref_id;

    public String feed_label;

    public BehaviorType behavior_type;

    /**
     * These defaults give the constructor non-null values for fields that are never set or are
     * missing from the bytes. Setting any of them to null makes build throw
     * IllegalArgumentException. behavior_type starts as null.
     */
    public Builder() {
      feed_type = FeedItemType.ITEM_TYPE_UNKNOWN;
      id = "";
      ref_id = "";
      feed_label = "";
    }

    public Builder feed_type(FeedItemType feed_type) {
      this.feed_type = feed_type;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 挂载的id, 用于标识挂载的实体id
     */
    public Builder ref_id(String ref_id) {
      this.ref_id = ref_id;
      return this;
    }

    public Builder feed_label(String feed_label) {
      this.feed_label = feed_label;
      return this;
    }

    public Builder behavior_type(BehaviorType behavior_type) {
      this.behavior_type = behavior_type;
      return this;
    }

    @Override
    public FeedItemBaseInfo build() {
      return new FeedItemBaseInfo(feed_type, id, ref_id, feed_label, behavior_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedItemBaseInfo extends ProtoAdapter<FeedItemBaseInfo> {
    ProtoAdapter_FeedItemBaseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedItemBaseInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.FeedItemBaseInfo", Syntax.PROTO_3, null);
    }

    @Override
    public FeedItemBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number with no FeedItemType constant raises EnumConstantNotFoundException. The
              // raw number is then kept as an unknown varint under the same tag, and feed_type
              // keeps its earlier value. For example, value 99 at tag 1 leaves feed_type as
              // ITEM_TYPE_UNKNOWN, and encode still writes 99 under tag 1 from the unknown fields.
              builder.feed_type(FeedItemType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.ref_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.feed_label(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.behavior_type(BehaviorType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Bytes skipped by readUnknownField are handed over here. Together with the enum numbers
      // added above, they are stored on the message and written back by encode.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, FeedItemBaseInfo value) throws IOException {
      // Fields equal to their builder defaults are left out. Decode turns their absence back into
      // the same defaults, so they round-trip without taking space.
      if (!Objects.equals(value.feed_type, FeedItemType.ITEM_TYPE_UNKNOWN)) FeedItemType.ADAPTER.encodeWithTag(writer, 1, value.feed_type);
      if (!Objects.equals(value.id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
      if (!Objects.equals(value.ref_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ref_id);
      if (!Objects.equals(value.feed_label, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.feed_label);
      // behavior_type has no such test, so a value equal to DEFAULT_BEHAVIOR_TYPE is still
      // written, and a value set to the default stays distinct from an unset one.
      BehaviorType.ADAPTER.encodeWithTag(writer, 5, value.behavior_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(FeedItemBaseInfo value) {
      // The size must follow the same skip rules as encode; any mismatch makes the length prefix
      // written for this message wrong.
      int size = 0;
      if (!Objects.equals(value.feed_type, FeedItemType.ITEM_TYPE_UNKNOWN)) size += FeedItemType.ADAPTER.encodedSizeWithTag(1, value.feed_type);
      if (!Objects.equals(value.id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id);
      if (!Objects.equals(value.ref_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ref_id);
      if (!Objects.equals(value.feed_label, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.feed_label);
      size += BehaviorType.ADAPTER.encodedSizeWithTag(5, value.behavior_type);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public FeedItemBaseInfo redact(FeedItemBaseInfo value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
