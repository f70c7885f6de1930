/*
 * Defines a proto3 response that carries a drawing URL string and an available count, with a
 * Builder and a private ProtoAdapter that converts it to and from protobuf bytes. The constructor
 * rejects a null URL, and the Builder starts from an empty string and zero. The adapter writes
 * each field only when it differs from those defaults. Unrecognised tags met while decoding are
 * kept as unknownFields and written back out by encode.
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

public final class LotteryDrawingResponse extends Message<LotteryDrawingResponse, LotteryDrawingResponse.Builder> {
   public static final ProtoAdapter<LotteryDrawingResponse> ADAPTER = new ProtoAdapter_LotteryDrawingResponse();

   private static final long serialVersionUID = 0L;

   @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "drawingUrl")
   public final String drawing_url;

   /**
    * A negative count is still encoded, sign-extended to a ten-byte varint; a count of 0 is
    * omitted.
    */
   @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "availableCount")
   public final int available_count;

   public LotteryDrawingResponse(String drawing_url, int available_count) {
      this(drawing_url, available_count, ByteString.EMPTY);
   }

   /**
    * Throws IllegalArgumentException for a null drawing_url, which is how a Builder whose
    * drawing_url was set to null fails at build().
    */
   public LotteryDrawingResponse(String drawing_url, int available_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      if (drawing_url == null) {
         throw new IllegalArgumentException("drawing_url == null");
      }
      this.drawing_url = drawing_url;
      this.available_count = available_count;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.drawing_url = drawing_url;
      builder.available_count = available_count;
      // Carries unknown fields over so that rebuilding without changes yields an equal response.
      builder.addUnknownFields(unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LotteryDrawingResponse)) return false;
      LotteryDrawingResponse o = (LotteryDrawingResponse) other;
      // Unknown fields are part of equality and are compared before the two known fields.
      return unknownFields().equals(o.unknownFields())
              && com.squareup.wire.internal.Internal.equals(this.drawing_url, o.drawing_url)
              && com.squareup.wire.internal.Internal.equals(this.available_count, o.available_count);
   }

   @Override
   public int hashCode() {
      // Lazily fills the inherited hashCode cache; 0 stands for not computed, so a true result of
      // 0 is recomputed on each call.
      int result = hashCode;
      if (result == 0) {
         result = unknownFields().hashCode();
         result = result * 37 + (drawing_url != null ? drawing_url.hashCode() : 0);
         result = result * 37 + Integer.hashCode(this.available_count);
         hashCode = result;
      }
      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The null test never fails for a constructed instance, since the constructor refuses null;
      // the URL goes through Internal.sanitize before it is appended.
      if (drawing_url != null) builder.append(", drawing_url=").append(com.squareup.wire.internal.Internal.sanitize(drawing_url));
      builder.append(", available_count=").append(available_count);
      // Replacing the initial ", " yields for example "LotteryDrawingResponse{drawing_url=...,
      // available_count=3}".
      return builder.replace(0, 2, "LotteryDrawingResponse{").append('}').toString();
   }

   public static final class Builder extends Message.Builder<LotteryDrawingResponse, Builder> {
      public String drawing_url;

      public int available_count;

      /**
       * Proto3 defaults, matching what decode yields when a field is absent from the payload.
       */
      public Builder() {
         drawing_url = "";
         available_count = 0;
      }

      public Builder drawing_url(String drawing_url) {
         this.drawing_url = drawing_url;
         return this;
      }

      public Builder available_count(int available_count) {
         this.available_count = available_count;
         return this;
      }

      @Override
      public LotteryDrawingResponse build() {
         return new LotteryDrawingResponse(drawing_url, available_count, super.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_LotteryDrawingResponse extends ProtoAdapter<LotteryDrawingResponse> {
      public ProtoAdapter_LotteryDrawingResponse() {
         super(FieldEncoding.LENGTH_DELIMITED, LotteryDrawingResponse.class, "type.googleapis.com/com.tencent.ehe.protocol.LotteryDrawingResponse", Syntax.PROTO_3, null);
      }

      @Override
      public int encodedSize(LotteryDrawingResponse value) {
         int size = 0;
         // encodedSize and encode test the same conditions; for example available_count 3 adds 2
         // bytes, while an empty URL and a zero count add nothing.
         if (!Objects.equals(value.drawing_url, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.drawing_url);
         if (!Objects.equals(value.available_count, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.available_count);
         size += value.unknownFields().size();
         return size;
      }

      @Override
      public void encode(ProtoWriter writer, LotteryDrawingResponse value) throws IOException {
         if (!Objects.equals(value.drawing_url, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.drawing_url);
         if (!Objects.equals(value.available_count, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.available_count);
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public LotteryDrawingResponse decode(ProtoReader reader) throws IOException {
         long token = reader.beginMessage();
         Builder builder = new Builder();
         // Loops until nextTag returns -1; a repeated tag overwrites the earlier value.
         for (int tag; (tag = reader.nextTag()) != -1;)
            switch (tag) {
               case 1: builder.drawing_url(ProtoAdapter.STRING.decode(reader)); break;
               case 2: builder.available_count(ProtoAdapter.INT32.decode(reader)); break;
               default: {
                  // Unrecognised tags are captured by the reader and attached to the builder after
                  // the loop.
                  reader.readUnknownField(tag);
                  break;
               }
            }
         builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
         return builder.build();
      }

      @Override
      public LotteryDrawingResponse redact(LotteryDrawingResponse value) {
         // Neither field is marked redacted, so only the unknown fields are cleared.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
