package com.tencent.assistant.cloudgame.privelin.baseinterface.phone;

import com.tencent.raft.raftannotation.RService;

/**
 *对外定义手机登录相关调用的接口
 */
@RService(process = "ALL", scope = "Singleton")
public interface IPhoneLoginWrapperService {
}
