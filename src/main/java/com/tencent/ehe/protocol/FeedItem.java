/*
 * Holds one feed entry as an immutable Wire protocol-buffer message: an optional base_info plus at
 * most one of fourteen card payloads, each a nested message under its own tag from 2 to 15. Values
 * come from the public constructors or from Builder, whose card setters each clear the other
 * thirteen card fields, so the last one called wins. build() hands the fields and any collected
 * unknown bytes to the full constructor, which rejects more than one card. ProtoAdapter_FeedItem
 * turns items into wire bytes and back, decoding through a Builder and so through the same
 * setters, and also makes redacted copies. equals, hashCode and toString walk the same fifteen
 * fields in tag order.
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

/**
 * Instances cannot change once built, since every field is final and set once in the full
 * constructor; to alter one, call newBuilder(), change the builder, and build() a new item.
 */
public final class FeedItem extends Message<FeedItem, FeedItem.Builder> {
  /**
   * Shared adapter used for sizing, encoding, decoding and redaction; every instance also passes
   * it to the Message superclass constructor.
   */
  public static final ProtoAdapter<FeedItem> ADAPTER = new ProtoAdapter_FeedItem();

  /**
   * Fixed serial version for Java serialization of the message.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 sits outside the one-card rule. OMIT_IDENTITY marks it as a proto3 field that is written
   * only when set, and the adapter below checks it for null before sizing or writing it.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.ehe.protocol.FeedItemBaseInfo#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "baseInfo"
  )
  public final FeedItemBaseInfo base_info;

  /**
   * Tags 2 through 15 form the group of which at most one may be set; the constructor enforces
   * this, and each Builder setter for the group clears the other thirteen. jsonName gives the
   * camelCase key for this field in JSON form.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.ehe.protocol.DailyRecommendItemData#ADAPTER",
      jsonName = "dailyRecommend"
  )
  public final DailyRecommendItemData daily_recommend;

  @WireField(
      tag = 3,
      adapter = "com.tencent.ehe.protocol.RecentlyPlayedItemData#ADAPTER",
      jsonName = "recentlyPlayed"
  )
  public final RecentlyPlayedItemData recently_played;

  @WireField(
      tag = 4,
      adapter = "com.tencent.ehe.protocol.GameGroupVerticalItemData#ADAPTER",
      jsonName = "gameGroupVertical"
  )
  public final GameGroupVerticalItemData game_group_vertical;

  /**
   * 评论
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.ehe.protocol.CommentItemData#ADAPTER"
  )
  public final CommentItemData comment;

  /**
   * 话题
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.ehe.protocol.TopicItemData#ADAPTER"
  )
  public final TopicItemData topic;

  /**
   * 游戏
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.ehe.protocol.GameSingleItemData#ADAPTER",
      jsonName = "gameSingle"
  )
  public final GameSingleItemData game_single;

  /**
   * 资讯
   */
  @WireField(
      tag = 8,
      adapter = "com.tencent.ehe.protocol.ArticleItemData#ADAPTER"
  )
  public final ArticleItemData article;

  @WireField(
      tag = 9,
      adapter = "com.tencent.ehe.protocol.GameGroupHorizontalItemData#ADAPTER",
      jsonName = "gameGroupHorizontal"
  )
  public final GameGroupHorizontalItemData game_group_horizontal;

  /**
   * 活动
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.ehe.protocol.ActivityBannerItemData#ADAPTER",
      jsonName = "activityBanner"
  )
  public final ActivityBannerItemData activity_banner;

  @WireField(
      tag = 11,
      adapter = "com.tencent.ehe.protocol.ActivityItemData#ADAPTER"
  )
  public final ActivityItemData activity;

  /**
   * 游戏（带搜索关键词）
   */
  @WireField(
      tag = 12,
      adapter = "com.tencent.ehe.protocol.SearchGameSingleItemData#ADAPTER",
      jsonName = "searchGameSingle"
  )
  public final SearchGameSingleItemData search_game_single;

