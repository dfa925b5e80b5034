/*
 * Static LazyValue whose create builds an f3 from the Context in args[0], plus a log tag made of
 * the simple class name followed by "#".
 */
package app.identity.heytap;

import android.content.Context;

import com.bytedance.bdtracker.f3;

public final class OaidFactory {
    public static final String TAG = OaidFactory.class.getSimpleName() + "#";
    public static LazyValue<f3> FACTORY = new LazyValue() {
        @Override
        public Object create(Object[] args) {
            return new f3((Context) args[0]);
        }
    };
}
