/*
 * Creates ImageRequestBuilder instances for this manager and makes sure default request options
 * are stored as ImageOptions. Each typed request starts from O000O0, which builds a fresh builder
 * with the inherited loader and context.
 */
package o00O0oOo.app.image.module.api.loader;

import android.content.Context;
import android.graphics.Bitmap;

import o00O0oOo.oooO0o0O.OOO0.o0000oO;
import o00O0oOo.oooO0o0O.OOO0.oO00Oo0.o00O0O0o;
import o00O0oOo.oooO0o0O.OOO0.oO00Oo0.oo0OOoOO_2;
import o00O0oOo.oooO0o0O.OOO0.oO0OOOo;

public class ImageRequestManager extends o0000oO {
    public ImageRequestManager(o00O0oOo.oooO0o0O.OOO0.oo0O0o0O loader, o00O0O0o scope, oo0OOoOO_2 node, Context context) {
        super(loader, scope, node, context);
    }

    @Override
    public oO0OOOo O000O0(Class clazz) {
        return new ImageRequestBuilder<>(o0ooo000, this, clazz, oO0OOOo);
    }

    @Override
    public oO0OOOo oO0Oo0Oo() {
        // Starts a Bitmap request and merges the shared options held in o0000oO.oo0O0oOO into it.
        return (ImageRequestBuilder) O000O0(Bitmap.class).oo00OoO_3(o0000oO.oo0O0oOO);
    }

    @Override
    public oO0OOOo oOO0OO(Object object0) {
        // Starts from the builder returned by oooO0o0O and passes the object to its o00ooOOo,
        // which goes through O00O0O00.
        return (ImageRequestBuilder) oooO0o0O().o00ooOOo(object0);
    }

    // Options of another type are copied into ImageOptions first
    @Override
    public void oo0O0oOO(o00O0oOo.oooO0o0O.OOO0.oo0OOoOO.o00O0oOo_2 options) {
        if (options instanceof ImageOptions) {
            super.oo0O0oOO(options);
        } else {
            super.oo0O0oOO(new ImageOptions().applyOptions(options));
        }
    }

    @Override
    public oO0OOOo oooO0o0O() {
        return (ImageRequestBuilder) super.oooO0o0O();
    }
}
