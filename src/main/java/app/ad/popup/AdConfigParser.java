/*
 * Reads an XML ad configuration with a pull parser and keeps the results in public fields that
 * callers read afterwards. Each list element opens a fresh list, stored in adLists under its tag
 * name, and every closing ad tag appends the AdItem built last to the list opened last. Children
 * of an extraparam element become name-to-text pairs in extraParams, gamelist text is split on
 * commas into gameList, and each adposition name attribute goes into adPositions. Calling
 * parseAdList again with the same string returns at once, and gameList and adPositions are not
 * cleared here, so entries from earlier parses stay.
 */
package app.ad.popup;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A parser for advertising configuration data.
 */
public class AdConfigParser {

    /**
     * Names from the name attribute of adposition elements, in document order, with duplicates
     * kept.
     */
    public final ArrayList<String> adPositions = new ArrayList<>();
    public final ArrayList<String> gameList = new ArrayList<>();
    /**
     * The ads of each list element by its name; a later parse replaces a list of the same name.
     */
    public final HashMap<String, ArrayList<AdItem>> adLists = new HashMap<>();
    /**
     * Reset to null at the start of each parse that runs, so it stays null unless the XML has an
     * extraparam element.
     */
    public HashMap<String, String> extraParams;
    /**
     * The input of the last parse, set even when parsing failed, so the same string is skipped on
     * the next call.
     */
    public String lastXml;

    public void parseAdList(String xml) {
        if (this.lastXml != null && this.lastXml.equals(xml)) {
            return;
        }
        // The list that closing ad tags append to; it is not reset when a list element ends, so an
        // ad after one list closes still goes into that list.
        ArrayList<AdItem> arrayList = null;
        AdItem adItem = null;
        this.extraParams = null;
        XmlPullParser newPullParser = Xml.newPullParser();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xml.getBytes());
        boolean isExtraParams = false;
        try {
            newPullParser.setInput(byteArrayInputStream, "utf-8");
            int eventType = newPullParser.getEventType();
            // Event codes are the XmlPullParser constants: 1 is END_DOCUMENT, 2 is START_TAG and 3
            // is END_TAG.
            while (eventType != 1) {
                if (eventType == 2) {
                    String name = newPullParser.getName();
                    if ("adlist".equals(name)) {
                        arrayList = new ArrayList<>();
                        this.adLists.put(name, arrayList);
                    } else if ("videolist".equals(name)) {
                        arrayList = new ArrayList<>();
                        this.adLists.put(name, arrayList);
                    } else if ("toollist".equals(name)) {
                        arrayList = new ArrayList<>();
                        this.adLists.put(name, arrayList);
                    } else if ("poplist".equals(name)) {
                        arrayList = new ArrayList<>();
                        this.adLists.put(name, arrayList);
                    } else if ("actionlist".equals(name)) {
                        arrayList = new ArrayList<>();
                        this.adLists.put(name, arrayList);
                    } else if ("ad".equals(name)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        int attributeCount = newPullParser.getAttributeCount();
                        for (int i = 0; i < attributeCount; i++) {
                            hashMap.put(newPullParser.getAttributeName(i), newPullParser.getAttributeValue(i));
                        }
                        // Keeps every attribute of the ad tag as is; the item joins a list only at
                        // its end tag.
                        adItem = new AdItem(hashMap);
                    } else if ("extraparam".equals(name)) {
                        this.extraParams = new HashMap<>();
                        isExtraParams = true;
                    } else if (isExtraParams) {
                        String nextText = newPullParser.nextText();
                        this.extraParams.put(name, nextText);
                    } else if ("gamelist".equals(name)) {
                        String trim = newPullParser.nextText();
                        if (trim.length() > 0) {
                            String[] split = trim.split(",");
                            // A string of only commas such as ",," splits to an empty array, so
                            // nothing is added; "a,b" adds a and b.
                            if (split.length > 0) {
                                Collections.addAll(this.gameList, split);
                            }
                        }
                    } else if ("adposition".equals(name)) {
                        String attributeValue = newPullParser.getAttributeValue(null, "name");
                        if (attributeValue != null) {
                            this.adPositions.add(attributeValue);
                        }
                    }
                } else if (eventType == 3) {
                    String name2 = newPullParser.getName();
                    if ("ad".equals(name2)) {
                        // An ad seen before any list element is dropped.
                        if (arrayList != null) {
                            arrayList.add(adItem);
                        }
                    } else if ("extraparam".equals(name2)) {
                        isExtraParams = false;
                    }
                }
                eventType = newPullParser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            // A malformed document stops the loop here, and whatever was stored before the error
            // stays.
            e.printStackTrace();
        }
        this.lastXml = xml;
    }
}
