/*
 * Builds FeedItemModel objects from protobuf feed items. fromNewPb loops over a list and calls
 * fromNewPB for each item. fromNewPB fills the base info through FeedBaseInfoModel.fromNew and
 * picks the item data through obtainItemNewObject by the base info's feed type. Each handled type
 * maps to a data model subclass, which is mostly created empty and then filled from the matching
 * sub-message. Items whose data comes back null are dropped from the list.
 */
package com.tencent.ehe.model.feed;

import com.tencent.ehe.protocol.FeedItem;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import java.util.ArrayList;
import java.util.List;

public class FeedItemModelUtil {

  /**
   * Returns null when the item or its base info is null. Otherwise it always returns a model,
   * though itemData may be null when the type is unhandled or its sub-message is missing.
   * Single-item callers must check itemData themselves.
   */
  public static FeedItemModel fromNewPB(GameFeedPb.FeedItem feedItem) {
    if(feedItem == null || feedItem.getBaseInfo() == null) {
      return null;
    }

    FeedItemModel feedItemModel = new FeedItemModel();
    feedItemModel.baseInfo = FeedBaseInfoModel.fromNew(feedItem.getBaseInfo());
    feedItemModel.itemData = obtainItemNewObject(feedItem);

    return feedItemModel;
  }

  /**
   * The list must be non-null, since it is iterated directly. For example, four items where one
   * has an unhandled type and one has no base info yield a list of two models.
   */
  public static List<FeedItemModel> fromNewPb(List<GameFeedPb.FeedItem> list) {

    List<FeedItemModel> feedItemModelList = new ArrayList<>();
    for(GameFeedPb.FeedItem feedItem : list) {
      FeedItemModel feedItemModel = fromNewPB(feedItem);
      if(feedItemModel != null && feedItemModel.itemData != null) {
        feedItemModelList.add(feedItemModel);
      }
    }

    return feedItemModelList;


  }

