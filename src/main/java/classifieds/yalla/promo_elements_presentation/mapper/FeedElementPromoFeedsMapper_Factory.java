/*
 * Builds FeedElementPromoFeedsMapper instances for dependency injection from three providers held
 * in fields. create wraps the providers in a new factory, get resolves the deep-link operations
 * and coroutine scope and hands them to newInstance along with the item-list use case provider,
 * and newInstance calls the mapper constructor directly. Each get call makes a new mapper.
 */
package classifieds.yalla.promo_elements_presentation.mapper;

import app.scope.AppCoroutineScope;
import linkparsing.DeepLinkOperations2;

import javax.inject.Provider;

import dagger.internal.Factory;


public final class FeedElementPromoFeedsMapper_Factory implements Factory {
    private final dagger.internal.Provider analyticsProvider;
    private final dagger.internal.Provider appCoroutineScopeProvider;
    private final dagger.internal.Provider providerField;

    /**
     * analyticsProvider feeds DeepLinkOperations2 and appCoroutineScopeProvider feeds the
     * AppCoroutineScope.
     */
    public FeedElementPromoFeedsMapper_Factory(dagger.internal.Provider provider2, dagger.internal.Provider getItemsListUseCaseProvider, dagger.internal.Provider provider22) {
        this.analyticsProvider = provider2;
        // The middle constructor argument is stored in providerField, and get later passes it to
        // the mapper as its GetItemsListUseCase provider.
        this.providerField = getItemsListUseCaseProvider;
        this.appCoroutineScopeProvider = provider22;
    }

    @Override
    public FeedElementPromoFeedsMapper get() {
        // The second provider goes to the mapper unresolved, so nothing is fetched from it here;
        // the mapper chooses when to get a value.
        return newInstance((DeepLinkOperations2) this.analyticsProvider.get(), this.providerField, (AppCoroutineScope) this.appCoroutineScopeProvider.get());
    }

    public static FeedElementPromoFeedsMapper_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider getItemsListUseCaseProvider, dagger.internal.Provider provider22) {
        return new FeedElementPromoFeedsMapper_Factory(provider2, getItemsListUseCaseProvider, provider22);
    }

    /**
     * newInstance takes values that are already resolved plus the use case provider, so it can
     * build a mapper without any factory state.
     */
    public static FeedElementPromoFeedsMapper newInstance(DeepLinkOperations2 deepLinkOperations2, Provider getItemsListUseCaseProvider, AppCoroutineScope appCoroutineScope) {
        return new FeedElementPromoFeedsMapper(deepLinkOperations2, getItemsListUseCaseProvider, appCoroutineScope);
    }
}
