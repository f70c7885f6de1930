/*
 * Result of a splash selection: the chosen order with its priority and source, its finished and
 * success state, and a list of DefinitionSettingFunction items.
 */
package fusion.splash;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;

import splashorder.DefinitionSettingFunction;
import tasks.TaskState;

import java.util.List;

public interface SplashSelection extends TaskState {
    int getPriority();

    int getSource();

    SplashOrder getOrder();

    @Override
    boolean isSuccess();

    boolean isFinished();

    List<DefinitionSettingFunction> getOrderList();
}
