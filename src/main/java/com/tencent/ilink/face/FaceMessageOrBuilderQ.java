/*
 * Restates two MessageLiteOrBuilder members, isInitialized and getDefaultInstanceForType, with
 * unchanged signatures and nothing added.
 */
package com.tencent.ilink.face;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FaceMessageOrBuilderQ extends
    MessageLiteOrBuilder {

  public boolean isInitialized();

  MessageLite getDefaultInstanceForType();
}
