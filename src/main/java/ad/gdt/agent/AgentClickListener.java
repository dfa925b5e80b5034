/*
 * Passes each click on a view to AgentOwner.handleClick, along with the owner this listener was
 * built with and that owner's clickTarget.
 */
package ad.gdt.agent;

import android.view.View;

public class AgentClickListener implements View.OnClickListener {

    public final AgentOwner owner;

    public AgentClickListener(AgentOwner _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View view) {
        AgentOwner.handleClick(owner, owner.clickTarget);
    }
}
