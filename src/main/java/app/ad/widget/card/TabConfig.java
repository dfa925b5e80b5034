package app.ad.widget.card;

import java.util.Map;
import java.util.Objects;

public class TabConfig {

    public String tag;
    public String title;
    public String name;
    public int index;
    public int flags;
    public int type;
    public int version = 1;
    public Map<String, Object> extras;

    /**
     * Only title is set here; name stays null until assigned.
     */
    public TabConfig(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TabConfig)) {
            return false;
        } else {
            TabConfig other = (TabConfig) obj;
            // Equality uses index, flags and name only; a null name equals only a null name.
            return index != other.index
                    || flags != other.flags
                    || !Objects.equals(name, other.name)
                    ? false : true;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Mixes name, index and flags with multiplier 31, and a null counts as 0.
        for (Object obj : new Object[]{name, index, flags}) {
            result = result * 31 + (obj == null ? 0 : obj.hashCode());
        }
        return result;
    }

}
