package app.tabs.item;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import app.crash.util.CrashUtils;
import app.crypto.decode.Base64Decoder;
import app.debug.cache.EventBus;

import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2;

public abstract class TabItem {
    public Fragment fragment = null;
    public String titleText = "";

    public abstract String getTitle();

    public abstract int getPosition();

    public abstract int getType();

    public abstract Fragment createFragment();

    public abstract o0OoOO00_2<Fragment> getFragmentHolder();

    public void trackTitle() {
        String title = getTitle();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(Base64Decoder.decodeBase64Keyed(new byte[0], 227), title);
        EventBus.logEventWithParams(CrashUtils.xorDecodeString(new byte[0], 76), params);
        params.clear();
    }
}
