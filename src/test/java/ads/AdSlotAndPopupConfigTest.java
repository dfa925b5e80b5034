/*
 * Checks SlotList.findEntry in each lookup mode and AdConfigParser's parsing of a popup config
 * XML.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ad.model.slot.SlotEntry;
import app.ad.model.slot.SlotList;
import app.ad.popup.AdConfigParser;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SlotEntry's three constructor arguments are a type, a network and a code. In findEntry, mode 0
 * compares the query with the type, mode 1 with the network and mode 2 with the code. So
 * findEntry("gdt", 1) finds the reward slot, while findEntry("gdt", 2) finds nothing, since no
 * code equals "gdt". For the parser, the same XML is parsed twice and each list still holds one
 * copy of each item. An adposition without a name is skipped. The game list is split on commas
 * without trimming, so "a, b" gives "a" and " b". The extraparam child tags become map entries,
 * and each ad's attributes are kept by list name.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotAndPopupConfigTest {

    @Test
    public void slotLookupMatchesTypeValueOrKey() {
        SlotEntry splash = new SlotEntry("splash", "csj", "887001");
        SlotEntry reward = new SlotEntry("reward", "gdt", "556002");
        SlotList slots = new SlotList(Arrays.asList(splash, reward));
        assertSame(reward, slots.findEntry("gdt", 1));
        assertSame(splash, slots.findEntry("887001", 2));
        assertSame(reward, slots.findEntry("reward", 0));
        assertNull(slots.findEntry("gdt", 2));
    }

    @Test
    public void popupConfigKeepsPositionsGamesExtraParamsAndAds() {
        AdConfigParser parser = new AdConfigParser();
        String xml = "<root><adposition name=\"home\"/><adposition/><gamelist>a, b</gamelist>"
                + "<extraparam><pkg>x</pkg></extraparam><adlist><ad icon=\"1\"/></adlist></root>";
        parser.parseAdList(xml);
        parser.parseAdList(xml);
        assertEquals(Arrays.asList("home"), parser.adPositions);
        assertEquals(Arrays.asList("a", " b"), parser.gameList);
        assertEquals("x", parser.extraParams.get("pkg"));
        assertEquals(1, parser.adLists.get("adlist").size());
        assertEquals("1", parser.adLists.get("adlist").get(0).attributes.get("icon"));
    }
}
