/*
 * Defines an immutable proto3 lottery record with six scalar fields, a mutable Builder, and a
 * private ProtoAdapter that converts it to and from the protobuf wire format. Instances come from
 * the constructors or Builder.build(). decode fills a fresh Builder tag by tag and then builds it.
 * encode and encodedSize walk the same fields in the same order and skip any field that holds its
 * default. Bytes under tags the adapter does not know are kept as unknownFields, so they survive a
 * decode and encode round trip and count in equals and hashCode.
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

public final class Lottery extends Message<Lottery, Lottery.Builder> {
  /**
   * Shared codec for every Lottery; the constructors hand it to the Message superclass, and
   * callers use it to encode or decode bytes.
   */
  public static final ProtoAdapter<Lottery> ADAPTER = new ProtoAdapter_Lottery();

  private static final long serialVersionUID = 0L;

  /**
   * Carried on the wire as an unsigned 64-bit varint held in a Java long, so a wire value above
   * Long.MAX_VALUE reads back as a negative number; a value of 0 is never written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "lotteryId"
  )
  public final long lottery_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "startTime"
  )
  public final long start_time;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "endTime"
  )
  public final long end_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String title;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "fullDescription"
  )
  public final String full_description;

  /**
   * A negative value is still written, sign-extended to a ten-byte varint under the INT32
   * encoding.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "maxDrawingCountPerUser"
  )
  public final int max_drawing_count_per_user;

  public Lottery(long lottery_id, long start_time, long end_time, String title,
      String full_description, int max_drawing_count_per_user) {
    this(lottery_id, start_time, end_time, title, full_description, max_drawing_count_per_user, ByteString.EMPTY);
  }

  /**
   * Rejects a null title or full_description with IllegalArgumentException, so every instance
   * holds non-null strings; the numeric fields are stored exactly as given.
   */
  public Lottery(long lottery_id, long start_time, long end_time, String title,
      String full_description, int max_drawing_count_per_user, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lottery_id = lottery_id;
    this.start_time = start_time;
    this.end_time = end_time;
    if (title == null) {
      throw new IllegalArgumentException("title == null");
    }
    this.title = title;
    if (full_description == null) {
      throw new IllegalArgumentException("full_description == null");
    }
    this.full_description = full_description;
    this.max_drawing_count_per_user = max_drawing_count_per_user;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lottery_id = lottery_id;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.title = title;
    builder.full_description = full_description;
    builder.max_drawing_count_per_user = max_drawing_count_per_user;
    // Copying unknownFields lets build() on the unchanged builder return a message equal to this
    // one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Lottery)) return false;
    Lottery o = (Lottery) other;
    // Unknown fields are compared first, so two lotteries with identical known values but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(this.lottery_id, o.lottery_id)
        && com.squareup.wire.internal.Internal.equals(this.start_time, o.start_time)
        && com.squareup.wire.internal.Internal.equals(this.end_time, o.end_time)
        && com.squareup.wire.internal.Internal.equals(this.title, o.title)
        && com.squareup.wire.internal.Internal.equals(this.full_description, o.full_description)
        && com.squareup.wire.internal.Internal.equals(this.max_drawing_count_per_user, o.max_drawing_count_per_user);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache in which 0 means not yet computed; a result that happens to
    // be 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Long.hashCode(this.lottery_id);
      result = result * 37 + Long.hashCode(this.start_time);
      result = result * 37 + Long.hashCode(this.end_time);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (full_description != null ? full_description.hashCode() : 0);
      result = result * 37 + Integer.hashCode(this.max_drawing_count_per_user);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lottery_id=").append(lottery_id);
    builder.append(", start_time=").append(start_time);
    builder.append(", end_time=").append(end_time);
    if (title != null) builder.append(", title=").append(com.squareup.wire.internal.Internal.sanitize(title));
    if (full_description != null) builder.append(", full_description=").append(com.squareup.wire.internal.Internal.sanitize(full_description));
    builder.append(", max_drawing_count_per_user=").append(max_drawing_count_per_user);
    // Each field is appended with a leading ", "; replacing the first two characters turns that
    // prefix into the class name, so lottery_id=7 yields "Lottery{lottery_id=7, start_time=0,
    // ...}".
    return builder.replace(0, 2, "Lottery{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Lottery, Builder> {
    public long lottery_id;

    public long start_time;

    public long end_time;

    public String title;

    public String full_description;

    public int max_drawing_count_per_user;

    /**
     * Starts from the proto3 defaults, so an untouched Builder builds the same empty-string,
     * zero-valued lottery that decode produces from an empty payload.
     */
    public Builder() {
      lottery_id = 0L;
      start_time = 0L;
      end_time = 0L;
      title = "";
      full_description = "";
      max_drawing_count_per_user = 0;
    }

    public Builder lottery_id(long lottery_id) {
      this.lottery_id = lottery_id;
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

    /**
     * Accepts null, but build() will then throw IllegalArgumentException from the constructor.
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder full_description(String full_description) {
      this.full_description = full_description;
      return this;
    }

    public Builder max_drawing_count_per_user(int max_drawing_count_per_user) {
      this.max_drawing_count_per_user = max_drawing_count_per_user;
      return this;
    }

    @Override
    public Lottery build() {
      // buildUnknownFields supplies whatever bytes were added with addUnknownFields, or an empty
      // ByteString if none were added.
      return new Lottery(lottery_id, start_time, end_time, title, full_description, max_drawing_count_per_user, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Lottery extends ProtoAdapter<Lottery> {
    public ProtoAdapter_Lottery() {
      // LENGTH_DELIMITED means a Lottery nested in another message is written as a length-prefixed
      // block of bytes; the string is the type URL used when packing it into an Any.
      super(FieldEncoding.LENGTH_DELIMITED, Lottery.class, "type.googleapis.com/com.tencent.ehe.protocol.Lottery", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(Lottery value) {
      // Must mirror encode exactly and skip the same default values, or the length prefix written
      // for a nested Lottery would disagree with its bytes. For example, lottery_id 300 costs a
      // 1-byte key plus a 2-byte varint, 3 bytes in all, and title "abc" costs a key byte, a
      // length byte and 3 bytes, 5 in all.
      int size = 0;
      if (!Objects.equals(value.lottery_id, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.lottery_id);
      if (!Objects.equals(value.start_time, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.start_time);
      if (!Objects.equals(value.end_time, 0L)) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.end_time);
      if (!Objects.equals(value.title, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.title);
      if (!Objects.equals(value.full_description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.full_description);
      if (!Objects.equals(value.max_drawing_count_per_user, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.max_drawing_count_per_user);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Lottery value) throws IOException {
      if (!Objects.equals(value.lottery_id, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.lottery_id);
      if (!Objects.equals(value.start_time, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.start_time);
      if (!Objects.equals(value.end_time, 0L)) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.end_time);
      if (!Objects.equals(value.title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
      if (!Objects.equals(value.full_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.full_description);
      if (!Objects.equals(value.max_drawing_count_per_user, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.max_drawing_count_per_user);
      // Unknown bytes are appended after the known fields in their original encoded form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Lottery decode(ProtoReader reader) throws IOException {
      long token = reader.beginMessage();
      Builder builder = new Builder();
      // nextTag returns -1 at the end of this message; a tag seen twice keeps its last value,
      // since each case just calls the setter.
      for (int tag; (tag = reader.nextTag()) != -1;)
        switch (tag) {
          case 1: builder.lottery_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.start_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.end_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.full_description(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.max_drawing_count_per_user(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are buffered by the reader rather than dropped, then attached
            // below so that later encoding writes them back out.
            reader.readUnknownField(tag);
            break;
          }
        }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Lottery redact(Lottery value) {
      // No field here is marked redacted, so redaction keeps every known value and strips only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
