package app.sdk.content.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.dp.R;


/**
 * 单 Fragment 承载基类。
 * 子类只需实现 createFragment()，内容区域自动填入 R.id.fragment_container。
 */
public abstract class FragmentContainerActivity extends BaseReportActivity {

    public Fragment fragment;

    @Override
    public Object getContentLayout() {
        return R.layout.ttdp_act_fragment_container;
    }

    /**
     * 子类实现，返回要承载的 Fragment 实例
     */
    public abstract Fragment createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super builds the root from getContentLayout, so R.id.fragment_container exists before
        // the fragment is placed.
        super.onCreate(savedInstanceState);
        // Created only when no fragment was restored into the container from saved state.
        FragmentManager fm = getSupportFragmentManager();
        fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction tx = fm.beginTransaction();
            tx.add(R.id.fragment_container, fragment, null);
            tx.commit();
        }
    }
}