  /**
   * Compares the feed type against each handled value in turn, and the first match decides the
   * model. It relies on fromNewPB having already checked that base info is non-null. Each branch
   * returns null when its sub-message is null, so no model is built from missing data.
   */
  private static FeedItemDataBaseModel<?> obtainItemNewObject(GameFeedPb.FeedItem feedItem) {
    if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_DAILY_RECOMMEND_MATRIX) {
      if (feedItem.getDailyRecommend() == null) {
        return null;
      }

      RecommendItemDataModel recommendItemDataModel = new RecommendItemDataModel();
      recommendItemDataModel.from(feedItem.getDailyRecommend());
      return recommendItemDataModel;
    } else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPR_CLOUD_GAME_CARD) {
      if (feedItem.getZennoRioCard() == null) {
        return null;
      }

      ZennoRioModel zennoRioModel = new ZennoRioModel();
      zennoRioModel.from(feedItem.getZennoRioCard());
      return zennoRioModel;
    } else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_COMMENT) {
      // The comment branch additionally requires the evaluation list to be non-null.
      if (feedItem.getComment() == null || feedItem.getComment().getEvaluationListList() == null) {
        return null;
      }

      CommentItemDataModel commentItemDataModel = new CommentItemDataModel();
      commentItemDataModel.from(feedItem.getComment());
      return commentItemDataModel;
    } else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_ARTICLE) {
      if (feedItem.getArticle() == null) {
        return null;
      }

      ArticleItemDataModel articleItemDataModel = new ArticleItemDataModel();
      articleItemDataModel.from(feedItem.getArticle());
      return articleItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_TOPIC) {
      if (feedItem.getTopic() == null) {
        return null;
      }

      TopicItemDataModel topicItemDataModel = new TopicItemDataModel();
      topicItemDataModel.from(feedItem.getTopic());
      return topicItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_GAME_SINGLE) {
      if (feedItem.getGameSingle() == null) {
        return null;
      }

      SingleGameItemDataModel singleGameItemDataModel = new SingleGameItemDataModel();
      singleGameItemDataModel.from(feedItem.getGameSingle());
      return singleGameItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_RECENTLY_PLAYED) {
      if (feedItem.getRecentlyPlayed() == null) {
        return null;
      }

      PlayedItemDataModel playedItemDataModel = new PlayedItemDataModel();
      playedItemDataModel.from(feedItem.getRecentlyPlayed());
      return playedItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_GAME_GROUP_VERTICAL) {
      if (feedItem.getGameGroupVertical() == null) {
        return null;
      }

      VerticalGroupItemDataModel verticalGroupItemDataModel = new VerticalGroupItemDataModel();
      verticalGroupItemDataModel.from(feedItem.getGameGroupVertical());
      return verticalGroupItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_GAME_GROUP_HORIZONTAL) {
      if (feedItem.getGameGroupHorizontal() == null) {
        return null;
      }

      HorizontalGroupItemDataModel horizontalGroupItemDataModel = new HorizontalGroupItemDataModel();
      horizontalGroupItemDataModel.from(feedItem.getGameGroupHorizontal());
      return horizontalGroupItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_ACTIVITY_BANNER) {
      if(feedItem.getActivityBanner() == null) {
        return null;
      }
      ActivityBannerItemDataModel activityBannerItemDataModel = new ActivityBannerItemDataModel();
      activityBannerItemDataModel.from(feedItem.getActivityBanner());
      return activityBannerItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_ACTIVITY) {
      if(feedItem.getActivity() == null) {
        return null;
      }
      ActivityItemDataModel activityItemDataModel = new ActivityItemDataModel();
      activityItemDataModel.from(feedItem.getActivity());
      return activityItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_SEARCH_GAME_SINGLE) {
      if(feedItem.getSearchGameSingle() == null) {
        return null;
      }
      SearchSingleGameItemDataModel searchSingleGameItemDataModel = new SearchSingleGameItemDataModel();
      searchSingleGameItemDataModel.from(feedItem.getSearchGameSingle());
      return searchSingleGameItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_ARTICLE_AND_TOPIC_COMPOSITE) {
      if(feedItem.getArticleTopicComposite() == null) {
        return null;
      }
      ArticleTopicCompositeItemDataModel articleTopicCompositeItemDataModel = new ArticleTopicCompositeItemDataModel();
      articleTopicCompositeItemDataModel.from(feedItem.getArticleTopicComposite());
      return articleTopicCompositeItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_ADFREE_MYSTERY_BOX_STATUS) {
      // This is the only branch that checks no sub-message; it returns an empty model without
      // calling from.
      return new AdFreeItemDataModel();
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_AD_CARD) {
      if(feedItem.getAdCard() == null) {
        return null;
      }
      AdCardItemDataModel adCardItemDataModel = new AdCardItemDataModel();
      adCardItemDataModel.from(feedItem.getAdCard());
      return adCardItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_SEARCH_AD_CARD) {
      if(feedItem.getAdCard() == null) {
        return null;
      }
      AdCardItemDataModel adCardItemDataModel = new AdCardItemDataModel();
      adCardItemDataModel.from(feedItem.getAdCard());
      return adCardItemDataModel;
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPE_WORLD_COMPOSITE) {
      if(feedItem.getWorldComposite() == null) {
        return null;
      }
      // Checks that the world composite sub-message exists, but returns a new model without
      // passing the message to from.
      return new WorldCompositeItemDataModel();
    }
    else if (feedItem.getBaseInfo().getFeedType() == GameFeedPb.FeedItemType.ITEM_TYPR_H5_ACTIVITY_CARD) {
      if(feedItem.getH5ActivityCard() == null) {
        return null;
      }
      ActionCardModel actionCardModel = new ActionCardModel();
      // initValue is called directly here, whereas the other branches go through from.
      actionCardModel.initValue(feedItem.getH5ActivityCard());
      return actionCardModel;
    }
    // Unhandled feed types give null, which makes fromNewPb drop the item.
    return null;
  }

  /**
   * Returns null for every input.
   */
  private static FeedItemDataBaseModel<?> obtainItemObject(FeedItem feedItem){
    return null;
  }

}
