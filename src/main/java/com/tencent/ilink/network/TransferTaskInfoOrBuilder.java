/*
 * Marks TransferTaskInfo and its builder as lite protobuf message-or-builder types, restating two
 * inherited methods.
 */
package com.tencent.ilink.network;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TransferTaskInfoOrBuilder extends
    MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
