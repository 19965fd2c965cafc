/*
 * Supplies AdjustCartAnalyticInteractor for dependency injection, resolving its single
 * CoroutineDispatchers dependency from a provider in get.
 */
package classifieds.yalla.features.cart;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdjustCartAnalyticInteractorFactory implements Factory<AdjustCartAnalyticInteractor> {
    /**
     * analyticsProvider supplies the CoroutineDispatchers, which is the interactor's only
     * constructor argument.
     */
    private final Provider<CoroutineDispatchers> analyticsProvider;

    public AdjustCartAnalyticInteractorFactory(Provider<CoroutineDispatchers> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static AdjustCartAnalyticInteractorFactory create(Provider<CoroutineDispatchers> analyticsProvider) {
        // This only wraps the constructor and resolves nothing.
        return new AdjustCartAnalyticInteractorFactory(analyticsProvider);
    }

    public static AdjustCartAnalyticInteractor provideAdjustCartAnalyticInteractor(CoroutineDispatchers schedulerProvider) {
        return new AdjustCartAnalyticInteractor(schedulerProvider);
    }

    @Override
    public AdjustCartAnalyticInteractor get() {
        // A new interactor is constructed on every call.
        return provideAdjustCartAnalyticInteractor(analyticsProvider.get());
    }
}
