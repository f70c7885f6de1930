/*
 * Starts a splash selection for a request and reports progress to the given listener.
 */
package fusion.splash;

import adservice.DefinitionSettingFunction;

public interface SplashSelector extends DefinitionSettingFunction {
    void select(SplashRequest request, SelectTaskListener listener);
}
