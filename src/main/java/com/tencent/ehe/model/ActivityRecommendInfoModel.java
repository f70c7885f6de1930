/*
 * Converts protobuf ActivityRecommendInfo messages into models whose fields carry Gson's @Expose
 * marker. The single-item factory copies each field across one to one. The list factory calls that
 * factory for each element and keeps only the non-null results. from is another entry point to the
 * single-item factory. No state is shared between calls.
 */
package com.tencent.ehe.model;

import com.google.gson.annotations.Expose;
import com.tencent.assistant.cloudgame.common.utils.ListUtils;
import com.tencent.trpcprotocol.ehe.game_service.game_feed.GameFeedPb;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ActivityRecommendInfoModel {

  @Expose
  String activityId;
  @Expose
  String title;
  @Expose
  String image;
  @Expose
  String shortDescription;
  @Expose
  String buttonText;
  @Expose
  List<String> avatarList;
  @Expose
  String gameIcon;
  @Expose
  String label;
  @Expose
  String bannerTitle;
  @Expose
  String videoUrl;

  /**
   * A null message yields null rather than an empty model, so callers of either overload must
   * handle null.
   */
  public static ActivityRecommendInfoModel newActivityRecommendInfoModel(GameFeedPb.ActivityRecommendInfo feedItemData) {
    if(feedItemData == null){
      return null;
    }
    ActivityRecommendInfoModel activityRecommendInfoModel = new ActivityRecommendInfoModel();
    activityRecommendInfoModel.activityId = feedItemData.getActivityId();
    activityRecommendInfoModel.title = feedItemData.getTitle();
    activityRecommendInfoModel.image = feedItemData.getImage();
    activityRecommendInfoModel.shortDescription = feedItemData.getShortDescription();
    activityRecommendInfoModel.buttonText = feedItemData.getButtonText();
    // The list object returned by getAvatarListList is stored as is; no new list is built for it
    // here.
    activityRecommendInfoModel.avatarList = feedItemData.getAvatarListList();
    activityRecommendInfoModel.gameIcon = feedItemData.getGameIcon();
    activityRecommendInfoModel.label = feedItemData.getLabel();
    activityRecommendInfoModel.bannerTitle = feedItemData.getBannerTitle();
    // videoUrl is set only when StringUtils.isNotEmpty accepts the value; otherwise it stays null.
    if(StringUtils.isNotEmpty(feedItemData.getVideoUrl())){
      activityRecommendInfoModel.videoUrl = feedItemData.getVideoUrl();
    }
    return activityRecommendInfoModel;
  }

  /**
   * Returns null, not an empty list, when ListUtils.isEmpty accepts the input. Otherwise it fills
   * a new list and drops null elements. For example, an input of [a, null, b] gives a list of two
   * models.
   */
  public static List<ActivityRecommendInfoModel> newActivityRecommendInfoModel(List<GameFeedPb.ActivityRecommendInfo> listDataList){
    if(ListUtils.isEmpty(listDataList)){
      return null;
    }
    List<ActivityRecommendInfoModel> activityRecommendInfoModelList = new ArrayList<>();
    for(GameFeedPb.ActivityRecommendInfo itemData: listDataList){
      ActivityRecommendInfoModel activityRecommendInfoModel = newActivityRecommendInfoModel(itemData);
      if(activityRecommendInfoModel != null){
        activityRecommendInfoModelList.add(activityRecommendInfoModel);
      }
    }
    return activityRecommendInfoModelList;

  }
  /**
   * Same result as newActivityRecommendInfoModel, including null for a null message.
   */
  public static ActivityRecommendInfoModel from(GameFeedPb.ActivityRecommendInfo feedItemData) {
   return newActivityRecommendInfoModel(feedItemData);
  }

}