  @WireField(
      tag = 13,
      adapter = "com.tencent.ehe.protocol.ArticleAndTopicCompositeItemData#ADAPTER",
      jsonName = "articleTopicComposite"
  )
  public final ArticleAndTopicCompositeItemData article_topic_composite;

  @WireField(
      tag = 14,
      adapter = "com.tencent.ehe.protocol.WorldCompositeItemData#ADAPTER",
      jsonName = "worldComposite"
  )
  public final WorldCompositeItemData world_composite;

  /**
   * Tag 15 is the last card. Adding a card means adding a field here, a constructor argument, and
   * entries in the countNonNull check, newBuilder, equals, hashCode, toString, all four adapter
   * methods and every Builder setter, each of which must also null the new field.
   */
  @WireField(
      tag = 15,
      adapter = "com.tencent.ehe.protocol.AdCardItemData#ADAPTER",
      jsonName = "adCard"
  )
  public final AdCardItemData ad_card;

  /**
   * Convenience form for callers with no unknown fields. It delegates with ByteString.EMPTY, so
   * the one-card check in the full constructor still applies.
   */
  public FeedItem(FeedItemBaseInfo base_info, DailyRecommendItemData daily_recommend,
      RecentlyPlayedItemData recently_played, GameGroupVerticalItemData game_group_vertical,
      CommentItemData comment, TopicItemData topic, GameSingleItemData game_single,
      ArticleItemData article, GameGroupHorizontalItemData game_group_horizontal,
      ActivityBannerItemData activity_banner, ActivityItemData activity,
      SearchGameSingleItemData search_game_single,
      ArticleAndTopicCompositeItemData article_topic_composite,
      WorldCompositeItemData world_composite, AdCardItemData ad_card) {
    this(base_info, daily_recommend, recently_played, game_group_vertical, comment, topic, game_single, article, game_group_horizontal, activity_banner, activity, search_game_single, article_topic_composite, world_composite, ad_card, ByteString.EMPTY);
  }

  /**
   * Full constructor in which every other path ends, including Builder.build() and decoding.
   * unknownFields holds the bytes for tags this class does not know, and it is kept so that
   * re-encoding writes them back.
   */
  public FeedItem(FeedItemBaseInfo base_info, DailyRecommendItemData daily_recommend,
      RecentlyPlayedItemData recently_played, GameGroupVerticalItemData game_group_vertical,
      CommentItemData comment, TopicItemData topic, GameSingleItemData game_single,
      ArticleItemData article, GameGroupHorizontalItemData game_group_horizontal,
      ActivityBannerItemData activity_banner, ActivityItemData activity,
      SearchGameSingleItemData search_game_single,
      ArticleAndTopicCompositeItemData article_topic_composite,
      WorldCompositeItemData world_composite, AdCardItemData ad_card, ByteString unknownFields) {
    // The adapter and the unknown bytes go to Message first, because Java requires the superclass
    // constructor to run before the rest of the body.
    super(ADAPTER, unknownFields);
    // Fails with IllegalArgumentException when Internal.countNonNull over the fourteen card fields returns more
    // than 1, so a FeedItem carries at most one card payload. base_info is left out of the check
    // and may sit beside any card. The check runs before any field is assigned, so a failing call
    // never hands back a half-built item.
    if (Internal.countNonNull(daily_recommend, recently_played, game_group_vertical, comment, topic, game_single, article, game_group_horizontal, activity_banner, activity, search_game_single, article_topic_composite, world_composite, ad_card) > 1) {
      throw new IllegalArgumentException("at most one of daily_recommend, recently_played, game_group_vertical, comment, topic, game_single, article, game_group_horizontal, activity_banner, activity, search_game_single, article_topic_composite, world_composite, ad_card may be non-null");
    }
    // References are stored as they were passed in, nulls included; a null card field means that
    // card is absent.
    this.base_info = base_info;
    this.daily_recommend = daily_recommend;
    this.recently_played = recently_played;
    this.game_group_vertical = game_group_vertical;
    this.comment = comment;
    this.topic = topic;
    this.game_single = game_single;
    this.article = article;
    this.game_group_horizontal = game_group_horizontal;
    this.activity_banner = activity_banner;
    this.activity = activity;
    this.search_game_single = search_game_single;
    this.article_topic_composite = article_topic_composite;
    this.world_composite = world_composite;
    this.ad_card = ad_card;
  }

