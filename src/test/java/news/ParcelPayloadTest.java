/*
 * Writes a ParcelPayload with each of its set fields to a Parcel, reads it back through CREATOR,
 * and checks every field survives the round trip.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.model.parcel.ParcelPayload;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A news item handed on in a Bundle or an Intent comes back with its fields. */
@RunWith(RobolectricTestRunner.class)
public class ParcelPayloadTest {

    @Test
    public void anItemReadBackFromAParcelKeepsItsFields() {
        ParcelPayload item = new ParcelPayload();
        item.setType(4);
        item.setName("river");
        item.setTitle("Flood warning");
        item.setUrl("https://news.test/1");
        item.setTags(Arrays.asList("a.png", "b.png"));
        item.setSelected(true);

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Reading starts at the parcel's current position, which is at the end after writing.
        // Without the rewind to 0, createFromParcel would read nothing written.
        parcel.setDataPosition(0);
        ParcelPayload copy = ParcelPayload.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool once read, and only copy is used afterwards.
        parcel.recycle();

        assertEquals(4, copy.getType());
        assertEquals("river", copy.getName());
        assertEquals("Flood warning", copy.getTitle());
        assertEquals("https://news.test/1", copy.getUrl());
        assertEquals(Arrays.asList("a.png", "b.png"), copy.getTags());
        assertTrue(copy.getSelected());
    }
}
