package com.tencent.assistant.cloudgame.privelin.baseinterface.utils;

import com.tencent.raft.raftannotation.RService;

/**
 * 获取设备具体信息 interface
 */
@RService(process = "ALL", scope = "Singleton")
public interface ICGDeviceInfoService {
}
