package app.draw.comment;

import java.util.HashMap;
import java.util.Map;

/** The draw page's settings that its events and comment panel carry. */
public class PageConfig {
    public Map<String, Object> commonParams = new HashMap<>();
}
