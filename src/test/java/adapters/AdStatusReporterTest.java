/*
 * Checks two AdStatusReporter paths. A failure after onAdShown keeps the shown flag and does not
 * mark the reporter dismissed, while a failure with no earlier show marks it dismissed. A click
 * routed through ViewClickHandler sets the clicked flag without setting closed.
 */
package adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vimedia.ad.common.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.reward.adapter.AdStatusReporter;
import ad.view.wrapper.ViewClickHandler;
import android.view.View;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStatusReporterTest {

    @Test
    public void aFailureAfterTheAdShowedIsNotReportedAsShowFailed() {
        AdStatusReporter shown = new AdStatusReporter("p");
        shown.onAdShown(new ADParam());
        // Null arguments are enough here, because the test reads only the flags the failure leaves
        // behind.
        shown.onAdFailed(null, null);
        assertTrue(shown.isShown.get());
        assertFalse(shown.isDismissed.get());

        AdStatusReporter notShown = new AdStatusReporter("p");
        notShown.onAdFailed(null, null);
        assertFalse(notShown.isShown.get());
        assertTrue(notShown.isDismissed.get());
    }

    @Test
    public void theAdViewsClickHandlerReportsTheClick() {
        AdStatusReporter reporter = new AdStatusReporter("p");
        new ViewClickHandler(reporter).onClick(new View(RuntimeEnvironment.getApplication()));
        assertTrue(reporter.isClicked.get());
        assertFalse(reporter.isClosed.get());
    }
}
