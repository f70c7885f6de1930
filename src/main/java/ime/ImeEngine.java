/*
 * Links input-method events to the keyboard dialog. init builds an input listener, but only when
 * the config enables IME input. It also creates the UI controller once and registers for engine
 * release. The listener turns start and finish of input into show and hide on the controller, and
 * onRelease tears the controller down.
 */
package ime;

import com.tencent.assistant.cloudgame.api.engine.GameEngine;

import app.zennorio.linker.GameSession;

import input.ImeConfig;
import input.ImeController;
import input.ImeEngineCore;
import input.ImeInputListener;

import logging.Logger2;

public class ImeEngine implements ImeEngineCore, GameEngine.ReleaseListener {
    /**
     * Null until the first init; the listener and onRelease both check for that.
     */
    private ImeController uiController;
    private ImeInputListener imeListener;

    @Override
    public void init(ImeConfig error) {
        Logger2.info("CGImeEngine", "initCGIme");
        imeListener = error.isEnableImeInput() ? new ImeListener() : null;
        // The controller is created once. Later init calls keep the first config, though the input
        // listener is replaced every time, and is none while input is disabled.
        if (uiController == null) {
            uiController = new ImeUiController(error);
        }
        // If no engine exists yet, no release listener is registered, and this object's onRelease
        // is not triggered by the engine.
        GameEngine engine = GameSession.getInstance().getEngine();
        if (engine != null) {
            engine.addReleaseListener(this);
        }
    }

    @Override
    public void onRelease() {
        if (uiController != null) {
            uiController.release();
        }
    }

    /**
     * Returns null before init and whenever the last init had IME input disabled.
     */
    @Override
    public ImeInputListener getInputListener() {
        return imeListener;
    }

    /**
     * Reads the outer uiController at call time, so it follows the controller built by the first
     * init.
     */
    private class ImeListener implements ImeInputListener {

        @Override
        public void onImeStartInput(String error) {
            Logger2.info("CGImeEngine", "onImeStartInput");
            if (uiController != null) {
                uiController.showKeyboard(error);
            }
        }

        @Override
        public void onImeFinishInput() {
            Logger2.info("CGImeEngine", "onImeFinishInput");
            if (uiController != null) {
                uiController.hideKeyboard();
            }
        }
    }
}
