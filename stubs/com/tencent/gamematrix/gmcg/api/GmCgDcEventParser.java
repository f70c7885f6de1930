package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: a parser of one data-channel command.
 */
public interface GmCgDcEventParser {

    String provideDcEventCmd();

    void parseDcEventDataFromReceive(String jsonData);
}
