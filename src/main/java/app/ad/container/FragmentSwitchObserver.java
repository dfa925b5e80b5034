/*
 * Observes a Resource and swaps the child fragment shown inside an ImageFragment. When the
 * Resource succeeds with a ContentDescriptor, the descriptor's kind and the host's position select
 * a NewsFragment, a NewsSingleFragment or a HomeTabsFragment. The first and last of these get a
 * bundle holding the position and categoryId. When a fragment is built, the old child is removed,
 * the new one is stored and added through the child FragmentManager, and the binding's container
 * is hidden. Otherwise the container is made visible.
 */
package app.ad.container;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import app.storage2.FragmentHelper;
import app.data.resource.Resource;
import app.logging2.LogHelper;
import app.ui.page.PageTag;
import app.model.parcel.ContentDescriptor;
import app.core.feature.page.binding.ContainerBinding;
import app.news.single.NewsSingleFragment;
import app.home.tabs.HomeTabsFragment;
import app.news.feed.tab.NewsFragment;
import app.crypto.decode.Base64Decoder;
import app.runtime.intrinsics.NullChecks;
import app.crash.util.CrashUtils;
import androidx.fragment.app.FragmentManager;
import support.lifecycle.ValueObserver;

public final class FragmentSwitchObserver
        extends ValueObserver {

    public final ImageFragment viewModel;
    public FragmentSwitchObserver(ImageFragment viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        ImageFragment imageFragment = viewModel;
        Resource result = (Resource) value;
        ImageFragment.Factory factory = ImageFragment.Factory;

        // region  检查Fragment状态
        // 检查1个参数值
        NullChecks.checkNotNullParameter(imageFragment, Base64Decoder.decodeBase64Keyed(new byte[] { }, 176));
        // 检查1个参数值
        NullChecks.checkNotNullMessage(result, Base64Decoder.decodeBase64Keyed(new byte[] { }, 5));
        // Stays null for a failed Resource and for a null descriptor, which only logs. Both cases
        // fall through to the branch that shows the container.
        Fragment fragment = null;
        // 检查 Resource 是否有效
        if (result.isSuccess()) {
            // 获取 ContentDescriptor
            ContentDescriptor contentDescriptor = (ContentDescriptor) result.data;
            if (contentDescriptor == null) {
                // 记录日志
                LogHelper.log(PageTag.INSTANCE, CrashUtils.xorDecodeString(new byte[] { }, 106), CrashUtils.xorDecodeString(new byte[] { }, 250));
            } else if (contentDescriptor.getKind() == 2) {
                // Kind 2 takes this branch whatever the position. The check on categoryId throws
                // before any bundle is built if it is null.
                NewsFragment.Companion newsCompanion = NewsFragment.Companion;
                int position = imageFragment.position;
                String title = imageFragment.categoryId;
                // 检查1个参数值
                NullChecks.checkNotNullParameter(title, Base64Decoder.decodeBase64Keyed(new byte[]{}, 152));
                Bundle bundle = new Bundle();
                bundle.putInt(CrashUtils.xorDecodeString(new byte[]{}, 131), position);
                bundle.putString(Base64Decoder.decodeBase64Keyed(new byte[]{}, 68), title);
                fragment = new NewsFragment();
                fragment.setArguments(bundle);
            } else {
                int index = imageFragment.position;
                // For any kind other than 2, position 1 yields a NewsSingleFragment created with a
                // null argument, and every other position builds a HomeTabsFragment. For example,
                // kind 0 at position 3 gives a HomeTabsFragment whose bundle holds 3 and the
                // categoryId.
                if (index == 1) {
                    fragment = NewsSingleFragment.Companion.newInstance(null);
                } else {
                    HomeTabsFragment.Companion fac = HomeTabsFragment.Companion;
                    String title = imageFragment.categoryId;
                    NullChecks.checkNotNullParameter(title,
                            Base64Decoder.decodeBase64Keyed(new byte[] { }, 241));
                    Bundle bund = new Bundle();
                    bund.putInt(Base64Decoder.decodeBase64Keyed(new byte[] { }, 69), index);
                    bund.putString(CrashUtils.xorDecodeString(new byte[] { }, 84), title);
                    fragment = new HomeTabsFragment();
                    fragment.setArguments(bund);

                }

            }
        }

        if (fragment != null) {
            // 移除现有Fragment
            imageFragment.removeChildFragment();
            imageFragment.childFragment = fragment;
            ((ContainerBinding) imageFragment.getBinding()).container.setVisibility(View.GONE);

            // 使用 FragmentHelper 添加子Fragment
            FragmentHelper helper = FragmentHelper.INSTANCE;
            FragmentManager childFragmentManager = imageFragment.getChildFragmentManager();

            // 检查1个参数值
            NullChecks.checkNotNullMessage(childFragmentManager, Base64Decoder.decodeBase64Keyed(new byte[]{}, 67));
            // Adds the new child into the R.id.zo4 view of this host with an empty tag. The
            // container hidden above stays hidden until a later change produces no fragment.
            helper.addFragment(childFragmentManager, fragment, R.id.zo4, "");
        } else {
            // 重置显示状态
            ((ContainerBinding) imageFragment.getBinding()).container.setVisibility(View.VISIBLE);
        }
        // endregion
    }
}