  /**
   * Copies each field straight into the Builder's public fields rather than through the setters,
   * because every card setter nulls the other cards. Direct assignment keeps the single-card state
   * intact and leaves base_info beside it.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.daily_recommend = daily_recommend;
    builder.recently_played = recently_played;
    builder.game_group_vertical = game_group_vertical;
    builder.comment = comment;
    builder.topic = topic;
    builder.game_single = game_single;
    builder.article = article;
    builder.game_group_horizontal = game_group_horizontal;
    builder.activity_banner = activity_banner;
    builder.activity = activity;
    builder.search_game_single = search_game_single;
    builder.article_topic_composite = article_topic_composite;
    builder.world_composite = world_composite;
    builder.ad_card = ad_card;
    // Carries the unknown bytes across, so an item rebuilt from this builder re-encodes them;
    // redact() later removes them with clearUnknownFields().
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // The same instance returns true at once, while null or any other type fails the instanceof
    // test and returns false.
    if (other == this) return true;
    if (!(other instanceof FeedItem)) return false;
    FeedItem o = (FeedItem) other;
    // Unknown fields are compared first, so two items with the same known fields but different
    // unknown bytes are not equal. Every known field, base_info included, is then compared through
    // Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(daily_recommend, o.daily_recommend)
        && Internal.equals(recently_played, o.recently_played)
        && Internal.equals(game_group_vertical, o.game_group_vertical)
        && Internal.equals(comment, o.comment)
        && Internal.equals(topic, o.topic)
        && Internal.equals(game_single, o.game_single)
        && Internal.equals(article, o.article)
        && Internal.equals(game_group_horizontal, o.game_group_horizontal)
        && Internal.equals(activity_banner, o.activity_banner)
        && Internal.equals(activity, o.activity)
        && Internal.equals(search_game_single, o.search_game_single)
        && Internal.equals(article_topic_composite, o.article_topic_composite)
        && Internal.equals(world_composite, o.world_composite)
        && Internal.equals(ad_card, o.ad_card);
  }

  @Override
  public int hashCode() {
    // Reads the hashCode field inherited from Message, where a computed value is cached; 0 means
    // it has not been computed yet.
    int result = hashCode;
    // The hash is built only on a miss. It starts from the unknown bytes' hash, then for each
    // field in tag order multiplies by 37 and adds that field's hash, or 0 when the field is null.
    // For example, with unknown hash u and only base_info set with hash b, step one gives u*37+b,
    // and each of the next fourteen steps just multiplies by 37; int overflow wraps. A result of
    // exactly 0 is never cached and is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (daily_recommend != null ? daily_recommend.hashCode() : 0);
      result = result * 37 + (recently_played != null ? recently_played.hashCode() : 0);
      result = result * 37 + (game_group_vertical != null ? game_group_vertical.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      result = result * 37 + (game_single != null ? game_single.hashCode() : 0);
      result = result * 37 + (article != null ? article.hashCode() : 0);
      result = result * 37 + (game_group_horizontal != null ? game_group_horizontal.hashCode() : 0);
      result = result * 37 + (activity_banner != null ? activity_banner.hashCode() : 0);
      result = result * 37 + (activity != null ? activity.hashCode() : 0);
      result = result * 37 + (search_game_single != null ? search_game_single.hashCode() : 0);
      result = result * 37 + (article_topic_composite != null ? article_topic_composite.hashCode() : 0);
      result = result * 37 + (world_composite != null ? world_composite.hashCode() : 0);
      result = result * 37 + (ad_card != null ? ad_card.hashCode() : 0);
      // Caching is valid because every field is final; threads racing here all compute and store
      // the same value.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each set field is appended with a leading ", " and null fields are skipped, so an item
    // holding only base_info=X and topic=Y builds ", base_info=X, topic=Y".
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (daily_recommend != null) builder.append(", daily_recommend=").append(daily_recommend);
    if (recently_played != null) builder.append(", recently_played=").append(recently_played);
    if (game_group_vertical != null) builder.append(", game_group_vertical=").append(game_group_vertical);
    if (comment != null) builder.append(", comment=").append(comment);
    if (topic != null) builder.append(", topic=").append(topic);
    if (game_single != null) builder.append(", game_single=").append(game_single);
    if (article != null) builder.append(", article=").append(article);
    if (game_group_horizontal != null) builder.append(", game_group_horizontal=").append(game_group_horizontal);
    if (activity_banner != null) builder.append(", activity_banner=").append(activity_banner);
    if (activity != null) builder.append(", activity=").append(activity);
    if (search_game_single != null) builder.append(", search_game_single=").append(search_game_single);
    if (article_topic_composite != null) builder.append(", article_topic_composite=").append(article_topic_composite);
    if (world_composite != null) builder.append(", world_composite=").append(world_composite);
    if (ad_card != null) builder.append(", ad_card=").append(ad_card);
    // Replaces the first two characters, the leading ", ", with "FeedItem{" and closes with "}",
    // which gives "FeedItem{base_info=X, topic=Y}". With every field null the buffer is empty;
    // replace clamps its end to the length, so the result is "FeedItem{}".
    return builder.replace(0, 2, "FeedItem{").append('}').toString();
  }

  /**
   * Wire adapter for FeedItem whose overrides must agree: encodedSize must count exactly the bytes
   * encode writes, and decode must accept every tag that encode emits.
   */
  private static final class ProtoAdapter_FeedItem extends ProtoAdapter<FeedItem> {
    public ProtoAdapter_FeedItem() {
      // Declares the message as length-delimited, gives its type URL and marks it as proto3.
      super(FieldEncoding.LENGTH_DELIMITED, FeedItem.class, "type.googleapis.com/com.tencent.ehe.protocol.FeedItem", Syntax.PROTO_3, null);
    }

