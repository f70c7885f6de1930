package com.tencent.qqlive.modules.vb.garvonia.impl.devicerating

/**
 * Append new entries at the end so existing ordinals stay unchanged.
 */
enum class DeviceType {
   MULTIPLE,                  //组合
   CPU,                 //cpu
   RAM,                 //内存
   STORAGE,             //存储
   KERNEL,              //kernel版本号
   BUILD_VERSION,       //android版本号
   CPU_TOTAL,           //cpu商用分
}
