/*
 * Dagger factory that builds a FilterScreenPresenter from two injected providers. Each get call
 * asks both providers again and passes their results to newInstance, so nothing is cached here.
 */
package app.deeplink.core;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterScreenProvider implements Factory<FilterScreenPresenter> {
    private final Provider filterProvider;
    private final Provider sourceProvider;

    public FilterScreenProvider(Provider sourceProvider, Provider filterProvider) {
        this.sourceProvider = sourceProvider;
        this.filterProvider = filterProvider;
    }

    public static FilterScreenProvider create(Provider sourceProvider, Provider filterProvider) {
        return new FilterScreenProvider(sourceProvider, filterProvider);
    }

    public static FilterScreenPresenter newInstance(FilterVisibilityCheck filterVisibilityCheck, FilterItemsProvider filterItemsProvider) {
        return new FilterScreenPresenter(filterVisibilityCheck, filterItemsProvider);
    }

    @Override
    public FilterScreenPresenter get() {
        // sourceProvider must yield a FilterVisibilityCheck and filterProvider a
        // FilterItemsProvider, or the casts throw ClassCastException.
        return newInstance((FilterVisibilityCheck) this.sourceProvider.get(), (FilterItemsProvider) this.filterProvider.get());
    }
}