    @Override
    public int encodedSize(FeedItem value) {
      // Sums the tagged size of each field in the same order that encode writes them. base_info
      // counts only when non-null, as in encode. The card fields are passed even when null,
      // because encodedSizeWithTag yields 0 for a null value, so only the one set card adds bytes.
      // The length of the unknown bytes comes last, since encode appends them raw.
      return (!Objects.equals(value.base_info, null)
              ? FeedItemBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + DailyRecommendItemData.ADAPTER.encodedSizeWithTag(2, value.daily_recommend)
          + RecentlyPlayedItemData.ADAPTER.encodedSizeWithTag(3, value.recently_played)
          + GameGroupVerticalItemData.ADAPTER.encodedSizeWithTag(4, value.game_group_vertical)
          + CommentItemData.ADAPTER.encodedSizeWithTag(5, value.comment)
          + TopicItemData.ADAPTER.encodedSizeWithTag(6, value.topic)
          + GameSingleItemData.ADAPTER.encodedSizeWithTag(7, value.game_single)
          + ArticleItemData.ADAPTER.encodedSizeWithTag(8, value.article)
          + GameGroupHorizontalItemData.ADAPTER.encodedSizeWithTag(9, value.game_group_horizontal)
          + ActivityBannerItemData.ADAPTER.encodedSizeWithTag(10, value.activity_banner)
          + ActivityItemData.ADAPTER.encodedSizeWithTag(11, value.activity)
          + SearchGameSingleItemData.ADAPTER.encodedSizeWithTag(12, value.search_game_single)
          + ArticleAndTopicCompositeItemData.ADAPTER.encodedSizeWithTag(13, value.article_topic_composite)
          + WorldCompositeItemData.ADAPTER.encodedSizeWithTag(14, value.world_composite)
          + AdCardItemData.ADAPTER.encodedSizeWithTag(15, value.ad_card)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedItem value) throws IOException {
      // base_info is written under tag 1 only when present, which matches the size computation.
      if (!Objects.equals(value.base_info, null)) {
        FeedItemBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      }
      // Cards are handed over without a check; encodeWithTag writes nothing for a null value, so
      // at most one of tags 2 to 15 reaches the output.
      DailyRecommendItemData.ADAPTER.encodeWithTag(writer, 2, value.daily_recommend);
      RecentlyPlayedItemData.ADAPTER.encodeWithTag(writer, 3, value.recently_played);
      GameGroupVerticalItemData.ADAPTER.encodeWithTag(writer, 4, value.game_group_vertical);
      CommentItemData.ADAPTER.encodeWithTag(writer, 5, value.comment);
      TopicItemData.ADAPTER.encodeWithTag(writer, 6, value.topic);
      GameSingleItemData.ADAPTER.encodeWithTag(writer, 7, value.game_single);
      ArticleItemData.ADAPTER.encodeWithTag(writer, 8, value.article);
      GameGroupHorizontalItemData.ADAPTER.encodeWithTag(writer, 9, value.game_group_horizontal);
      ActivityBannerItemData.ADAPTER.encodeWithTag(writer, 10, value.activity_banner);
      ActivityItemData.ADAPTER.encodeWithTag(writer, 11, value.activity);
      SearchGameSingleItemData.ADAPTER.encodeWithTag(writer, 12, value.search_game_single);
      ArticleAndTopicCompositeItemData.ADAPTER.encodeWithTag(writer, 13, value.article_topic_composite);
      WorldCompositeItemData.ADAPTER.encodeWithTag(writer, 14, value.world_composite);
      AdCardItemData.ADAPTER.encodeWithTag(writer, 15, value.ad_card);
      // The unknown bytes are already in wire form with their own tags; they go out last and
      // unchanged, so fields this class cannot read survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedItem decode(ProtoReader reader) throws IOException {
      // Decoding fills a Builder rather than the item itself, so the one-card rule comes from the
      // setters and the final build().
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields below, which
      // closes this nested message and collects the unknown fields read inside it.
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // base_info has its own setter that clears nothing, so it survives alongside whichever
          // card is decoded.
          case 1: builder.base_info(FeedItemBaseInfo.ADAPTER.decode(reader)); break;
          // Each card case goes through its setter, which clears the other cards. If the input
          // carries several card tags, say tag 2 and then tag 7, the tag 7 value survives and tag
          // 2 is dropped, so build() never sees two cards. A repeated tag likewise keeps its last
          // value.
          case 2: builder.daily_recommend(DailyRecommendItemData.ADAPTER.decode(reader)); break;
          case 3: builder.recently_played(RecentlyPlayedItemData.ADAPTER.decode(reader)); break;
          case 4: builder.game_group_vertical(GameGroupVerticalItemData.ADAPTER.decode(reader)); break;
          case 5: builder.comment(CommentItemData.ADAPTER.decode(reader)); break;
          case 6: builder.topic(TopicItemData.ADAPTER.decode(reader)); break;
          case 7: builder.game_single(GameSingleItemData.ADAPTER.decode(reader)); break;
          case 8: builder.article(ArticleItemData.ADAPTER.decode(reader)); break;
          case 9: builder.game_group_horizontal(GameGroupHorizontalItemData.ADAPTER.decode(reader)); break;
          case 10: builder.activity_banner(ActivityBannerItemData.ADAPTER.decode(reader)); break;
          case 11: builder.activity(ActivityItemData.ADAPTER.decode(reader)); break;
          case 12: builder.search_game_single(SearchGameSingleItemData.ADAPTER.decode(reader)); break;
          case 13: builder.article_topic_composite(ArticleAndTopicCompositeItemData.ADAPTER.decode(reader)); break;
          case 14: builder.world_composite(WorldCompositeItemData.ADAPTER.decode(reader)); break;
          case 15: builder.ad_card(AdCardItemData.ADAPTER.decode(reader)); break;
          default: {
            // Tags outside 1 to 15 are not dropped; readUnknownField keeps them on the reader so
            // they can be attached below.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      // Attaches the unknown fields gathered during the loop before build(), so they end up in the
      // item's unknownFields.
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public FeedItem redact(FeedItem value) {
      // Starts from a full copy of the item, unknown bytes included.
      Builder builder = value.newBuilder();
      // Each present nested message is replaced by its own adapter's redacted copy. Fields are set
      // directly, not through setters, which is enough because the copy already holds at most one
      // card.
      if (builder.base_info != null) builder.base_info = FeedItemBaseInfo.ADAPTER.redact(builder.base_info);
      if (builder.daily_recommend != null) builder.daily_recommend = DailyRecommendItemData.ADAPTER.redact(builder.daily_recommend);
      if (builder.recently_played != null) builder.recently_played = RecentlyPlayedItemData.ADAPTER.redact(builder.recently_played);
      if (builder.game_group_vertical != null) builder.game_group_vertical = GameGroupVerticalItemData.ADAPTER.redact(builder.game_group_vertical);
      if (builder.comment != null) builder.comment = CommentItemData.ADAPTER.redact(builder.comment);
      if (builder.topic != null) builder.topic = TopicItemData.ADAPTER.redact(builder.topic);
      if (builder.game_single != null) builder.game_single = GameSingleItemData.ADAPTER.redact(builder.game_single);
      if (builder.article != null) builder.article = ArticleItemData.ADAPTER.redact(builder.article);
      if (builder.game_group_horizontal != null) builder.game_group_horizontal = GameGroupHorizontalItemData.ADAPTER.redact(builder.game_group_horizontal);
      if (builder.activity_banner != null) builder.activity_banner = ActivityBannerItemData.ADAPTER.redact(builder.activity_banner);
      if (builder.activity != null) builder.activity = ActivityItemData.ADAPTER.redact(builder.activity);
      if (builder.search_game_single != null) builder.search_game_single = SearchGameSingleItemData.ADAPTER.redact(builder.search_game_single);
      if (builder.article_topic_composite != null) builder.article_topic_composite = ArticleAndTopicCompositeItemData.ADAPTER.redact(builder.article_topic_composite);
      if (builder.world_composite != null) builder.world_composite = WorldCompositeItemData.ADAPTER.redact(builder.world_composite);
      if (builder.ad_card != null) builder.ad_card = AdCardItemData.ADAPTER.redact(builder.ad_card);
      // Unknown bytes are dropped entirely, since there is no field-level redaction for tags this
      // class does not know.
      builder.clearUnknownFields();
      // build() runs the constructor check again, and it passes for the same reason as in
      // newBuilder.
      return builder.build();
    }
  }

  /**
   * Mutable assembler for FeedItem. Its public fields can also be written directly, which bypasses
   * the clearing the setters do; setting two card fields that way makes build() throw
   * IllegalArgumentException.
   */
  public static final class Builder extends Message.Builder<FeedItem, Builder> {
    public FeedItemBaseInfo base_info;

    public DailyRecommendItemData daily_recommend;

    public RecentlyPlayedItemData recently_played;

    public GameGroupVerticalItemData game_group_vertical;

    public CommentItemData comment;

    public TopicItemData topic;

    public GameSingleItemData game_single;

    public ArticleItemData article;

    public GameGroupHorizontalItemData game_group_horizontal;

    public ActivityBannerItemData activity_banner;

    public ActivityItemData activity;

    public SearchGameSingleItemData search_game_single;

    public ArticleAndTopicCompositeItemData article_topic_composite;

    public WorldCompositeItemData world_composite;

    public AdCardItemData ad_card;

    public Builder() {
    }

    /**
     * Sets only base_info and leaves the chosen card alone, since base_info is outside the
     * one-card group.
     */
    public Builder base_info(FeedItemBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    /**
     * Sets this card and nulls the other thirteen, so calling card setters in sequence keeps only
     * the last one. Passing null here clears every card and leaves an item with no card at all.
     */
    public Builder daily_recommend(DailyRecommendItemData daily_recommend) {
      this.daily_recommend = daily_recommend;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * Follows the same pattern as daily_recommend: the argument is stored and every other card
     * field is reset to null.
     */
    public Builder recently_played(RecentlyPlayedItemData recently_played) {
      this.recently_played = recently_played;
      this.daily_recommend = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    public Builder game_group_vertical(GameGroupVerticalItemData game_group_vertical) {
      this.game_group_vertical = game_group_vertical;
      this.daily_recommend = null;
      this.recently_played = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * 评论
     */
    public Builder comment(CommentItemData comment) {
      this.comment = comment;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * 话题
     */
    public Builder topic(TopicItemData topic) {
      this.topic = topic;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * 游戏
     */
    public Builder game_single(GameSingleItemData game_single) {
      this.game_single = game_single;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * 资讯
     */
    public Builder article(ArticleItemData article) {
      this.article = article;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    public Builder game_group_horizontal(GameGroupHorizontalItemData game_group_horizontal) {
      this.game_group_horizontal = game_group_horizontal;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * 活动
     */
    public Builder activity_banner(ActivityBannerItemData activity_banner) {
      this.activity_banner = activity_banner;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * activity and activity_banner are separate cards under tags 11 and 10, so setting one clears
     * the other.
     */
    public Builder activity(ActivityItemData activity) {
      this.activity = activity;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * 游戏（带搜索关键词）
     */
    public Builder search_game_single(SearchGameSingleItemData search_game_single) {
      this.search_game_single = search_game_single;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    public Builder article_topic_composite(
        ArticleAndTopicCompositeItemData article_topic_composite) {
      this.article_topic_composite = article_topic_composite;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.world_composite = null;
      this.ad_card = null;
      return this;
    }

    public Builder world_composite(WorldCompositeItemData world_composite) {
      this.world_composite = world_composite;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.ad_card = null;
      return this;
    }

    /**
     * The last setter of the group; like the others, it returns this for chaining and leaves
     * base_info untouched.
     */
    public Builder ad_card(AdCardItemData ad_card) {
      this.ad_card = ad_card;
      this.daily_recommend = null;
      this.recently_played = null;
      this.game_group_vertical = null;
      this.comment = null;
      this.topic = null;
      this.game_single = null;
      this.article = null;
      this.game_group_horizontal = null;
      this.activity_banner = null;
      this.activity = null;
      this.search_game_single = null;
      this.article_topic_composite = null;
      this.world_composite = null;
      return this;
    }

    @Override
    public FeedItem build() {
      // Passes the current fields, and the unknown bytes collected through addUnknownFields, to
      // the full constructor. That constructor throws if more than one card field is non-null,
      // which can only happen when the public fields were written directly.
      return new FeedItem(base_info, daily_recommend, recently_played, game_group_vertical, comment, topic, game_single, article, game_group_horizontal, activity_banner, activity, search_game_single, article_topic_composite, world_composite, ad_card, super.buildUnknownFields());
    }
  }
}
