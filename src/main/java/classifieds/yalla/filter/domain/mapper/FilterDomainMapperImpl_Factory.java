package classifieds.yalla.filter.domain.mapper;

import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;

import filter.param.mapping.FilterParamsComponentFactory;
import filter.param.mapping.FilterParamsStateFactory;

import location.LocationOperationsProvider;

import inject.Factory;
import inject.Provider2;

/**
 * The providers are raw, so a mismatched binding only surfaces as a ClassCastException when get()
 * runs. Each get() call creates a new FilterDomainMapperImpl.
 */
public final class FilterDomainMapperImpl_Factory implements Factory {
    private final Provider2 filterProvider;
    private final Provider2 getCategoryChainUseCaseProvider;
    private final Provider2 getCategoryIdUseCaseProvider;
    private final Provider2 paramsProvider;
    private final Provider2 resourcesProvider;

    public FilterDomainMapperImpl_Factory(Provider2 getCategoryChainUseCaseProvider, Provider2 getCategoryIdUseCaseProvider, Provider2 paramsProvider, Provider2 filterProvider, Provider2 resourcesProvider) {
        this.getCategoryChainUseCaseProvider = getCategoryChainUseCaseProvider;
        this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
        this.paramsProvider = paramsProvider;
        this.filterProvider = filterProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static FilterDomainMapperImpl_Factory create(Provider2 getCategoryChainUseCaseProvider, Provider2 getCategoryIdUseCaseProvider, Provider2 paramsProvider, Provider2 filterProvider, Provider2 resourcesProvider) {
        return new FilterDomainMapperImpl_Factory(getCategoryChainUseCaseProvider, getCategoryIdUseCaseProvider, paramsProvider, filterProvider, resourcesProvider);
    }

    /**
     * The argument order is chain use case, id use case, location operations, params component
     * factory, params state factory. The two factories have different types, so swapping them
     * fails to compile here.
     */
    public static FilterDomainMapperImpl newInstance(GetCategoryChainUseCase getCategoryChainUseCase, GetCategoryIdUseCase getCategoryIdUseCase, LocationOperationsProvider locationOperationsProvider, FilterParamsComponentFactory filterParamsComponentFactory, FilterParamsStateFactory filterParamsStateFactory) {
        return new FilterDomainMapperImpl(getCategoryChainUseCase, getCategoryIdUseCase, locationOperationsProvider, filterParamsComponentFactory, filterParamsStateFactory);
    }

    @Override
    public FilterDomainMapperImpl get() {
        // The provider names do not match what they supply: paramsProvider gives the
        // LocationOperationsProvider, filterProvider the FilterParamsComponentFactory and
        // resourcesProvider the FilterParamsStateFactory.
        return newInstance((GetCategoryChainUseCase) this.getCategoryChainUseCaseProvider.get(), (GetCategoryIdUseCase) this.getCategoryIdUseCaseProvider.get(), (LocationOperationsProvider) this.paramsProvider.get(), (FilterParamsComponentFactory) this.filterProvider.get(), (FilterParamsStateFactory) this.resourcesProvider.get());
    }
}
