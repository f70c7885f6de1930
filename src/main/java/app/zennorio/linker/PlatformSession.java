package app.zennorio.linker;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.util.HashMap;

import app.platform.PlatformFactory;

/**
 * One provider's session in the config: it builds the provider's engine when a game starts and
 * keeps the engine it built last.
 */
public abstract class PlatformSession implements PlatformFactory {

    private GameEngine engine;

    /** Builds a fresh engine for the next game and makes it this session's engine. */
    public GameEngine build() {
        engine = createEngine(new HashMap<ICGPlatform, GameEngine>());
        return engine;
    }

    public GameEngine getEngine() {
        return engine;
    }
}
