/*
 * Singleton that holds an ADConfig reference, which stays null until someone assigns it.
 */
package ad.manager.nativead;

import com.vimedia.core.kinetic.config.ADConfig;

import app.singleton.BaseSingleton;

import java.util.HashMap;

public class FragmentHomeBinding extends BaseSingleton {
    public ADConfig config = null;

    public FragmentHomeBinding() {
        new HashMap<>();
    }
}
