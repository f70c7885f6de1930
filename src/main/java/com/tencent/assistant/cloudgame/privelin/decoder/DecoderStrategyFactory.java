/*
 * Maps an integer decoder type to a strategy: 1 gives the media strategy, and every other value
 * gives the default one.
 */
package com.tencent.assistant.cloudgame.privelin.decoder;

public class DecoderStrategyFactory {

    private DecoderStrategyFactory() {

    }

    public static IPriveLinDecoderStrategy getDecoderStrategy(int decoderType) {
        if (decoderType == 1) {
            return new MediaDecoderStrategyImpl();
        } else {
            return new DefaultDecoderStrategyImpl();
        }
    }
}
