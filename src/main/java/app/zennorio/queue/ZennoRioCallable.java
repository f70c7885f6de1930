/*
 * Runs a game request through an ordered chain of interceptors. The constructor wraps the caller's
 * listener in a QueueCallbackWrapper that shares this object's extras map. execute assembles the
 * interceptor list and starts an InterceptorChain at index 0 with the request, the wrapper and
 * extras. It returns itself so callers can read the list through getInterceptors.
 */
package app.zennorio.queue;

import com.tencent.assistant.cloudgame.core.check.DayCardInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.zennorio.linker.CallableResult;
import app.zennorio.linker.ZennoRioEnv;
import app.zennorio.linker.GameListener;
import app.zennorio.linker.GameRequest;
import app.zennorio.linker.GameSession;

import zennorio.intercept.GameInfoWithForceLoginInterceptor;

import belnotro.CleanBelnoTroInterceptor;

import zennorio.qualification.PlayQualityInterceptor;

import gamecheck.GameCheckInterceptor;

import logincheck.LoginCheckInterceptor;

import loginsession.LoginSessionInterceptor;

import platformlogin.PlatformLoginInterceptor;

import prelaunch.PreLaunchInterceptor;

import yyb.queue2.EngineInterceptorCollector;
import yyb.queue2.JalleFenInterceptor;

import app.login.intercept.LoginInfoInterceptor;

public class ZennoRioCallable implements callable.CloudGameCallable, CallableResult {
    private db.InterceptorChain chainRunner;
    /**
     * A single map instance that the chain and, through QueueCallbackWrapper, the
     * QueueInfoRecorder all hold.
     */
    private final Map<String, Object> extras = new HashMap<>();
    private final GameRequest request;
    private final GameListener callbackWrapper;
    private final List<db.Interceptor> interceptors;

    public ZennoRioCallable(GameRequest request, GameListener listener) {
        this.request = request;
        callbackWrapper = new QueueCallbackWrapper(extras, listener);
        interceptors = new ArrayList<>();
    }

    @Override
    public CallableResult execute() {
        logging.Logger2.info("CGCallable", "execute task");
        // Pending tasks from the session config are placed ahead of every built-in interceptor.
        List<db.Interceptor> pendingTasks = GameSession.getInstance().getConfig().getPendingTasks();
        if (!com.tencent.assistant.cloudgame.common.utils.CollectionUtils.isEmpty(pendingTasks)) {
            this.interceptors.addAll(pendingTasks);
        }
        // The list order built here is the order handed to the chain, so moving an entry changes
        // where its check sits relative to the others.
        interceptors.add(new com.tencent.assistant.cloudgame.core.check.ParamsCheckInterceptor());
        interceptors.add(new GameInfoWithForceLoginInterceptor());
        interceptors.add(new com.tencent.assistant.cloudgame.core.check.HeadSlapDemandInterceptor());
        this.interceptors.add(new CleanBelnoTroInterceptor());
        // The login-related interceptors are added only when ZennoRioEnv.isReportEnabled() is
        // true. The same flag gates LoginInfoInterceptor further down.
        if (ZennoRioEnv.isReportEnabled()) {
            logging.Logger2.notice("CGCallable", "need platform login");
            interceptors.add(new PlatformLoginInterceptor());
            interceptors.add(new LoginSessionInterceptor());
            interceptors.add(new LoginCheckInterceptor());
            interceptors.add(new PlayQualityInterceptor());
        }
        interceptors.add(new GameCheckInterceptor());
        interceptors.add(new DayCardInterceptor());
        interceptors.add(new JalleFenInterceptor());
        interceptors.add(new com.tencent.assistant.cloudgame.core.check.EngineInitInterceptor());
        interceptors.add(new PreLaunchInterceptor());
        if (ZennoRioEnv.isReportEnabled()) {
            interceptors.add(new LoginInfoInterceptor());
        }
        // The config's task list follows the fixed interceptors, and a null or empty list is
        // skipped.
        List<db.Interceptor> taskList = GameSession.getInstance().getConfig().getTaskList();
        if (taskList != null && !taskList.isEmpty()) {
            interceptors.addAll(GameSession.getInstance().getConfig().getTaskList());
        }
        // The network adapter, when configured, is the last config-supplied entry before the
        // collector.
        app.dialog.DialogAware netAdapter = GameSession.getInstance().getConfig().getNetAdapter();
        if (netAdapter != null) {
            interceptors.add(netAdapter);
        }
        // The collector is appended last and is given the same list object it is added to.
        interceptors.add(new EngineInterceptorCollector(interceptors));
        chainRunner = new db.InterceptorChain(interceptors, 0, request, callbackWrapper, extras);
        chainRunner.start(request);
        // Returning this lets the caller reach the assembled list through getInterceptors.
        return this;
    }

    @Override
    public List<db.Interceptor> getInterceptors() {
        // Returns the field itself rather than a copy, so changes made by callers affect this
        // object.
        return this.interceptors;
    }
}
