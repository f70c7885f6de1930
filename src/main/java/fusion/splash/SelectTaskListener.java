/*
 * Callbacks for a splash selection run: start, success, failure and finish events for each task,
 * then a final event carrying the resulting selection.
 */
package fusion.splash;

import splashtask.DefinitionSettingFunction;

public interface SelectTaskListener {
    void onSelectTaskStart(DefinitionSettingFunction task);

    void onSelectTaskSuccess(DefinitionSettingFunction task);

    void onSelectTaskFailure(DefinitionSettingFunction task);

    void onSelectTaskFinish(DefinitionSettingFunction task);

    void onSelectFinish(SplashSelection splashTask);
}
