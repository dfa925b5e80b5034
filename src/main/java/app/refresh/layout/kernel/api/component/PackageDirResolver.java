package app.refresh.layout.kernel.api.component;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** The refresh layout a header, footer or listener works on: the served library's RefreshLayout under the project's name. */
public interface PackageDirResolver extends RefreshLayout {
}
