/*
 * Holds per-id maps of ad container views and express ad views, plus a shared mutable integer
 * index.
 */
package ad.gdt.agent;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;

public class AdRegistry {
    public SparseArray<ViewGroup>           containers      = new SparseArray<>();
    public SparseArray<NativeExpressADView> expressViews    = new SparseArray<>();
    public int                              index;
}
