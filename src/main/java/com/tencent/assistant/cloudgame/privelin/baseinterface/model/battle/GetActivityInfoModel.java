package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

/**
 * The caller's model for the activity detail request, handed to the battle-data service with it.
 */
public class GetActivityInfoModel {
}
