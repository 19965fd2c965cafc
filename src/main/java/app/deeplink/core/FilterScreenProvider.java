package app.deeplink.core;

import inject.Factory;
import inject.Provider2;

/**
 * Builds a FilterScreenPresenter from a visibility check and an items provider.
 */
public final class FilterScreenProvider implements Factory<FilterScreenPresenter> {
    private final Provider2 filterProvider;
    private final Provider2 sourceProvider;

    /**
     * Both parameters share one type, so swapping them compiles but fails at cast time.
     */
    public FilterScreenProvider(Provider2 sourceProvider, Provider2 filterProvider) {
        this.sourceProvider = sourceProvider;
        this.filterProvider = filterProvider;
    }

    public static FilterScreenProvider create(Provider2 sourceProvider, Provider2 filterProvider) {
        return new FilterScreenProvider(sourceProvider, filterProvider);
    }

    public static FilterScreenPresenter newInstance(FilterVisibilityCheck filterVisibilityCheck, FilterItemsProvider filterItemsProvider) {
        return new FilterScreenPresenter(filterVisibilityCheck, filterItemsProvider);
    }

    @Override
    public FilterScreenPresenter get() {
        // The source provider must yield a FilterVisibilityCheck and the filter provider a
        // FilterItemsProvider.
        return newInstance((FilterVisibilityCheck) this.sourceProvider.get(), (FilterItemsProvider) this.filterProvider.get());
    }
}
