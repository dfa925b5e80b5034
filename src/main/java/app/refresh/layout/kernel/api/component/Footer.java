package app.refresh.layout.kernel.api.component;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

/** A refresh footer: the served library's RefreshFooter under the project's name. */
public interface Footer extends RefreshFooter {
}
