/*
 * Holds one midgame entry as Gson reads it from or writes it to JSON, with each property bound to
 * a JSON key spelled exactly like the property name.
 */
package com.tencent.ehe.zennorio.ladder.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MidgameInfoModel(
    @Expose
    @SerializedName("midgameId")
    val midgameId: Int,
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("vid")
    val vid: String,
    @Expose
    @SerializedName("videoUrl")
    val videoUrl: String,
    @Expose
    @SerializedName("coverUrl")
    val coverUrl: String,
    @Expose
    @SerializedName("tag")
    val tag: String,
    @Expose
    @SerializedName("extend")
    val extend: String,
    @Expose
    @SerializedName("mainheroId")
    val mainheroId: Int,
    @Expose
    @SerializedName("mainheroIcon")
    val mainheroIcon: String,
    @Expose
    @SerializedName("orders")
    val orders: Int,
    @Expose
    @SerializedName("publishTime")
    val publishTime: Int,
    @Expose
    @SerializedName("limitTime")
    val limitTime: Int,
    @Expose
    @SerializedName("gameId")
    val gameId: String,
    @Expose
    @SerializedName("resQueueId")
    val resQueueId: String,
    @Expose
    @SerializedName("midgameType")
    val midgameType: String,
    @Expose
    @SerializedName("pkgName")
    val pkgName: String,
    @Expose
    @SerializedName("gameProvider")
    val gameProvider: String,
    @Expose
    @SerializedName("appId")
    val appId: String,
    @Expose
    @SerializedName("appName")
    val appName: String,
    @Expose
    @SerializedName("appIcon")
    val appIcon: String,
    @Expose
    @SerializedName("openAppid")
    val openAppid: Long,
    @Expose
    @SerializedName("entranceId")
    val entranceId: Int,
    @Expose
    @SerializedName("orientation")
    val orientation: String
)
