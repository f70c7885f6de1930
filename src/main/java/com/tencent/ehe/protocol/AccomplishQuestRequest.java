/*
 * Immutable proto3 message that asks to mark a quest done, carrying the base request, quest id,
 * bonus type and extra bonus info. Builder starts from the defaults and collects values; the
 * constructor rejects null for the three non-message fields. ProtoAdapter_AccomplishQuestRequest
 * writes only the fields that differ from their defaults. On decode it fills a Builder and keeps
 * unknown tags and unknown enum numbers, so re-encoding does not lose them.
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

public final class AccomplishQuestRequest extends Message<AccomplishQuestRequest, AccomplishQuestRequest.Builder> {
  /**
   * Single codec instance; the constructor hands it to Message, which uses it when the message is
   * encoded.
   */
  public static final ProtoAdapter<AccomplishQuestRequest> ADAPTER = new ProtoAdapter_AccomplishQuestRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are what encodedSize and encode compare against: a field equal to its
   * default is left off the wire.
   */
  public static final String DEFAULT_ID = "";

  public static final QUEST_BONUS_TYPE DEFAULT_BONUS_TYPE = QUEST_BONUS_TYPE.QUEST_BONUS_UNKNOWN;

  public static final String DEFAULT_BONUS_EXT_INFO = "";

  /**
   * May be null, and the constructor does not check it; null means the field is absent and nothing
   * is written for tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      jsonName = "baseRequest",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final BaseRequest base_request;

  /**
   * 任务 id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String id;

  /**
   * 奖励方式
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.QUEST_BONUS_TYPE#ADAPTER",
      jsonName = "bonusType",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final QUEST_BONUS_TYPE bonus_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "bonusExtInfo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String bonus_ext_info;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public AccomplishQuestRequest(BaseRequest base_request, String id, QUEST_BONUS_TYPE bonus_type,
      String bonus_ext_info) {
    this(base_request, id, bonus_type, bonus_ext_info, ByteString.EMPTY);
  }

  /**
   * Throws IllegalArgumentException when id, bonus_type or bonus_ext_info is null; the Builder's
   * defaults avoid this unless a setter was given null.
   */
  public AccomplishQuestRequest(BaseRequest base_request, String id, QUEST_BONUS_TYPE bonus_type,
      String bonus_ext_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    if (id == null) {
      throw new IllegalArgumentException("id == null");
    }
    this.id = id;
    if (bonus_type == null) {
      throw new IllegalArgumentException("bonus_type == null");
    }
    this.bonus_type = bonus_type;
    if (bonus_ext_info == null) {
      throw new IllegalArgumentException("bonus_ext_info == null");
    }
    this.bonus_ext_info = bonus_ext_info;
  }

  /**
   * Copies every field and the unknown fields, so building an unchanged builder gives an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.id = id;
    builder.bonus_type = bonus_type;
    builder.bonus_ext_info = bonus_ext_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccomplishQuestRequest)) return false;
    AccomplishQuestRequest o = (AccomplishQuestRequest) other;
    // Unknown fields count too, so two messages with equal fields but different retained unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(id, o.id)
        && Internal.equals(bonus_type, o.bonus_type)
        && Internal.equals(bonus_ext_info, o.bonus_ext_info);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed. Each field
    // folds in as result*37 + its hash, with 0 used for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (bonus_type != null ? bonus_type.hashCode() : 0);
      result = result * 37 + (bonus_ext_info != null ? bonus_ext_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and the replace swaps the first two characters for the class
    // prefix. For example, id "q1" with the default bonus type gives
    // "AccomplishQuestRequest{id=q1, bonus_type=...}". Strings go through Internal.sanitize.
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (id != null) builder.append(", id=").append(Internal.sanitize(id));
    if (bonus_type != null) builder.append(", bonus_type=").append(bonus_type);
    if (bonus_ext_info != null) builder.append(", bonus_ext_info=").append(Internal.sanitize(bonus_ext_info));
    return builder.replace(0, 2, "AccomplishQuestRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AccomplishQuestRequest, Builder> {
    public BaseRequest base_request;

    public String id;

    public QUEST_BONUS_TYPE bonus_type;

    public String bonus_ext_info;

    /**
     * Defaults match the DEFAULT_ constants, so any field left unset builds without error and is
     * not encoded.
     */
    public Builder() {
      id = "";
      bonus_type = QUEST_BONUS_TYPE.QUEST_BONUS_UNKNOWN;
      bonus_ext_info = "";
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    /**
     * 任务 id
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 奖励方式
     */
    public Builder bonus_type(QUEST_BONUS_TYPE bonus_type) {
      this.bonus_type = bonus_type;
      return this;
    }

    public Builder bonus_ext_info(String bonus_ext_info) {
      this.bonus_ext_info = bonus_ext_info;
      return this;
    }

    /**
     * Passing null to id, bonus_type or bonus_ext_info makes this throw, through the constructor's
     * checks.
     */
    @Override
    public AccomplishQuestRequest build() {
      return new AccomplishQuestRequest(base_request, id, bonus_type, bonus_ext_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AccomplishQuestRequest extends ProtoAdapter<AccomplishQuestRequest> {
    public ProtoAdapter_AccomplishQuestRequest() {
      // Registers the message as length-delimited proto3 under its type URL.
      super(FieldEncoding.LENGTH_DELIMITED, AccomplishQuestRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.AccomplishQuestRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(AccomplishQuestRequest value) {
      int size = 0;
      // Must make the same choices as encode, because the size is used as the length prefix when
      // this message is nested. Example: id "ab" alone gives 1 key byte, 1 length byte and 2 data
      // bytes, so 4.
      if (!Objects.equals(value.base_request, null)) size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      if (!Objects.equals(value.id, AccomplishQuestRequest.DEFAULT_ID)) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id);
      if (!Objects.equals(value.bonus_type, AccomplishQuestRequest.DEFAULT_BONUS_TYPE)) size += QUEST_BONUS_TYPE.ADAPTER.encodedSizeWithTag(3, value.bonus_type);
      if (!Objects.equals(value.bonus_ext_info, AccomplishQuestRequest.DEFAULT_BONUS_EXT_INFO)) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.bonus_ext_info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AccomplishQuestRequest value) throws IOException {
      // Fields are written in tag order, then any retained unknown bytes are written unchanged.
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.id, AccomplishQuestRequest.DEFAULT_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
      if (!Objects.equals(value.bonus_type, AccomplishQuestRequest.DEFAULT_BONUS_TYPE)) QUEST_BONUS_TYPE.ADAPTER.encodeWithTag(writer, 3, value.bonus_type);
      if (!Objects.equals(value.bonus_ext_info, AccomplishQuestRequest.DEFAULT_BONUS_EXT_INFO)) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bonus_ext_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccomplishQuestRequest decode(ProtoReader reader) throws IOException {
      // Fields missing from the input keep the Builder defaults; if a tag repeats, the last value
      // wins.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number this build does not know leaves bonus_type at its default and is kept
          // as a varint unknown field, so encoding the message again writes it back.
          case 3: {
            try {
              builder.bonus_type(QUEST_BONUS_TYPE.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.bonus_ext_info(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are buffered by the reader and attached at
          // endMessageAndGetUnknownFields.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Redacts the nested base_request and drops the unknown fields; the string and enum fields are
     * copied unchanged.
     */
    @Override
    public AccomplishQuestRequest redact(AccomplishQuestRequest value) {
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
