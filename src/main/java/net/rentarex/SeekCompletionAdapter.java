/*
 * Seek completion listener that ignores every result; the player argument is not stored.
 */
package net.rentarex;

import com.ss.ttvideoengine.SeekCompletionListener;

public class SeekCompletionAdapter implements SeekCompletionListener {

    public SeekCompletionAdapter(TTVideoPlayer player) {
    }

    @Override
    public void onCompletion(boolean success) {

    }
}
