/*
 * Builds FilterDomainMapperImpl for Dagger from five untyped providers. get reads each provider
 * once, casts the results to the five constructor types and hands them to newInstance, which calls
 * the constructor, so every get makes a new mapper. Because the providers are untyped, a provider
 * holding the wrong kind of object is caught only by the cast when get runs.
 */
package classifieds.yalla.filter.domain.mapper;

import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;

import filter.param.mapping.FilterParamsComponentFactory;
import filter.param.mapping.FilterParamsStateFactory;

import geoapi.LocationOperationsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterDomainMapperImpl_Factory implements Factory {
    private final Provider filterProvider;
    private final Provider getCategoryChainUseCaseProvider;
    private final Provider getCategoryIdUseCaseProvider;
    private final Provider paramsProvider;
    private final Provider resourcesProvider;

    /**
     * Stores by position: the third argument becomes paramsProvider, the fourth filterProvider and
     * the fifth resourcesProvider, and create takes them in the same order.
     */
    public FilterDomainMapperImpl_Factory(Provider getCategoryChainUseCaseProvider, Provider getCategoryIdUseCaseProvider, Provider paramsProvider, Provider filterProvider, Provider resourcesProvider) {
        this.getCategoryChainUseCaseProvider = getCategoryChainUseCaseProvider;
        this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
        this.paramsProvider = paramsProvider;
        this.filterProvider = filterProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static FilterDomainMapperImpl_Factory create(Provider getCategoryChainUseCaseProvider, Provider getCategoryIdUseCaseProvider, Provider paramsProvider, Provider filterProvider, Provider resourcesProvider) {
        return new FilterDomainMapperImpl_Factory(getCategoryChainUseCaseProvider, getCategoryIdUseCaseProvider, paramsProvider, filterProvider, resourcesProvider);
    }

    public static FilterDomainMapperImpl newInstance(GetCategoryChainUseCase getCategoryChainUseCase, GetCategoryIdUseCase getCategoryIdUseCase, LocationOperationsProvider locationOperationsProvider, FilterParamsComponentFactory filterParamsComponentFactory, FilterParamsStateFactory filterParamsStateFactory) {
        return new FilterDomainMapperImpl(getCategoryChainUseCase, getCategoryIdUseCase, locationOperationsProvider, filterParamsComponentFactory, filterParamsStateFactory);
    }

    @Override
    public FilterDomainMapperImpl get() {
        // Go by cast, not field name: paramsProvider supplies the LocationOperationsProvider,
        // filterProvider the FilterParamsComponentFactory and resourcesProvider the
        // FilterParamsStateFactory. Wiring must follow this constructor order.
        return newInstance((GetCategoryChainUseCase) this.getCategoryChainUseCaseProvider.get(), (GetCategoryIdUseCase) this.getCategoryIdUseCaseProvider.get(), (LocationOperationsProvider) this.paramsProvider.get(), (FilterParamsComponentFactory) this.filterProvider.get(), (FilterParamsStateFactory) this.resourcesProvider.get());
    }
}
