package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

/**
 * The body of the booked single game status request, sent as its JSON.
 */
public class QueryBookSingleGameStatusReq {
}
