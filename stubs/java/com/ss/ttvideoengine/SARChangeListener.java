// Stand-in for the video engine's listener of the sample aspect ratio.
package com.ss.ttvideoengine;

public interface SARChangeListener {
    void onSARChanged(int num, int den);
}
