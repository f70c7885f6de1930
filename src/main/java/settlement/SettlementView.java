package settlement;

import android.view.View;
import android.widget.ImageView;

import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;

import java.util.Map;

/**
 * A battle settlement screen: it shows a battle result with its records and buttons, reports them
 * and tells its actions of the player's choice.
 */
public interface SettlementView {

    default View getView() {
        return (View) this;
    }

    void updateData(BattleResultData data, SettlementReporter reporter, String sourceId);

    void setLoadingState();

    void setClickListener(SettlementActions actions);

    ImageView getLoadingImageView();

    void show();

    void addExtraParams(Map<String, String> params);
}
