/*
 * Builds one image load request whose result is of type TranscodeType, and narrows each chained
 * option setter of the inherited builder so it returns ImageRequestBuilder. ImageRequestManager
 * creates instances, passing itself, the loader, the target class and the context. Most overrides
 * call the superclass and cast the result. A few compose other calls instead: option merges go to
 * oo00OoO_3, object and String arguments go to O00O0O00, and two presets call oooo0O00 with a
 * downsample strategy and a transformation. withTransition and withPlaceholder give typed versions
 * of inherited setters.
 */
package o00O0oOo.app.image.module.api.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import o00O0oOo.oooO0o0O.OOO0.o0000oO;
import o00O0oOo.oooO0o0O.OOO0.oO0OOOo;
import o00O0oOo.oooO0o0O.OOO0.oOO0OO.O000O0;
import o00O0oOo.oooO0o0O.OOO0.oOO0OO.oOO0OO.oo0O0o0O.oo0O0oOO_2;
import o00O0oOo.oooO0o0O.OOO0.oOO0OO.oooO0o0O.oooO0o0O;

public class ImageRequestBuilder<TranscodeType> extends oO0OOOo<TranscodeType> implements Cloneable {
    /**
     * Passes all four arguments unchanged to the superclass constructor.
     */
    public ImageRequestBuilder(o00O0oOo.oooO0o0O.OOO0.oo0O0o0O loader, o0000oO requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(loader, requestManager, transcodeClass, context);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 O000O0(int v) {
        return (ImageRequestBuilder<TranscodeType>) super.O000O0(v);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 O0O000O(int v, int v1) {
        return (ImageRequestBuilder<TranscodeType>) super.O0O000O(v, v1);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>)super.clone();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 OOO0(o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0<?> options) {
        // Routes the generic options merge through oo00OoO_3 rather than the superclass OOO0, so
        // both entry points share one merge path, including the oo00OoO_3 override below.
        return (ImageRequestBuilder<TranscodeType>) super.oo00OoO_3(options);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o0000oO(DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.o0000oO(strategy);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o00O0O0o() {
        // Sets the inherited flag on this builder and returns it directly, without delegating or
        // copying.
        oOO0O00O = true;
        return this;
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o00O0oOo(Class clazz) {
        return (ImageRequestBuilder<TranscodeType>) super.o00O0oOo(clazz);
    }

    @Override
    public oO0OOOo o00ooOOo(Object o) {
        // Object arguments go to O00O0O00, the same call ooO0Oo00 below makes for a String.
        return (ImageRequestBuilder<TranscodeType>) O00O0O00(o);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o0O0oO0O(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.o0O0oO0O(drawable);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o0O0oo0o(int v) {
        return (ImageRequestBuilder<TranscodeType>) super.o0O0oo0o(v);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o0ooo000(oooO0o0O strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.o0ooo000(strategy);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oO00Oo0() {
        return (ImageRequestBuilder<TranscodeType>)super.oO00Oo0();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oO0OOOo() {
        // Stores Boolean.TRUE under a fixed option key through oooO0o, rather than calling a
        // superclass method of the same name.
        return (ImageRequestBuilder<TranscodeType>) oooO0o(o00O0oOo.oooO0o0O.OOO0.oOO0OO.oOO0OO.oO0OOOo.o0000oO.oO0OOOo0, Boolean.TRUE);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oO0Oo0Oo() {
        // Applies a downsample strategy together with a new transformation instance, then sets the
        // ooOO00o0 flag on the options that come back. Because the flag is set on the returned
        // object, it holds whether oooo0O00 returns this builder or a copy.
        o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 options = oooo0O00(DownsampleStrategy.OOO0, new oo0O0oOO_2());
        options.ooOO00o0 = true;
        return (ImageRequestBuilder<TranscodeType>)options;
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oOO00Oo0(o00O0oOo.oooO0o0O.OOO0.oOO0OO.oo000 value) {
        return (ImageRequestBuilder<TranscodeType>) super.oOO00Oo0(value);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oOO0O00O(boolean z) {
        return (ImageRequestBuilder<TranscodeType>) super.oOO0O00O(z);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oOO0OO() {
        return (ImageRequestBuilder<TranscodeType>) super.oOO0OO();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oOOO0OO0(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.oOOO0OO0(priority);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oo000_4() {
        // Copying goes through clone, which casts the superclass clone to this type.
        return clone();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oo000OoO(O000O0 value) {
        // Uses the two-argument form with true, like the matching setter in ImageOptions.
        return (ImageRequestBuilder<TranscodeType>) oO0o0OOo(value, true);
    }

    @Override
    public oO0OOOo oo00OoO_3(o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.oo00OoO_3(options);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oo0O0o0O() {
        // Follows the same pattern as oO0Oo0Oo with a different downsample strategy and
        // transformation, but does not set the extra flag afterwards.
        return (ImageRequestBuilder<TranscodeType>) oooo0O00(DownsampleStrategy.oO0OOOo0, new o00O0oOo.oooO0o0O.OOO0.oOO0OO.oOO0OO.oo0O0o0O.oooO0o0O());
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oo0O0oOO() {
        return (ImageRequestBuilder<TranscodeType>) super.oo0O0oOO();
    }

    @Override
    public oO0OOOo oo0oOO0o(o00O0oOo.oooO0o0O.OOO0.O000O0 transition) {
        return (ImageRequestBuilder<TranscodeType>) super.oo0oOO0o(transition);
    }

    @Override
    public oO0OOOo ooO0Oo00(String s) {
        return (ImageRequestBuilder<TranscodeType>) O00O0O00(s);
    }

    /**
     * Typed alternative to oo0oOO0o: the transition's generic bound ties it to TranscodeType, and
     * the caller needs no cast.
     */
    public ImageRequestBuilder<TranscodeType> withTransition(o00O0oOo.oooO0o0O.OOO0.O000O0<?, ? super TranscodeType> transition) {
        return (ImageRequestBuilder<TranscodeType>) super.oo0oOO0o(transition);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 ooOO00o0(boolean z) {
        return (ImageRequestBuilder<TranscodeType>) super.ooOO00o0(z);
    }

    public ImageRequestBuilder<TranscodeType> withPlaceholder(Drawable drawable) {
        // Same call as o0O0oO0O, exposed with a return type of ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>)super.o0O0oO0O(drawable);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oooO0o(o00O0oOo.oooO0o0O.OOO0.oOO0OO.o00O0oOo_2 key, Object t) {
        return (ImageRequestBuilder<TranscodeType>) super.oooO0o(key, t);
    }

    @Override
    public oO0OOOo oooOooo(o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.oo000 value) {
        return (ImageRequestBuilder<TranscodeType>) super.oooOooo(value);
    }
}
