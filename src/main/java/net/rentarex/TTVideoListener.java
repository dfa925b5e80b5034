/*
 * Single abstract type joining the engine's aspect-ratio and playback event listener interfaces.
 */
package net.rentarex;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

public abstract class TTVideoListener implements SARChangeListener, VideoEngineListener {
}
