/*
 * Immutable proto3 message that sends one optional BaseRequest (tag 1) with an ordered list of
 * UserAction entries (tag 2), serialized through the Wire library. Instances come from the
 * constructors or from Builder.build(), and newBuilder() turns an instance back into a mutable
 * Builder for edits. The nested ADAPTER does all wire-format work: encodedSize and encode must
 * agree on what is written, and decode fills a Builder. Fields that decode doesn't recognize are
 * kept as unknownFields and written back on encode, while redact returns a copy without them.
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

public final class SubmitUserActionRequest extends Message<SubmitUserActionRequest, SubmitUserActionRequest.Builder> {
  public static final ProtoAdapter<SubmitUserActionRequest> ADAPTER = new ProtoAdapter_SubmitUserActionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Null when unset, and then it is left out of encoding, toString and the hash.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * Held as an unmodifiable copy of the list given to the constructor, so later changes to that
   * list or to a Builder's list don't alter the message.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.UserAction#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "userActions"
  )
  public final List<UserAction> user_actions;

  public SubmitUserActionRequest(BaseRequest base_request, List<UserAction> user_actions) {
    this(base_request, user_actions, ByteString.EMPTY);
  }

  public SubmitUserActionRequest(BaseRequest base_request, List<UserAction> user_actions,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    this.user_actions = Internal.immutableCopyOf("user_actions", user_actions);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    // Gives the builder its own mutable copy, since the message's list can't be modified and edits
    // must not reach this instance.
    builder.user_actions = Internal.copyOf(user_actions);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmitUserActionRequest)) return false;
    SubmitUserActionRequest o = (SubmitUserActionRequest) other;
    // List equality depends on order, so the same actions in a different order make two requests
    // unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && user_actions.equals(o.user_actions);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really is 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + user_actions.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (!user_actions.isEmpty()) builder.append(", user_actions=").append(user_actions);
    // Each part starts with ", ", and replacing the first two characters swaps that separator for
    // the class prefix. With only actions set the result is
    // "SubmitUserActionRequest{user_actions=[...]}", and with nothing set the empty buffer becomes
    // "SubmitUserActionRequest{}".
    return builder.replace(0, 2, "SubmitUserActionRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_SubmitUserActionRequest extends ProtoAdapter<SubmitUserActionRequest> {
    public ProtoAdapter_SubmitUserActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmitUserActionRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.SubmitUserActionRequest", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(SubmitUserActionRequest value) {
      // Must count exactly what encode writes: nothing for a null base_request, zero bytes for an
      // empty action list, plus the stored unknown-field bytes.
      return (value.base_request != null ? BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request) : 0)
          + UserAction.ADAPTER.asRepeated().encodedSizeWithTag(2, value.user_actions)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer,
        SubmitUserActionRequest value) throws IOException {
      if (!Objects.equals(value.base_request, null)) BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      UserAction.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.user_actions);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmitUserActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message. A repeated tag 1 replaces the earlier
      // value, while each tag 2 appends one action in arrival order.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.user_actions.add(UserAction.ADAPTER.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SubmitUserActionRequest redact(SubmitUserActionRequest value) {
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      // Redacts each action in the builder's copied list, leaving the original message untouched.
      Internal.redactElements(builder.user_actions, UserAction.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SubmitUserActionRequest, Builder> {
    public BaseRequest base_request;

    public List<UserAction> user_actions;

    public Builder() {
      user_actions = Internal.newMutableList();
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder user_actions(List<UserAction> user_actions) {
      // Rejects a list with null elements. The list itself is stored as given and is copied only
      // when build() runs.
      Internal.checkElementsNotNull(user_actions);
      this.user_actions = user_actions;
      return this;
    }

    @Override
    public SubmitUserActionRequest build() {
      return new SubmitUserActionRequest(base_request, user_actions, super.buildUnknownFields());
    }
  }
}
