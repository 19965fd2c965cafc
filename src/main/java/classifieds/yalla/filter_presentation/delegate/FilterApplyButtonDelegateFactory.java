/*
 * Dagger factory for FilterApplyButtonDelegateImpl, wired with LocalizedResources and the filter
 * params contract. create only stores the providers. get resolves both providers and builds a new
 * delegate on every call. newInstance builds the delegate directly from resolved values.
 */
package classifieds.yalla.filter_presentation.delegate;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterApplyButtonDelegateFactory implements Factory {

    /**
     * Supplies the LocalizedResources passed first to the delegate.
     */
    private final Provider storageProvider;

    /**
     * Supplies the FilterGetFilterParamsUseCaseContract passed second.
     */
    private final Provider useCaseProvider;

    public FilterApplyButtonDelegateFactory(Provider storageProvider, Provider useCaseProvider) {
        this.storageProvider = storageProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterApplyButtonDelegateFactory create(Provider storageProvider, Provider useCaseProvider) {
        return new FilterApplyButtonDelegateFactory(storageProvider, useCaseProvider);
    }

    public static FilterApplyButtonDelegateImpl newInstance(LocalizedResources resStorage, FilterGetFilterParamsUseCaseContract useCase) {
        return new FilterApplyButtonDelegateImpl(resStorage, useCase);
    }

    @Override
    public FilterApplyButtonDelegateImpl get() {
        // Both casts are unchecked until runtime, so a mis-bound provider fails here with
        // ClassCastException.
        return newInstance((LocalizedResources) storageProvider.get(), (FilterGetFilterParamsUseCaseContract) useCaseProvider.get());
    }
}
