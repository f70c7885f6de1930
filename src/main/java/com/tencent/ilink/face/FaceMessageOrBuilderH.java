package com.tencent.ilink.face;

import com.google.protobuf.d1_2;
import com.google.protobuf.e1_2;

/**
 * All FaceMessageOrBuilder interfaces in this package declare these same two methods.
 */
public interface FaceMessageOrBuilderH extends
    e1_2 {

  public boolean isInitialized();

  d1_2 getDefaultInstanceForType_2();
}
