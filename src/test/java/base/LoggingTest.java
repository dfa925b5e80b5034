/*
 * Checks two logging paths. Logger2 loggers write through the xlog Log implementation with the
 * name trimmed and prefixed "Vi:". LogHelper's error and warn helpers pass their throwable through
 * to LogcatSink's current sink. Each test swaps a global for a recorder and puts it back
 * afterwards.
 */
package base;

import static org.junit.Assert.assertEquals;

import app.ad.listener.DefaultName;
import app.logging2.LogHelper;
import app.logging2.LogSink;
import app.logging2.LogcatSink;
import app.logs.xlog.Logger2;

import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the logging facade writes each line, under its prefixed tag, through the xlog writer. */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
    private final List<String> lines = new ArrayList<>();

    @After
    public void tearDown() {
        // Clears the recording implementation so it stops receiving lines after this test.
        Log.setLogImp(null);
    }

    @Test
    public void namedLoggerWritesUnderPrefixedTag() {
        Log.setLogImp((level, tag, msg) -> lines.add(level + " " + tag + " " + msg));
        // " net " and "net" both come out as "Vi:net", so the name is trimmed before the prefix is
        // added.
        Logger2.getLogger(" net ").error("upload failed");
        Logger2.getLogger("net").info("retry");
        assertEquals(2, lines.size());
        assertEquals(Log.LEVEL_ERROR + " Vi:net upload failed", lines.get(0));
        assertEquals(Log.LEVEL_INFO + " Vi:net retry", lines.get(1));
    }

    @Test
    public void helperLinesKeepTheirException() {
        List<Throwable> thrown = new ArrayList<>();
        // Saved so finally can put the real sink back after the test replaces the instance's value
        // with a throwable recorder.
        LogSink saved = LogcatSink.Companion.getInstance().value;
        LogcatSink.Companion.getInstance().value = (priority, tag, msg, throwable) -> thrown.add(throwable);
        try {
            Exception failure = new IllegalStateException("upload failed");
            LogHelper.logError(DefaultName.INSTANCE, "net", "upload", failure);
            LogHelper.warn(DefaultName.INSTANCE, "net", "upload", failure);
            assertEquals(2, thrown.size());
            // The same exception object reaches the sink from both helpers.
            assertEquals(failure, thrown.get(0));
            assertEquals(failure, thrown.get(1));
        } finally {
            LogcatSink.Companion.getInstance().value = saved;
        }
    }
}
