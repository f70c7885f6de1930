/*
 * Parses battle-result JSON with BattleResultData and feeds it to the settlement views, with a
 * report lambda and a SettlementActions listener that record strings. The first test checks the
 * record and title texts and the report made for each button text. It also checks that the second
 * button and the exit icon reach onClick and onExitGame, in click order. The other tests check
 * that a rank type 3 result with no percent leaves the rank text empty in both views, and that the
 * mid-game parser keeps the other fields when minCostTime is absent.
 */
package endgame;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.tencent.assistant.cloudgame.endgame.model.BattleResultData;
import com.tencent.assistant.zennorio.endgame.view.settlement.BattleSettlementView;
import com.tencent.assistant.zennorio.endgame.view.settlement.BattleSettlementViewV2;
import com.tencent.ehe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import settlement.SettlementActions;

/** A won battle's settlement shows its records and buttons, and a button tells the actions its key and text. */
@RunWith(RobolectricTestRunner.class)
public class SettlementViewButtonsTest {

    @Test
    public void resultFillsRecordsAndButtonsReachTheActions() {
        BattleSettlementViewV2 view = new BattleSettlementViewV2(RuntimeEnvironment.getApplication());
        // Counts are JSON strings and minCostTime is a number. buttonsTexts pairs each button key
        // with its text, in order.
        BattleResultData result = BattleResultData.parseJson("{\"minCostTime\":12500,\"totalCount\":\"4\",\"successCount\":\"2\","
                + "\"honoraryTitle\":\"Sharpshooter\",\"heroName\":\"Ada\",\"buttonsTexts\":["
                + "{\"button\":\"share\",\"text\":\"Share\"},{\"button\":\"next\",\"text\":\"Next level\"}]}");
        List<String> reported = new ArrayList<>();
        // The report lambda records "eventId:title". Both button texts are reported with event id
        // 100, in button order.
        view.updateData(result, (eventId, title, slot, extra) -> reported.add(eventId + ":" + title), "src");
        List<String> actions = new ArrayList<>();
        view.setClickListener(new SettlementActions() {
            @Override
            public void onExitGame() {
                actions.add("exit");
            }

            @Override
            public void onClick(String key, String text) {
                actions.add(key + ":" + text);
            }

            @Override
            public void onChallenge(String itemId) {
                actions.add("challenge:" + itemId);
            }
        });

        // record_total_count holds its own value_text, which is looked up inside it and shows
        // totalCount "4".
        View records = view.findViewById(R.id.record_total_count);
        assertEquals("4", ((TextView) records.findViewById(R.id.value_text)).getText().toString());
        // The title joins honoraryTitle and heroName with a middle dot.
        assertEquals("Sharpshooter·Ada", ((TextView) view.findViewById(R.id.tv_honorary_title)).getText().toString());
        assertEquals(List.of("100:Share", "100:Next level"), reported);

        // The second button is the "next" entry, so the listener gets its key "next" and the text
        // "Next level".
        view.findViewById(R.id.tv_second_button).performClick();
        view.findViewById(R.id.iv_exit).performClick();
        assertEquals(List.of("next:Next level", "exit"), actions);
    }

    /** A rank given as the share of players beaten, but without its percent, is left out; the result still shows. */
    @Test
    public void aRankShareWithoutItsPercentIsLeftOut() {
        // rankDisplayType "3" is the share of players beaten, and the JSON gives no percent for
        // it.
        BattleResultData result = BattleResultData.parseJson("{\"totalCount\":\"4\",\"rankDisplayType\":\"3\"}");
        BattleSettlementView view = new BattleSettlementView(RuntimeEnvironment.getApplication());
        view.updateData(result, (eventId, title, slot, extra) -> { }, "src");
        // Both versions of the view read the same result, and each must leave its rank field empty
        // while still showing the rest.
        assertEquals("", ((TextView) view.findViewById(R.id.rank_text)).getText().toString());
        BattleSettlementViewV2 view2 = new BattleSettlementViewV2(RuntimeEnvironment.getApplication());
        view2.updateData(result, (eventId, title, slot, extra) -> { }, "src");
        assertEquals("", ((TextView) view2.findViewById(R.id.tv_rank_value)).getText().toString());
    }

    /** A mid-game result without a cost time keeps its other fields. */
    @Test
    public void aMidGameResultWithoutCostTimeKeepsItsFields() {
        // The mid-game parser is given no minCostTime at all.
        BattleResultData result = BattleResultData.parseGenericMidGameJson("{\"totalCount\":\"4\",\"heroName\":\"Ada\"}");
        assertEquals("4", result.getTotalCount());
        assertEquals("Ada", result.getHeroName());
    }
}
