/*
 * Common type that both DebugConfig and its DebugConfigBuilder implement, so code can accept
 * either one through the MessageLiteOrBuilder methods redeclared here.
 */
package com.tencent.luggage.wxa.config;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DebugConfigOrBuilder extends MessageLiteOrBuilder {
    @Override // com.google.protobuf.MessageLiteOrBuilder
    MessageLite getDefaultInstanceForType();

    @Override // com.google.protobuf.MessageLiteOrBuilder
    boolean isInitialized();
}
