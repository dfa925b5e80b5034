/*
 * Checks FileText.writeText's boolean result. It returns true for a nested path in the cache dir,
 * leaving the three bytes of "[1]" on disk. It returns false where the parent is an ordinary file,
 * so no folder can be made.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.storage2.FileText;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news cache's text files: a write reports whether the text landed. */
@RunWith(RobolectricTestRunner.class)
public class FileTextTest {

    @Test
    public void aWriteIntoAFolderThatCannotBeMadeReportsFalse() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File page = new File(dir, "news/page");
        assertTrue(FileText.writeText(page.getPath(), "[1]"));
        // "[1]" is three ASCII characters, so the file is three bytes long.
        assertEquals(3, page.length());

        File notAFolder = new File(dir, "plain");
        // createNewFile returns true only if "plain" did not exist yet, so it is now a plain file,
        // not a folder.
        assertTrue(notAFolder.createNewFile());
        // Because "plain" is a file, "plain/page" cannot get its parent folder, and the write
        // reports false instead of throwing.
        assertFalse(FileText.writeText(new File(notAFolder, "page").getPath(), "[1]"));
    }
}
