package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

/**
 * The body of the midgame share link request, sent as its JSON.
 */
public class GetMidGameShareLinkReq {
}
