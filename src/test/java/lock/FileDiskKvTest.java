/*
 * Writes a key twice through FileDiskKv and reads it back through a second store on the same
 * application, then checks that reading a key that was never written throws
 * NoSuchElementException.
 */
package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tz.gg.zz.nfs.FileDiskKv;

@RunWith(RobolectricTestRunner.class)
public class FileDiskKvTest {

    @Test
    public void valuesOutliveTheStoreAndMissingKeysThrow() {
        FileDiskKv kv = new FileDiskKv(RuntimeEnvironment.getApplication());
        kv.put("city", "Hangzhou");
        // The second put replaces the first, so only Ningbo can be read back.
        kv.put("city", "Ningbo");
        // a second store reads what the first wrote to its file
        assertEquals("Ningbo", new FileDiskKv(RuntimeEnvironment.getApplication()).get("city"));
        try {
            // A missing key throws NoSuchElementException rather than returning null.
            kv.get("never-written");
            fail("missing key must throw");
        } catch (NoSuchElementException expected) {
        }
    }
}
