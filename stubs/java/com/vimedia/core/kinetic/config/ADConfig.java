// Stand-in for the vimedia mediation layer's ad config (ad service, not served by Maven Central): the ad positions of the
// config text the app hands it (CoreManager.adConfig), which ADManager loads from.
package com.vimedia.core.kinetic.config;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ADConfig {
    public final HashMap<String, String> values = new HashMap<>();
    /** The ad positions of the config. */
    public ADPositionList adPositions = new ADPositionList();

    /**
     * Reads the config text: each adposition element is a position (name, type, position and the rest of its attributes,
     * which the mediation hands to the position's requests: platform, openType, strategy...); other attributes go to values.
     */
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
                    HashMap<String, String> attributes = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    config.adPositions.add(new ADPosition(attributes));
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
        public String name;
        /** Position value. */
        public String position;
        /** All attributes of the position's element. */
        public final HashMap<String, String> values;

        public ADPosition(HashMap<String, String> values) {
            this.values = values;
            this.name = values.get("name");
            this.position = values.get("position");
        }

        public String getType() {
            return values.get("type");
        }
    }
}
