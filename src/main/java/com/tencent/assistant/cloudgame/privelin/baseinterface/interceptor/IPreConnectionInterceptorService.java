/*
 * Empty marker interface, registered as a singleton RAFT service for all processes.
 */
package com.tencent.assistant.cloudgame.privelin.baseinterface.interceptor;

import com.tencent.raft.raftannotation.RService;

@RService(process = "ALL", scope = "Singleton")
public interface IPreConnectionInterceptorService {
}
