package panelaction;

import com.tencent.ehe.cloudgame.panel.panelenum.EhePanelClickAction;

/** Hears the settings panel's click actions (show, dismiss, exit, tabs, restart, picture-in-picture). */
public interface PanelActionListener {
    void onAction(EhePanelClickAction action);
}
