/*
 * Holds one evaluation request as an immutable Wire protobuf message and converts it to and from
 * the proto3 wire format. Callers fill a Builder, and its build() runs the checking constructor.
 * The nested adapter decodes bytes by feeding each tag into a fresh Builder. It encodes by writing
 * only the fields that differ from their proto3 defaults. Nested BaseRequest, EvaluationImageInfo
 * and EvaluationVideoInfo values go through their own ADAPTERs, so this message's bytes embed
 * theirs. Tags it does not recognise are kept as unknown fields and written back after the known
 * ones, so a decode followed by a re-encode keeps them.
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
 * 评测信息
 */
public final class EvaluateGameRequest extends Message<EvaluateGameRequest, EvaluateGameRequest.Builder> {
  /**
   * A single codec instance is handed to the Message base on every construction; encode,
   * encodedSize, decode and redact below all live in it.
   */
  public static final ProtoAdapter<EvaluateGameRequest> ADAPTER = new ProtoAdapter_EvaluateGameRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The adapter compares fields against these defaults and leaves out any field equal to its
   * default. The Builder starts from the same values, so an omitted field decodes back to its
   * default.
   */
  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_GAME_ID = "";

  public static final Integer DEFAULT_GAME_SCORE = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.BaseRequest#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseRequest"
  )
  public final BaseRequest base_request;

  /**
   * 评测文本内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String content;

  /**
   * 游戏id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameId"
  )
  public final String game_id;

  /**
   * 评测关联的图片信息
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.EvaluationImageInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EvaluationImageInfo> images;

  /**
   * 评测关联的视频信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.ehe.protocol.EvaluationVideoInfo#ADAPTER"
  )
  public final EvaluationVideoInfo video;

  /**
   * 游戏评分
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "gameScore"
  )
  public final int game_score;

  /**
   * Convenience form that starts the message with no unknown fields.
   */
  public EvaluateGameRequest(BaseRequest base_request, String content, String game_id,
      List<EvaluationImageInfo> images, EvaluationVideoInfo video, int game_score) {
    this(base_request, content, game_id, images, video, game_score, ByteString.EMPTY);
  }

  public EvaluateGameRequest(BaseRequest base_request, String content, String game_id,
      List<EvaluationImageInfo> images, EvaluationVideoInfo video, int game_score,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_request = base_request;
    // content and game_id reject null with IllegalArgumentException, while base_request and video
    // may stay null to mean the sub-message is absent. The Builder starts the strings at "", so
    // they fail here only if null is passed explicitly.
    if (content == null) {
      throw new IllegalArgumentException("content == null");
    }
    this.content = content;
    if (game_id == null) {
      throw new IllegalArgumentException("game_id == null");
    }
    this.game_id = game_id;
    this.images = Internal.immutableCopyOf("images", images);
    this.video = video;
    this.game_score = game_score;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_request = base_request;
    builder.content = content;
    builder.game_id = game_id;
    builder.images = Internal.copyOf(images);
    builder.video = video;
    builder.game_score = game_score;
    // Unknown fields are carried over, so newBuilder().build() yields a message equal to this one;
    // equals compares unknown fields too.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EvaluateGameRequest)) return false;
    EvaluateGameRequest o = (EvaluateGameRequest) other;
    // Unknown fields take part in equality, so two requests with the same known fields but
    // different unrecognised tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(base_request, o.base_request)
        && Internal.equals(content, o.content)
        && Internal.equals(game_id, o.game_id)
        && Internal.equals(images, o.images)
        && Internal.equals(video, o.video)
        && Internal.equals(game_score, o.game_score);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field from the Message base, and 0 means it has not been computed yet,
    // so a message whose hash really is 0 recomputes it on each call. Each field folds in as
    // result * 37 + its hash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_request != null ? base_request.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      result = result * 37 + images.hashCode();
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + Integer.hashCode(game_score);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_request != null) builder.append(", base_request=").append(base_request);
    if (content != null) builder.append(", content=").append(Internal.sanitize(content));
    if (game_id != null) builder.append(", game_id=").append(Internal.sanitize(game_id));
    if (!images.isEmpty()) builder.append(", images=").append(images);
    if (video != null) builder.append(", video=").append(video);
    builder.append(", game_score=").append(game_score);
    // Each part is appended with a leading ", ", and replace(0, 2, ...) swaps that first separator
    // for the class name. For example, ", game_score=5" becomes
    // "EvaluateGameRequest{game_score=5}". game_score is always appended, so the builder is never
    // empty here.
    return builder.replace(0, 2, "EvaluateGameRequest{").append('}').toString();
  }

  /**
   * A mutable staging area with no checks of its own: setters just assign, and all validation
   * happens when build() calls the constructor.
   */
  public static final class Builder extends Message.Builder<EvaluateGameRequest, Builder> {
    public BaseRequest base_request;

    public String content;

    public String game_id;

    public List<EvaluationImageInfo> images;

    public EvaluationVideoInfo video;

    public int game_score;

    /**
     * Starts each scalar at its proto3 default and images at an empty mutable list, which decode
     * appends to directly.
     */
    public Builder() {
      content = "";
      game_id = "";
      images = Internal.newMutableList();
      game_score = 0;
    }

    public Builder base_request(BaseRequest base_request) {
      this.base_request = base_request;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    /**
     * Rejects a list that contains null elements at once, then stores the given list object itself
     * rather than a copy; decode's add goes into whatever list is held here.
     */
    public Builder images(List<EvaluationImageInfo> images) {
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    public Builder video(EvaluationVideoInfo video) {
      this.video = video;
      return this;
    }

    public Builder game_score(int game_score) {
      this.game_score = game_score;
      return this;
    }

    @Override
    public EvaluateGameRequest build() {
      // buildUnknownFields collects the unknown bytes added through addUnknownFields.
      return new EvaluateGameRequest(base_request, content, game_id, images, video, game_score, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EvaluateGameRequest extends ProtoAdapter<EvaluateGameRequest> {
    public ProtoAdapter_EvaluateGameRequest() {
      // LENGTH_DELIMITED means this message sits inside a parent as a length-prefixed field.
      // PROTO_3 selects proto3 presence rules, which is why scalars equal to their default are
      // skipped on encode.
      super(FieldEncoding.LENGTH_DELIMITED, EvaluateGameRequest.class, "type.googleapis.com/com.tencent.ehe.protocol.EvaluateGameRequest", Syntax.PROTO_3, null);
    }

    @Override
    public EvaluateGameRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes. A repeated tag 1, 2, 3, 5 or 6
      // overwrites the earlier value, so the last occurrence wins, while each tag 4 appends one
      // more image in order.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.base_request(BaseRequest.ADAPTER.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.images.add(EvaluationImageInfo.ADAPTER.decode(reader)); break;
          case 5: builder.video(EvaluationVideoInfo.ADAPTER.decode(reader)); break;
          case 6: builder.game_score(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are read and buffered, not dropped.
          default: {
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // The token from beginMessage closes this message and returns the buffered unknown bytes,
      // which build() then stores.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, EvaluateGameRequest value) throws IOException {
      // A field is written only when it differs from its default (null for base_request). For
      // example, game_score 0 or content "" produce no bytes and decode back to the Builder's
      // defaults.
      if (!Objects.equals(value.base_request, null))
        BaseRequest.ADAPTER.encodeWithTag(writer, 1, value.base_request);
      if (!Objects.equals(value.content, DEFAULT_CONTENT))
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      if (!Objects.equals(value.game_id, DEFAULT_GAME_ID))
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_id);
      // Each image is written as its own tag-4 entry, one per list element.
      EvaluationImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.images);
      EvaluationVideoInfo.ADAPTER.encodeWithTag(writer, 5, value.video);
      if (!Objects.equals(value.game_score, DEFAULT_GAME_SCORE))
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.game_score);
      // Unknown fields go last, after all known tags, as the raw bytes gathered on decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(EvaluateGameRequest value) {
      // Must apply exactly the same skip conditions as encode, because this size becomes the
      // length prefix when the message is nested; any mismatch would misalign the surrounding
      // bytes.
      int size = 0;
      if (!Objects.equals(value.base_request, null))
        size += BaseRequest.ADAPTER.encodedSizeWithTag(1, value.base_request);
      if (!Objects.equals(value.content, DEFAULT_CONTENT))
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.content);
      if (!Objects.equals(value.game_id, DEFAULT_GAME_ID))
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.game_id);
      size += EvaluationImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.images);
      size += EvaluationVideoInfo.ADAPTER.encodedSizeWithTag(5, value.video);
      if (!Objects.equals(value.game_score, DEFAULT_GAME_SCORE))
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.game_score);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public EvaluateGameRequest redact(EvaluateGameRequest value) {
      // Rebuilds the message with each nested message redacted by its own adapter and unknown
      // fields dropped. content, game_id and game_score pass through unchanged, since no field
      // here is marked for redaction.
      Builder builder = value.newBuilder();
      if (builder.base_request != null) builder.base_request = BaseRequest.ADAPTER.redact(builder.base_request);
      Internal.redactElements(builder.images, EvaluationImageInfo.ADAPTER);
      if (builder.video != null) builder.video = EvaluationVideoInfo.ADAPTER.redact(builder.video);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
