/*
 * Builds a RateUsEventManager for Dagger. get() reads its three providers, casts their values to
 * EventBus, AppCoroutineScope and RateUsLoadUseCase, and passes them in that order to newInstance,
 * which calls the constructor.
 */
package classifieds.yalla.rating;

import app.scope.AppCoroutineScope;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.rating.rate_us.domain.use_case.RateUsLoadUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateUsEventManagerFactory implements Factory {
    private final Provider eventBusProvider;
    /**
     * Its value is cast to AppCoroutineScope, the second constructor argument.
     */
    private final Provider storageProvider;
    private final Provider useCaseProvider;

    public RateUsEventManagerFactory(Provider eventBusProvider, Provider storageProvider, Provider useCaseProvider) {
        this.eventBusProvider = eventBusProvider;
        this.storageProvider = storageProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static RateUsEventManagerFactory create(Provider eventBusProvider, Provider storageProvider, Provider useCaseProvider) {
        return new RateUsEventManagerFactory(eventBusProvider, storageProvider, useCaseProvider);
    }

    public static RateUsEventManager newInstance(EventBus eventBus, AppCoroutineScope appCoroutineScope, RateUsLoadUseCase rateUsLoadUseCase) {
        return new RateUsEventManager(eventBus, appCoroutineScope, rateUsLoadUseCase);
    }

    @Override
    public RateUsEventManager get() {
        // Each get() builds a new manager. A provider whose value has another type fails its cast
        // here with ClassCastException, before the constructor runs.
        return newInstance((EventBus) this.eventBusProvider.get(), (AppCoroutineScope) this.storageProvider.get(), (RateUsLoadUseCase) this.useCaseProvider.get());
    }
}
