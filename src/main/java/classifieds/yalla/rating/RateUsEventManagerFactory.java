package classifieds.yalla.rating;

import app.scope.AppCoroutineScope;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.rating.rate_us.domain.use_case.RateUsLoadUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new RateUsEventManager; this class caches nothing.
 */
public final class RateUsEventManagerFactory implements c_2 {
    private final f_2 eventBusProvider;
    private final f_2 storageProvider;
    private final f_2 useCaseProvider;

    public RateUsEventManagerFactory(f_2 eventBusProvider, f_2 storageProvider, f_2 useCaseProvider) {
        this.eventBusProvider = eventBusProvider;
        this.storageProvider = storageProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static RateUsEventManagerFactory create(f_2 eventBusProvider, f_2 storageProvider, f_2 useCaseProvider) {
        return new RateUsEventManagerFactory(eventBusProvider, storageProvider, useCaseProvider);
    }

    public static RateUsEventManager newInstance(EventBus eventBus, AppCoroutineScope appCoroutineScope, RateUsLoadUseCase rateUsLoadUseCase) {
        return new RateUsEventManager(eventBus, appCoroutineScope, rateUsLoadUseCase);
    }

    /**
     * storageProvider must return an AppCoroutineScope. The casts follow newInstance's parameter
     * order, so a mismatched provider fails only here, with ClassCastException.
     */
    @Override
    public RateUsEventManager get() {
        return newInstance((EventBus) this.eventBusProvider.get(), (AppCoroutineScope) this.storageProvider.get(), (RateUsLoadUseCase) this.useCaseProvider.get());
    }
}
