/*
 * Shows that AgentClickListener reads its owner's clickTarget when the click happens, not when the
 * listener is attached. A click before any target is set completes without error. After
 * clickTarget is assigned, the same listener forwards exactly one click to the target.
 */
package adapters;

import static org.junit.Assert.assertEquals;

import ad.gdt.agent.AgentClickListener;
import ad.gdt.agent.AgentOwner;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentClickTest {

    @Test
    public void clickGoesToTheTargetSetAfterTheListener() {
        AgentOwner owner = new AgentOwner();
        View source = new View(RuntimeEnvironment.getApplication());
        source.setOnClickListener(new AgentClickListener(owner));
        source.performClick();

        View target = new View(RuntimeEnvironment.getApplication());
        AtomicInteger clicks = new AtomicInteger();
        target.setOnClickListener(v -> clicks.incrementAndGet());
        owner.clickTarget = target;
        source.performClick();
        assertEquals(1, clicks.get());
    }
}
