/*
 * Defines GameInfo, an immutable proto3 message built with the Wire library, holding strings, a
 * uint32 version, two repeated sub-message lists and several optional tag values, plus any unknown
 * fields kept from the wire. Values are gathered in the mutable Builder, whose build() hands them
 * to the constructor for null checks and list copying, and newBuilder() goes the other way so a
 * message can be edited. The nested ProtoAdapter_GameInfo, shared through ADAPTER, turns messages
 * into bytes and back. Its decode fills a fresh Builder tag by tag, and encode and encodedSize
 * must agree on which fields they skip. redact also round-trips through newBuilder and build.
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
 * The strings tagged 1–3, 5–7, 9, 12 and 13 and the int version carry OMIT_IDENTITY and are never
 * null once built, so their empty or zero value doubles as "not set". Fields 11 and 14–21 have no
 * label and may be null, which keeps "absent" apart from an explicit "", false or 0.
 */
public final class GameInfo extends Message<GameInfo, GameInfo.Builder> {
  /**
   * This one adapter instance serves every encode, decode, size and redact of this type, and the
   * constructor passes it to Message so a message can serialize itself.
   */
  public static final ProtoAdapter<GameInfo> ADAPTER = new ProtoAdapter_GameInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These five defaults match the scalar and enum fields that lack OMIT_IDENTITY. Nothing in this
   * class reads them, so a null field stays null rather than taking its default.
   */
  public static final String DEFAULT_VIDEO_POSTER_URL = "";

  public static final String DEFAULT_VIDEO_URL = "";

  public static final Boolean DEFAULT_COLLECTED = false;

  public static final Integer DEFAULT_PLAYER_COUNT = 0;

  public static final OpsTagType DEFAULT_OPS_TAG_TYPE = OpsTagType.OPS_TAG_TYPE_UNKNOWN;

  /**
   * Because of OMIT_IDENTITY, "" is not written on encode, and an absent tag 1 decodes back to "",
   * so empty and missing cannot be told apart.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String path;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String appid;

  /**
   * A proto uint32 held in a Java int: wire values above Integer.MAX_VALUE read back as negative
   * numbers, and 0 is left off the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int version;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String avatar;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String banner;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "shortDescription"
  )
  public final String short_description;

  /**
   * Each element becomes one tag-8 record, written in list order; after construction the list is
   * immutable and non-null, possibly empty.
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.ehe.protocol.TagInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "tagInfoList"
  )
  public final List<TagInfo> tag_info_list;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String developer;

  @WireField(
      tag = 10,
      adapter = "com.tencent.ehe.protocol.GameThumb#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GameThumb> thumbs;

  /**
   * With no label, presence is explicit: null means absent and nothing is written, while "" is
   * still written as tag 11 with zero length.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "videoUrl"
  )
  public final String video_url;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String label;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "bannerTitle"
  )
  public final String banner_title;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "videoPosterUrl"
  )
  public final String video_poster_url;

  /**
   * A Boolean rather than boolean, so null (not sent) differs from false, which encode writes
   * whenever it is set.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean collected;

  /**
   * Nullable for presence like collected, and like version a uint32 kept in a signed Java type.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "playerCount"
  )
  public final Integer player_count;

  /**
   * Decoding a number that is not among OpsTagType's constants leaves this field unset and keeps
   * the number among the unknown fields (see decode).
   */
  @WireField(
      tag = 17,
      adapter = "com.tencent.ehe.protocol.OpsTagType#ADAPTER",
      jsonName = "opsTagType"
  )
  public final OpsTagType ops_tag_type;

  @WireField(
      tag = 18,
      adapter = "com.tencent.ehe.protocol.OpsRankTag#ADAPTER",
      jsonName = "rankTag"
  )
  public final OpsRankTag rank_tag;

  @WireField(
      tag = 19,
      adapter = "com.tencent.ehe.protocol.OpsEditTag#ADAPTER",
      jsonName = "editTag"
  )
  public final OpsEditTag edit_tag;

