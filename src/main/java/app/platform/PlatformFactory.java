package app.platform;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.util.List;
import java.util.Map;

import db.Interceptor;

/**
 * A cloud-game provider: it creates the provider's engine and names the queue steps that the
 * engine runs after the common ones.
 */
public interface PlatformFactory {

    GameEngine createEngine(Map<ICGPlatform, GameEngine> engines);

    List<Interceptor> getInterceptor();
}
