/*
 * Click listener whose onClick does nothing; MixNativeBannerView installs it on itself.
 */
package ad.view.newyear;

import android.view.View;

public class NoopClickListener
  implements View.OnClickListener
{
  @Override
  public void onClick(View paramView) {}
}
