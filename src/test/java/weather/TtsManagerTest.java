/*
 * Drives the TTSManager singleton with a hand-made lifecycle owner and with Robolectric's shadow
 * of the engine the manager creates. A speak call before the engine reports success must pass a
 * waiting message to the callback and speak nothing. After a successful init, the same call must
 * be spoken without calling back. Lowering the owner's state to CREATED must stop speech, and
 * reaching DESTROYED must shut the engine down.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;
import com.dn.cxs.dragonking.weather.widget.TTSManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Job 2: the realtime card's weather broadcast speaks only once the engine is ready, and stops with the page. */
@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {
    /**
     * A minimal LifecycleOwner whose state the test moves by hand through its registry.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void speaksAfterInitAndStopsWithTheLifecycle() {
        Owner owner = new Owner();
        // Starting at RESUMED means the later move to CREATED dispatches pause and stop events to
        // the manager.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        TTSManager manager = TTSManager.getInstance();
        manager.initialize(RuntimeEnvironment.getApplication(), owner);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        List<String> messages = new ArrayList<>();

        manager.speak("今天晴", s -> { messages.add(s); return kotlin.Unit.INSTANCE; });
        assertEquals("播报功能初始化中,等待初始化完毕再试", messages.get(0));
        assertNull(shadowOf(tts).getLastSpokenText());

        // The test reports success through the shadow's stored init listener; before this the
        // engine counts as not ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        manager.speak("今天晴", s -> { messages.add(s); return kotlin.Unit.INSTANCE; });
        assertEquals("今天晴", shadowOf(tts).getLastSpokenText());
        // There is still only one message, because the successful speak did not call the callback.
        assertEquals(1, messages.size());

        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        assertTrue(shadowOf(tts).isStopped());
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(shadowOf(tts).isShutdown());
    }
}
