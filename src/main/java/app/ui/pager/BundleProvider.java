package app.ui.pager;

import app.base.component.ContextHolder;
import app.ui.pager.Logger2;
import source.PageSource;

@SuppressWarnings("unchecked")
public final class BundleProvider implements oOOO0OO0.OOO0.OOO0 {
    public final oOOO0OO0.OOO0.OOO0<PageSource> nameProvider;
    public final oOOO0OO0.OOO0.OOO0<Logger2> valueProvider;
    public final oOOO0OO0.OOO0.OOO0<ContextHolder> modelProvider;

    public BundleProvider(
            oOOO0OO0.OOO0.OOO0<PageSource> nameProvider,
            oOOO0OO0.OOO0.OOO0<Logger2> valueProvider,
            oOOO0OO0.OOO0.OOO0<ContextHolder> modelProvider
    ) {
        this.nameProvider = nameProvider;
        this.valueProvider = valueProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        PageSource source = this.nameProvider.get();
        Logger2 logger = this.valueProvider.get();
        ContextHolder contextHolder = this.modelProvider.get();
        return new ListFragment.PopupModel(source, logger, contextHolder);
    }
}
