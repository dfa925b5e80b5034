/*
 * On click, switches a DrawVideoAdHolder from its big card to the regular controls: it shows the
 * button and source layouts, hides the big card with GONE, turns the marquee on and sets
 * isBigCardDisabled.
 */
package app.draw.comment;

import android.view.View;

public class ControlsShowClickListener implements View.OnClickListener {
    public final DrawVideoAdHolder panel;

    public ControlsShowClickListener(DrawVideoAdHolder c) {
        this.panel = c;
    }

    @Override
    public void onClick(View v) {
        this.panel.isBigCardDisabled = true;
        this.panel.buttonLayout.setVisibility(View.VISIBLE);
        this.panel.sourceLayout.setVisibility(View.VISIBLE);
        this.panel.bigCardLayout.setVisibility(View.GONE);
        this.panel.commLayout.setMarqueeVisible(true);
    }
}
