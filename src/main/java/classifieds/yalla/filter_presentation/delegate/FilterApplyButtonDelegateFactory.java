package classifieds.yalla.filter_presentation.delegate;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsUseCaseContract;

import qb.c_2;
import qb.f_2;

/**
 * Every get() builds a new FilterApplyButtonDelegateImpl with localized resources and the params
 * contract.
 */
public final class FilterApplyButtonDelegateFactory implements c_2 {

    private final f_2 storageProvider;

    private final f_2 useCaseProvider;

    public FilterApplyButtonDelegateFactory(f_2 storageProvider, f_2 useCaseProvider) {
        this.storageProvider = storageProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static FilterApplyButtonDelegateFactory create(f_2 storageProvider, f_2 useCaseProvider) {
        return new FilterApplyButtonDelegateFactory(storageProvider, useCaseProvider);
    }

    public static FilterApplyButtonDelegateImpl newInstance(LocalizedResources resStorage, FilterGetFilterParamsUseCaseContract useCase) {
        return new FilterApplyButtonDelegateImpl(resStorage, useCase);
    }

    @Override
    public FilterApplyButtonDelegateImpl get() {
        // storageProvider must yield LocalizedResources and useCaseProvider a
        // FilterGetFilterParamsUseCaseContract, or the casts throw.
        return newInstance((LocalizedResources) storageProvider.get(), (FilterGetFilterParamsUseCaseContract) useCaseProvider.get());
    }
}
