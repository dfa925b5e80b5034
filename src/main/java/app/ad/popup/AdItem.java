/*
 * Wraps the attribute map of one ad tag and derives a type code from its icon attribute.
 */
package app.ad.popup;

import java.util.HashMap;

/**
 * A data structure for advertising.
 */
public class AdItem {
    public final HashMap<String, String> attributes;

    public AdItem(HashMap<String, String> map) {
        this.attributes = map;
    }

    public int getType() {
        String res = this.attributes.get("icon");
        if (res == null) {
            res = "";
        }
        // indexOf must be above 0, so "x.mp4" gives 3, but ".mp4" alone or a missing icon gives 0.
        if (res.indexOf(".mp4") > 0) {
            return 3;
        }
        return 0;
    }
}
