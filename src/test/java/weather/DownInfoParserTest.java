/*
 * Parses a download-report JSON holding a stream id and one entry, and checks that every field of
 * the entry is kept.
 */
package weather;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import predictor.model.DownInfo;
import predictor.model.DownInfoParser;

@RunWith(RobolectricTestRunner.class)
public class DownInfoParserTest {

    @Test
    public void eachDownloadEntryKeepsItsFields() throws Exception {
        DownInfoParser parser = new DownInfoParser();
        parser.parse(new JSONObject("{\"stream_id\":\"s1\",\"downinfo\":[{\"trackType\":2,\"size\":1024,"
                + "\"costTime\":300,\"timestamp\":1700000000000,\"loadType\":\"preload\",\"host\":\"cdn.example\"}]}"));

        assertEquals("s1", parser.streamId);
        DownInfo info = parser.downInfos.get(0);
        assertEquals(2, info.trackType);
        assertEquals(1024L, info.size);
        assertEquals(300L, info.costTime);
        // 1700000000000 exceeds the int maximum of 2147483647, so the timestamp must be kept as a
        // long.
        assertEquals(1700000000000L, info.timestamp);
        assertEquals("preload", info.loadType);
        assertEquals("cdn.example", info.host);
    }
}
