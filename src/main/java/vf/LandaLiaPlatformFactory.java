package vf;

import com.tencent.assistant.cloudgame.api.ICGPlatform;
import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.platform.PlatformFactory;
import app.zennorio.linker.PlatformSession;
import db.Interceptor;
import service.ServiceRegistry;

/**
 * The LandaLia provider: builds its engine and queue steps through the platform factory that
 * ServiceConfig registers for the play screen.
 */
public class LandaLiaPlatformFactory extends PlatformSession {

    @Override
    public GameEngine createEngine(Map<ICGPlatform, GameEngine> engines) {
        PlatformFactory factory = ServiceRegistry.get(PlatformFactory.class);
        return factory == null ? null : factory.createEngine(engines);
    }

    @Override
    public List<Interceptor> getInterceptor() {
        PlatformFactory factory = ServiceRegistry.get(PlatformFactory.class);
        return factory == null ? new ArrayList<>() : factory.getInterceptor();
    }
}
