/*
 * Base binding for a panel with a button, a seek bar and three linear layouts, with a static
 * helper that inflates its layout through data binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class PlayerControlsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final Button playButton;

  public final LinearLayout controlsLayout;

  public final LinearLayout progressLayout;

  public final SeekBar volumeSeekBar;

  public final LinearLayout bottomLayout;

  public PlayerControlsBinding(Object component, View root, int emptyIndex, Button playButton,
      LinearLayout controlsLayout, LinearLayout progressLayout, SeekBar volumeSeekBar,
      LinearLayout bottomLayout) {
    super(component, root, emptyIndex);
    this.playButton = playButton;
    this.controlsLayout = controlsLayout;
    this.progressLayout = progressLayout;
    this.volumeSeekBar = volumeSeekBar;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Inflates R.layout.text_scale_panel with no DataBindingComponent; the library chooses the
   * binding class registered for that layout, and attachToRoot decides whether the new tree is
   * added to root or root only supplies layout parameters.
   */
  public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.text_scale_panel, root, attachToRoot, null);
  }
}