  @WireField(
      tag = 20,
      adapter = "com.tencent.ehe.protocol.OpsGameTag#ADAPTER",
      jsonName = "gameTag"
  )
  public final OpsGameTag game_tag;

  @WireField(
      tag = 21,
      adapter = "com.tencent.ehe.protocol.OpsTopicTag#ADAPTER",
      jsonName = "topicTag"
  )
  public final OpsTopicTag topic_tag;

  /**
   * Builder.build() calls this with the builder's gathered unknown fields. A null in any of the
   * nine OMIT_IDENTITY strings stops construction with an IllegalArgumentException naming that
   * field, both lists are copied, and the nullable fields are taken as given.
   */
  public GameInfo(Builder builder, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (builder.name == null) throw new IllegalArgumentException("builder.name == null");
    this.name = builder.name;
    if (builder.path == null) throw new IllegalArgumentException("builder.path == null");
    this.path = builder.path;
    if (builder.appid == null) throw new IllegalArgumentException("builder.appid == null");
    this.appid = builder.appid;
    // An int cannot be null, so version needs no check.
    this.version = builder.version;
    if (builder.avatar == null) throw new IllegalArgumentException("builder.avatar == null");
    this.avatar = builder.avatar;
    if (builder.banner == null) throw new IllegalArgumentException("builder.banner == null");
    this.banner = builder.banner;
    if (builder.short_description == null) throw new IllegalArgumentException("builder.short_description == null");
    this.short_description = builder.short_description;
    // Copying here means later changes to the builder's list do not reach this message.
    this.tag_info_list = Internal.immutableCopyOf("tag_info_list", builder.tag_info_list);
    if (builder.developer == null) throw new IllegalArgumentException("builder.developer == null");
    this.developer = builder.developer;
    this.thumbs = Internal.immutableCopyOf("thumbs", builder.thumbs);
    this.video_url = builder.video_url;
    if (builder.label == null) throw new IllegalArgumentException("builder.label == null");
    this.label = builder.label;
    if (builder.banner_title == null) throw new IllegalArgumentException("builder.banner_title == null");
    this.banner_title = builder.banner_title;
    this.video_poster_url = builder.video_poster_url;
    this.collected = builder.collected;
    this.player_count = builder.player_count;
    this.ops_tag_type = builder.ops_tag_type;
    this.rank_tag = builder.rank_tag;
    this.edit_tag = builder.edit_tag;
    this.game_tag = builder.game_tag;
    this.topic_tag = builder.topic_tag;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameInfo)) return false;
    GameInfo o = (GameInfo) other;
    // Unknown fields are compared too, so two messages with the same known fields but different
    // unrecognized bytes are unequal. The two lists use List.equals directly because the
    // constructor guarantees they are not null, and Internal.equals covers the rest, including
    // null against null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(path, o.path)
        && Internal.equals(appid, o.appid)
        && Internal.equals(version, o.version)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(banner, o.banner)
        && Internal.equals(short_description, o.short_description)
        && tag_info_list.equals(o.tag_info_list)
        && Internal.equals(developer, o.developer)
        && thumbs.equals(o.thumbs)
        && Internal.equals(video_url, o.video_url)
        && Internal.equals(label, o.label)
        && Internal.equals(banner_title, o.banner_title)
        && Internal.equals(video_poster_url, o.video_poster_url)
        && Internal.equals(collected, o.collected)
        && Internal.equals(player_count, o.player_count)
        && Internal.equals(ops_tag_type, o.ops_tag_type)
        && Internal.equals(rank_tag, o.rank_tag)
        && Internal.equals(edit_tag, o.edit_tag)
        && Internal.equals(game_tag, o.game_tag)
        && Internal.equals(topic_tag, o.topic_tag);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, where 0 means not yet computed. A message
    // whose hash really is 0 is recomputed on each call, which costs only time because every field
    // is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, using 0 for null, in
      // declaration order, and int overflow wraps as usual. For example, with an unknown-field
      // hash of 0 and name "a" (hash 97), the result is 0*37+97 = 97 before path is mixed in.
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (path != null ? path.hashCode() : 0);
      result = result * 37 + (appid != null ? appid.hashCode() : 0);
      // version is added as its own value, since an int needs no hashCode call.
      result = result * 37 + version;
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (banner != null ? banner.hashCode() : 0);
      result = result * 37 + (short_description != null ? short_description.hashCode() : 0);
      result = result * 37 + tag_info_list.hashCode();
      result = result * 37 + (developer != null ? developer.hashCode() : 0);
      result = result * 37 + thumbs.hashCode();
      result = result * 37 + (video_url != null ? video_url.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (banner_title != null ? banner_title.hashCode() : 0);
      result = result * 37 + (video_poster_url != null ? video_poster_url.hashCode() : 0);
      result = result * 37 + (collected != null ? collected.hashCode() : 0);
      result = result * 37 + (player_count != null ? player_count.hashCode() : 0);
      result = result * 37 + (ops_tag_type != null ? ops_tag_type.hashCode() : 0);
      result = result * 37 + (rank_tag != null ? rank_tag.hashCode() : 0);
      result = result * 37 + (edit_tag != null ? edit_tag.hashCode() : 0);
      result = result * 37 + (game_tag != null ? game_tag.hashCode() : 0);
      result = result * 37 + (topic_tag != null ? topic_tag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with ", " and strings pass through Internal.sanitize. Because name is
    // never null after construction, the text always begins with ", name=".
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    if (path != null) builder.append(", path=").append(Internal.sanitize(path));
    if (appid != null) builder.append(", appid=").append(Internal.sanitize(appid));
    builder.append(", version=").append(version);
    if (avatar != null) builder.append(", avatar=").append(Internal.sanitize(avatar));
    if (banner != null) builder.append(", banner=").append(Internal.sanitize(banner));
    if (short_description != null) builder.append(", short_description=").append(Internal.sanitize(short_description));
    // Empty lists are left out of the text, so an empty list and a list never set print alike.
    if (!tag_info_list.isEmpty()) builder.append(", tag_info_list=").append(tag_info_list);
    if (developer != null) builder.append(", developer=").append(Internal.sanitize(developer));
    if (!thumbs.isEmpty()) builder.append(", thumbs=").append(thumbs);
    if (video_url != null) builder.append(", video_url=").append(Internal.sanitize(video_url));
    if (label != null) builder.append(", label=").append(Internal.sanitize(label));
    if (banner_title != null) builder.append(", banner_title=").append(Internal.sanitize(banner_title));
    if (video_poster_url != null) builder.append(", video_poster_url=").append(Internal.sanitize(video_poster_url));
    if (collected != null) builder.append(", collected=").append(collected);
    if (player_count != null) builder.append(", player_count=").append(player_count);
    if (ops_tag_type != null) builder.append(", ops_tag_type=").append(ops_tag_type);
    if (rank_tag != null) builder.append(", rank_tag=").append(rank_tag);
    if (edit_tag != null) builder.append(", edit_tag=").append(edit_tag);
    if (game_tag != null) builder.append(", game_tag=").append(game_tag);
    if (topic_tag != null) builder.append(", topic_tag=").append(topic_tag);
    // The leading ", " is swapped for the type prefix, so ", name=a, path=, ..." becomes
    // "GameInfo{name=a, path=, ...}".
    return builder.replace(0, 2, "GameInfo{").append('}').toString();
  }

  /**
   * Returns a builder holding every field, so a caller can change some values and build a new
   * message while this one stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.path = path;
    builder.appid = appid;
    builder.version = version;
    builder.avatar = avatar;
    builder.banner = banner;
    builder.short_description = short_description;
    // The message's lists are immutable, so the builder gets mutable copies that add calls and
    // redactElements can change.
    builder.tag_info_list = Internal.copyOf(tag_info_list);
    builder.developer = developer;
    builder.thumbs = Internal.copyOf(thumbs);
    builder.video_url = video_url;
    builder.label = label;
    builder.banner_title = banner_title;
    builder.video_poster_url = video_poster_url;
    builder.collected = collected;
    builder.player_count = player_count;
    builder.ops_tag_type = ops_tag_type;
    builder.rank_tag = rank_tag;
    builder.edit_tag = edit_tag;
    builder.game_tag = game_tag;
    builder.topic_tag = topic_tag;
    // Without this step, a rebuilt message would drop fields this code did not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * A mutable, unsynchronized staging area whose fields are public and may be set directly or
   * through the chained setters, each of which returns this builder.
   */
  public static final class Builder extends Message.Builder<GameInfo, Builder> {
    public String name;

    public String path;

    public String appid;

    public int version;

    public String avatar;

    public String banner;

    public String short_description;

    public List<TagInfo> tag_info_list;

    public String developer;

    public List<GameThumb> thumbs;

    public String video_url;

    public String label;

    public String banner_title;

    public String video_poster_url;

    public Boolean collected;

    public Integer player_count;

    public OpsTagType ops_tag_type;

    public OpsRankTag rank_tag;

    public OpsEditTag edit_tag;

    public OpsGameTag game_tag;

    public OpsTopicTag topic_tag;

    public Builder() {
      // Identity fields start at "" or 0, and both lists start from Internal.newMutableList(). video_url,
      // video_poster_url, collected, player_count and the five tag fields stay null, so the
      // Builder never applies the DEFAULT_ constants.
      name = "";
      path = "";
      appid = "";
      version = 0;
      avatar = "";
      banner = "";
      short_description = "";
      tag_info_list = Internal.newMutableList();
      developer = "";
      thumbs = Internal.newMutableList();
      label = "";
      banner_title = "";
    }

    /**
     * Setters store values without checks, so a null in an OMIT_IDENTITY string is only reported
     * when build() runs.
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public Builder appid(String appid) {
      this.appid = appid;
      return this;
    }

    public Builder version(int version) {
      this.version = version;
      return this;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder banner(String banner) {
      this.banner = banner;
      return this;
    }

    public Builder short_description(String short_description) {
      this.short_description = short_description;
      return this;
    }

    public Builder tag_info_list(List<TagInfo> tag_info_list) {
      // Null elements are rejected here, at the setter, rather than at build time.
      Internal.checkElementsNotNull(tag_info_list);
      // The caller's list itself is kept, not a copy, so changes made to it before build() reach
      // the message; build() then takes its own copy.
      this.tag_info_list = tag_info_list;
      return this;
    }

    public Builder developer(String developer) {
      this.developer = developer;
      return this;
    }

    public Builder thumbs(List<GameThumb> thumbs) {
      Internal.checkElementsNotNull(thumbs);
      this.thumbs = thumbs;
      return this;
    }

    /**
     * Passing null clears the field so it is left off the wire.
     */
    public Builder video_url(String video_url) {
      this.video_url = video_url;
      return this;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder banner_title(String banner_title) {
      this.banner_title = banner_title;
      return this;
    }

    public Builder video_poster_url(String video_poster_url) {
      this.video_poster_url = video_poster_url;
      return this;
    }

    public Builder collected(Boolean collected) {
      this.collected = collected;
      return this;
    }

    public Builder player_count(Integer player_count) {
      this.player_count = player_count;
      return this;
    }

    /**
     * Passing null makes the message omit tag 17 on encode.
     */
    public Builder ops_tag_type(OpsTagType ops_tag_type) {
      this.ops_tag_type = ops_tag_type;
      return this;
    }

    public Builder rank_tag(OpsRankTag rank_tag) {
      this.rank_tag = rank_tag;
      return this;
    }

    public Builder edit_tag(OpsEditTag edit_tag) {
      this.edit_tag = edit_tag;
      return this;
    }

    public Builder game_tag(OpsGameTag game_tag) {
      this.game_tag = game_tag;
      return this;
    }

    public Builder topic_tag(OpsTopicTag topic_tag) {
      this.topic_tag = topic_tag;
      return this;
    }

    @Override
    public GameInfo build() {
      // buildUnknownFields returns the unknown fields added so far. The constructor throws
      // IllegalArgumentException if a required string is null, so build() can fail after setter
      // calls that passed null.
      return new GameInfo(this, super.buildUnknownFields());
    }
  }

  /**
   * This is the binary codec for GameInfo: size, encode, decode and redact all work from the field
   * table above and must cover the same tags.
   */
  private static final class ProtoAdapter_GameInfo extends ProtoAdapter<GameInfo> {
    public ProtoAdapter_GameInfo() {
      // Length-delimited, because a message is nested as bytes inside other messages. The URL
      // string names the type for packing into Any, and Syntax.PROTO_3 selects proto3 rules.
      super(FieldEncoding.LENGTH_DELIMITED, GameInfo.class, "type.googleapis.com/com.tencent.ehe.protocol.GameInfo", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(GameInfo value) {
      // This must equal the bytes encode writes, or an enclosing message's length prefix would be
      // wrong. OMIT_IDENTITY fields holding "" or 0 add nothing, and the other fields add nothing
      // when null. For example, name "ab" adds 4 bytes (one tag byte, one length byte, two data
      // bytes), and version 300 adds 3 (a tag byte plus a two-byte varint).
      return (Objects.equals(value.name, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)) + (Objects.equals(value.path, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(2, value.path)) + (Objects.equals(value.appid, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(3, value.appid)) + (Objects.equals(value.version, 0) ? 0 : ProtoAdapter.UINT32.encodedSizeWithTag(4, value.version)) + (Objects.equals(value.avatar, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(5, value.avatar)) + (Objects.equals(value.banner, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(6, value.banner)) + (Objects.equals(value.short_description, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(7, value.short_description)) + TagInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.tag_info_list) + (Objects.equals(value.developer, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(9, value.developer)) + GameThumb.ADAPTER.asRepeated().encodedSizeWithTag(10, value.thumbs) + ProtoAdapter.STRING.encodedSizeWithTag(11, value.video_url) + (Objects.equals(value.label, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(12, value.label)) + (Objects.equals(value.banner_title, "") ? 0 : ProtoAdapter.STRING.encodedSizeWithTag(13, value.banner_title)) + ProtoAdapter.STRING.encodedSizeWithTag(14, value.video_poster_url) + ProtoAdapter.BOOL.encodedSizeWithTag(15, value.collected) + ProtoAdapter.UINT32.encodedSizeWithTag(16, value.player_count) + OpsTagType.ADAPTER.encodedSizeWithTag(17, value.ops_tag_type) + OpsRankTag.ADAPTER.encodedSizeWithTag(18, value.rank_tag) + OpsEditTag.ADAPTER.encodedSizeWithTag(19, value.edit_tag) + OpsGameTag.ADAPTER.encodedSizeWithTag(20, value.game_tag) + OpsTopicTag.ADAPTER.encodedSizeWithTag(21, value.topic_tag) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameInfo value) throws IOException {
      // Fields are written in tag order, and each OMIT_IDENTITY field is skipped when it holds ""
      // or 0, matching encodedSize.
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (!Objects.equals(value.path, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path);
      if (!Objects.equals(value.appid, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.appid);
      if (!Objects.equals(value.version, 0)) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.version);
      if (!Objects.equals(value.avatar, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.avatar);
      if (!Objects.equals(value.banner, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.banner);
      if (!Objects.equals(value.short_description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.short_description);
      // The repeated adapter writes one record per element and nothing for an empty list, so no
      // guard is needed.
      TagInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.tag_info_list);
      if (!Objects.equals(value.developer, "")) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.developer);
      GameThumb.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.thumbs);
      // Tags 11 and 14–21 have no guard: encodeWithTag writes nothing for null, and any non-null
      // value, even "" or false, is written.
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.video_url);
      if (!Objects.equals(value.label, "")) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.label);
      if (!Objects.equals(value.banner_title, "")) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.banner_title);
      ProtoAdapter.STRING.encodeWithTag(writer, 14, value.video_poster_url);
      ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.collected);
      ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.player_count);
      OpsTagType.ADAPTER.encodeWithTag(writer, 17, value.ops_tag_type);
      OpsRankTag.ADAPTER.encodeWithTag(writer, 18, value.rank_tag);
      OpsEditTag.ADAPTER.encodeWithTag(writer, 19, value.edit_tag);
      OpsGameTag.ADAPTER.encodeWithTag(writer, 20, value.game_tag);
      OpsTopicTag.ADAPTER.encodeWithTag(writer, 21, value.topic_tag);
      // Unknown fields kept from decode are appended after the known ones, so re-encoding keeps
      // data this code cannot interpret.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameInfo decode(ProtoReader reader) throws IOException {
      // A fresh builder starts from "", 0, empty lists and nulls, so tags missing from the input
      // keep those values.
      Builder builder = new Builder();
      // beginMessage returns a token that must be handed to endMessageAndGetUnknownFields once the
      // loop finishes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A scalar tag seen twice overwrites its
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.path(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.appid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.version(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.banner(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.short_description(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 8 adds one element to the builder's mutable list, so wire order
          // is kept.
          case 8: builder.tag_info_list.add(TagInfo.ADAPTER.decode(reader)); break;
          case 9: builder.developer(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.thumbs.add(GameThumb.ADAPTER.decode(reader)); break;
          case 11: builder.video_url(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.label(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.banner_title(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.video_poster_url(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.collected(ProtoAdapter.BOOL.decode(reader)); break;
          case 16: builder.player_count(ProtoAdapter.UINT32.decode(reader)); break;
          // A number that is not among OpsTagType's constants leaves ops_tag_type as it was. The
          // raw number is stored as a VARINT unknown field under tag 17 so it survives
          // re-encoding; tag 17 is the only case here with this handling.
          case 17: {
            try {
              builder.ops_tag_type(OpsTagType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 18: builder.rank_tag(OpsRankTag.ADAPTER.decode(reader)); break;
          case 19: builder.edit_tag(OpsEditTag.ADAPTER.decode(reader)); break;
          case 20: builder.game_tag(OpsGameTag.ADAPTER.decode(reader)); break;
          case 21: builder.topic_tag(OpsTopicTag.ADAPTER.decode(reader)); break;
          default: {
            // The reader skips a tag this class does not know and records it, to be returned later
            // by endMessageAndGetUnknownFields.
            reader.readUnknownField(tag);
          }
        }
      }
      // Unknown fields go to the builder before build(), which then runs the constructor's null
      // checks.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GameInfo redact(GameInfo value) {
      // newBuilder gives mutable list copies, so redacting elements in place never touches the
      // original message.
      Builder builder = value.newBuilder();
      // redactElements replaces each element with its own adapter's redact result.
      Internal.redactElements(builder.tag_info_list, TagInfo.ADAPTER);
      Internal.redactElements(builder.thumbs, GameThumb.ADAPTER);
      // Each nested tag value is redacted only when present. Strings, version, collected,
      // player_count and ops_tag_type come through unchanged, since none of them is marked
      // redacted.
      if (builder.rank_tag != null) builder.rank_tag = OpsRankTag.ADAPTER.redact(builder.rank_tag);
      if (builder.edit_tag != null) builder.edit_tag = OpsEditTag.ADAPTER.redact(builder.edit_tag);
      if (builder.game_tag != null) builder.game_tag = OpsGameTag.ADAPTER.redact(builder.game_tag);
      if (builder.topic_tag != null) builder.topic_tag = OpsTopicTag.ADAPTER.redact(builder.topic_tag);
      // Unknown fields are dropped from the redacted copy, so it cannot carry unrecognized data
      // through.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
