// Stand-in for the vimedia mediation layer's ad config (ad service, not served by Maven Central).
package com.vimedia.core.kinetic.config;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ADConfig {
    public final HashMap<String, String> values = new HashMap<>();
    /** The ad positions of the config. */
    public ADPositionList oO0OOOo0 = new ADPositionList();

    /** Reads the config text: each adposition element (name, type, position attributes) is a position; other attributes go to values. */
    public static ADConfig parse(String text) {
        ADConfig config = new ADConfig();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("adposition".equals(parser.getName())) {
                    config.oO0OOOo0.add(new ADPosition(parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "type"), parser.getAttributeValue(null, "position")));
                } else {
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        config.values.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                }
            }
        } catch (Exception e) {
            // what was read before the error is kept
        }
        return config;
    }

    public static class ADPositionList extends ArrayList<ADPosition> {
    }

    public static class ADPosition {
        /** Position name. */
        public String oO0OOOo0;
        /** Position value. */
        public String oo000;
        private final String type;

        public ADPosition(String name, String type, String position) {
            this.oO0OOOo0 = name;
            this.type = type;
            this.oo000 = position;
        }

        public String getType() {
            return type;
        }
    }
}
