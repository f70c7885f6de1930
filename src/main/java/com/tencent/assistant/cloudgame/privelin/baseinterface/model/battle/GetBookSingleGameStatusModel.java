package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

/**
 * The caller's model for the booked single game status request, handed to the battle-data service with it.
 */
public class GetBookSingleGameStatusModel {
}
