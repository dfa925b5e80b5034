package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tz.gg.pipe.kl.KL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.cpu.data.CpuChannelProvider;
import app.ad.cpu.data.CpuFeedRepository;
import app.ads.config.AdConfig;
import app.fragment2.FragmentCache;
import app.ui.pager.PageListFragment;

/** The lock-screen feed plug-in, found by its route, hands the router a page builder that makes Baidu content-feed pages. */
@RunWith(RobolectricTestRunner.class)
public class CpuFeedPageTest {

    @Test
    public void pluginBuildsContentFeedPages() throws Throwable {
        FragmentCache.cache = null;
        Object plugin = ARouter.getInstance().build("/kls/kl").navigation(RuntimeEnvironment.getApplication());
        assertTrue(plugin instanceof KL);
        assertTrue(FragmentCache.cache != null);

        // A page of the other SDK type: the content unit's channels, or the local static channels when not in replace mode.
        FragmentCache.Options replace = new FragmentCache.Options(new AdConfig(), false, false);
        replace.setEnabled(true);
        PageListFragment page = (PageListFragment) FragmentCache.cache.apply(1, replace);
        assertTrue(page.getViewModel() instanceof CpuFeedRepository);
        assertEquals(12, page.getViewModel().loadTopics().blockingFirst().size());

        PageListFragment local = (PageListFragment) FragmentCache.cache.apply(1, new FragmentCache.Options(new AdConfig(), false, true));
        assertTrue(local.getViewModel() instanceof CpuChannelProvider);
        assertEquals(8, local.getViewModel().loadTopics().blockingFirst().size());
        FragmentCache.cache = null;
    }
}
