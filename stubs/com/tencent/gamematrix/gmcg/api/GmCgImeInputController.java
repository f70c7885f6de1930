package com.tencent.gamematrix.gmcg.api;

/**
 * Stand-in for the gmcg SDK: the host's input method for text the cloud device asks for.
 */
public interface GmCgImeInputController {
}
