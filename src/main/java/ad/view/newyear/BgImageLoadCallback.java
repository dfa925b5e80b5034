/*
 * Receives the result of a picture load and puts a non-null bitmap into the given ImageView. A
 * failed load or a null bitmap is only logged under the NativeSplashView tag.
 */
package ad.view.newyear;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import app.util.message.MessageBuilder;
import app.picture.PictureLoader;

public class BgImageLoadCallback
  implements PictureLoader.Listener
{
  public final ImageView imageView;
  
  public BgImageLoadCallback(ImageView paramImageView)
  {
    this.imageView = paramImageView;
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    // Only the second string reaches the log, after a fixed prefix.
    MessageBuilder.logInfoConcat("load bgimg failed: ", paramString2, "NativeSplashView");
  }
  
  @Override
  public void onSuccess(String paramString, Bitmap paramBitmap)
  {
    if (paramBitmap == null)
    {
      Log.i("NativeSplashView", "load bgimg failed: bitmap is null");
      return;
    }
    Log.i("NativeSplashView", "load bgimg Success");
    this.imageView.setImageBitmap(paramBitmap);
  }
}
