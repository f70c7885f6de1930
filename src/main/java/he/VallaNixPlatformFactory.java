package he;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.zennorio.linker.PlatformSession;
import db.Interceptor;
import vallanix.engine.VallanixGameEngine;
import zennorio.init.InitInterceptor;
import zennorio.init.QueueInterceptor;

/**
 * The Vallanix (GameMatrix) provider: a VallanixGameEngine per game, which the queue inits (SDK
 * login) and then queues for a device.
 */
public class VallaNixPlatformFactory extends PlatformSession {

    @Override
    public GameEngine createEngine(Map<ICGPlatform, GameEngine> engines) {
        GameEngine engine = new VallanixGameEngine();
        engines.put(ICGPlatform.VALLANIX, engine);
        return engine;
    }

    @Override
    public List<Interceptor> getInterceptor() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new InitInterceptor());
        interceptors.add(new QueueInterceptor());
        return interceptors;
    }
}
