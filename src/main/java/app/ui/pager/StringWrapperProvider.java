/*
 * Supplier that reads a string from the wrapped provider on each get() and returns a new
 * PageDataSource built from it as the FeedSource.
 */
package app.ui.pager;

import app.util.function.ValueSupplier;

@SuppressWarnings("unchecked")
public final class StringWrapperProvider implements ValueSupplier<FeedApi.FeedSource> {
    public final javax.inject.Provider<String> stringProvider;

    public StringWrapperProvider(javax.inject.Provider<String> stringProvider) {
        this.stringProvider = stringProvider;
    }

    @Override
    public FeedApi.FeedSource get() {
        String str = this.stringProvider.get();
        return new PageDataSource(str);
    }
}
