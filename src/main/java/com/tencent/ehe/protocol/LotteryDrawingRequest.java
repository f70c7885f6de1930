/*
 * Defines a proto3 request message that holds a single lottery identifier, with a Builder for
 * constructing it and a private ProtoAdapter for the wire format. decode reads tags into a fresh
 * Builder and builds the result. encode and encodedSize write or measure the id only when it is
 * non-zero, followed by any unknown bytes kept from decoding.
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

public final class LotteryDrawingRequest extends Message<LotteryDrawingRequest, LotteryDrawingRequest.Builder> {
   public static final ProtoAdapter<LotteryDrawingRequest> ADAPTER = new ProtoAdapter_LotteryDrawingRequest();

   private static final long serialVersionUID = 0L;

   /**
    * This id is a signed INT64, while Lottery declares its id as UINT64; both use a plain varint,
    * so a non-negative id has the same bytes under either type, and a negative one takes ten
    * bytes.
    */
   @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "lotteryId")
   public final long lottery_id;

   public LotteryDrawingRequest(long lottery_id) {
      this(lottery_id, ByteString.EMPTY);
   }

   /**
    * Any long is accepted, and there is no null check because the only field is primitive.
    */
   public LotteryDrawingRequest(long lottery_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.lottery_id = lottery_id;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.lottery_id = lottery_id;
      builder.addUnknownFields(unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LotteryDrawingRequest)) return false;
      LotteryDrawingRequest o = (LotteryDrawingRequest) other;
      // Unknown fields count toward equality, so a request decoded with extra tags differs from
      // one built with the same id alone.
      return unknownFields().equals(o.unknownFields())
              && com.squareup.wire.internal.Internal.equals(this.lottery_id, o.lottery_id);
   }

   @Override
   public int hashCode() {
      // Cached in the inherited hashCode field; a computed 0 is simply recomputed on the next
      // call.
      int result = hashCode;
      if (result == 0) {
         result = unknownFields().hashCode();
         result = result * 37 + Long.hashCode(this.lottery_id);
         hashCode = result;
      }
      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", lottery_id=").append(lottery_id);
      // The leading ", " is swapped for the class name, giving for example
      // "LotteryDrawingRequest{lottery_id=42}".
      return builder.replace(0, 2, "LotteryDrawingRequest{").append('}').toString();
   }

   public static final class Builder extends Message.Builder<LotteryDrawingRequest, Builder> {
      public long lottery_id;

      public Builder() {
         lottery_id = 0L;
      }

      public Builder lottery_id(long lottery_id) {
         this.lottery_id = lottery_id;
         return this;
      }

      @Override
      public LotteryDrawingRequest build() {
         return new LotteryDrawingRequest(lottery_id, super.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_LotteryDrawingRequest extends ProtoAdapter<LotteryDrawingRequest> {
      public ProtoAdapter_LotteryDrawingRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, LotteryDrawingRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.LotteryDrawingRequest", Syntax.PROTO_3, null);
      }

      @Override
      public int encodedSize(LotteryDrawingRequest value) {
         int size = 0;
         // An id of 0 adds nothing, so a request with id 0 and no unknown fields encodes to zero
         // bytes; id 42 takes 2 bytes, one key byte plus one varint byte.
         if (!Objects.equals(value.lottery_id, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.lottery_id);
         size += value.unknownFields().size();
         return size;
      }

      @Override
      public void encode(ProtoWriter writer, LotteryDrawingRequest value) throws IOException {
         if (!Objects.equals(value.lottery_id, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.lottery_id);
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public LotteryDrawingRequest decode(ProtoReader reader) throws IOException {
         long token = reader.beginMessage();
         Builder builder = new Builder();
         // Decoding an empty payload leaves the Builder default in place and yields lottery_id 0.
         for (int tag; (tag = reader.nextTag()) != -1;)
            switch (tag) {
               case 1: builder.lottery_id(ProtoAdapter.INT64.decode(reader)); break;
               default: {
                  reader.readUnknownField(tag);
                  break;
               }
            }
         builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
         return builder.build();
      }

      @Override
      public LotteryDrawingRequest redact(LotteryDrawingRequest value) {
         // Only the unknown fields are removed; the id is kept.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
