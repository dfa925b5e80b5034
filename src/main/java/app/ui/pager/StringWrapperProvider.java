package app.ui.pager;

@SuppressWarnings("unchecked")
public final class StringWrapperProvider implements oOOO0OO0.OOO0.OOO0 {
    public final oOOO0OO0.OOO0.OOO0<String> stringProvider;

    public StringWrapperProvider(oOOO0OO0.OOO0.OOO0<String> stringProvider) {
        this.stringProvider = stringProvider;
    }

    @Override
    public Object get() {
        String str = this.stringProvider.get();
        return new DataBindingBase(str);
    }
}
