/*
 * Empty service interface, registered as an all-process singleton, declaring no methods.
 */
package com.tencent.assistant.cloudgame.privelin.baseinterface.preload;

import com.tencent.raft.raftannotation.RService;

@RService(process = "ALL", scope = "Singleton")
public interface ICGPreLoaderService {
}
