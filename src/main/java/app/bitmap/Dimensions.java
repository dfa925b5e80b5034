/*
 * Mutable width and height pair, filled in pixels by DeviceUtils.getScreenSize.
 */
package app.bitmap;

public class Dimensions {
    public Dimensions(int w,int h){
        this.width=w;
        this.height=h;
    }
    //设备屏幕宽
    public int width;
    //设备屏幕高
    public int height;
}
