/*
 * Narrows an inherited set of image-loading options so that each chained setter hands back an
 * ImageOptions. Almost every override calls the matching superclass method and casts its result,
 * which keeps a call chain on this type. If the superclass ever returned another type, that cast
 * would throw ClassCastException. clone and applyOptions reuse the superclass copy and merge
 * methods, and one setter sets an inherited flag directly instead of delegating.
 */
package o00O0oOo.app.image.module.api.loader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import o00O0oOo.oooO0o0O.OOO0.oOO0OO.O000O0;
import o00O0oOo.oooO0o0O.OOO0.oOO0OO.oooO0o0O.oooO0o0O;

public final class ImageOptions extends o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.o00O0oOo_2 implements Cloneable {

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 O000O0(int v) {
        return (ImageOptions) super.O000O0(v);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 O0O000O(int v, int v1) {
        return (ImageOptions) super.O0O000O(v, v1);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 OOO0(o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0<?> requestOptions) {
        return (ImageOptions) super.OOO0(requestOptions);
    }

    @Override
    public Object clone() {
        // Reuses the superclass copy method, so clone and oo000_4 produce the same kind of
        // ImageOptions.
        return (ImageOptions)super.oo000_4();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o0000oO(DownsampleStrategy downsampleStrategy) {
        return (ImageOptions) super.o0000oO(downsampleStrategy);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o00O0O0o() {
        // Sets the inherited flag on this instance and returns it without calling the superclass,
        // so no copy is made and no other state changes here.
        oOO0O00O = true;
        return this;
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o00O0oOo(Class clazz) {
        return (ImageOptions) super.o00O0oOo(clazz);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o0O0oO0O(Drawable drawable) {
        return (ImageOptions) super.o0O0oO0O(drawable);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o0O0oo0o(int v) {
        return (ImageOptions) super.o0O0oo0o(v);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 o0ooo000(oooO0o0O strategy) {
        return (ImageOptions) super.o0ooo000(strategy);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oO00Oo0() {
        return (ImageOptions) super.oO00Oo0();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oO0OOOo0() {
        return (ImageOptions) super.oO0OOOo0();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oOO00Oo0(o00O0oOo.oooO0o0O.OOO0.oOO0OO.oo000 value) {
        return (ImageOptions) super.oOO00Oo0(value);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oOO0O00O(boolean z) {
        return (ImageOptions) super.oOO0O00O(z);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oOO0OO() {
        return (ImageOptions) super.oOO0OO();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oOOO0OO0(Priority priority) {
        return (ImageOptions) super.oOOO0OO0(priority);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oo000_4() {
        return (ImageOptions) super.oo000_4();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oo000OoO(O000O0 value) {
        // Delegates to the two-argument form with true as the second argument, so this
        // single-argument setter always takes that path.
        return (ImageOptions) super.oO0o0OOo(value, true);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oo0O0oOO() {
        return (ImageOptions) super.oo0O0oOO();
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 ooOO00o0(boolean z) {
        return (ImageOptions) super.ooOO00o0(z);
    }

    @Override
    public o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0 oooO0o(o00O0oOo.oooO0o0O.OOO0.oOO0OO.o00O0oOo_2 key, Object value) {
        return (ImageOptions) super.oooO0o(key, value);
    }

    /**
     * Typed entry point for merging another option set: the superclass merge applies the values
     * from other, and the result comes back as ImageOptions with no cast at the call site.
     * ImageRequestManager uses it to convert option sets of other types.
     */
    public ImageOptions applyOptions(o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.OOO0<?> other){
        return (ImageOptions)super.OOO0(other);
    }
}
