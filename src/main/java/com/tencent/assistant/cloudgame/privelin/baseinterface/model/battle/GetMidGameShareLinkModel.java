package com.tencent.assistant.cloudgame.privelin.baseinterface.model.battle;

/**
 * The caller's model for the midgame share link request, handed to the battle-data service with it.
 */
public class GetMidGameShareLinkModel {
}
