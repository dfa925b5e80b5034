/*
 * A tap switches the ad holder from its big card to the small-card view: the buttons and source
 * row show, the big card hides, the marquee turns visible, and smallCardShown records the switch.
 */
package app.draw.comment;

import android.view.View;

/**
 * 小卡片展开按钮点击事件
 */
public class ControlsShowClickListener2 implements View.OnClickListener {

    public final DrawVideoAdHolder owner;

    public ControlsShowClickListener2(DrawVideoAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.smallCardShown = true;
        owner.btnLayout.setVisibility(View.VISIBLE);
        owner.sourceLayout.setVisibility(View.VISIBLE);
        owner.bigCardLayout.setVisibility(View.GONE);
        owner.commLayout.setMarqueeVisible(true);
    }
}
