package classifieds.yalla.rating.delegate;

import result.ResultHandler;

import app.navigation.Navigator2;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.rating.RateUsEventManager;

import tracking.RatingTracker;

import qb.c_2;
import qb.f_2;

public final class RateUsManagerDelegateFactory implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 eventBusProvider;
    private final f_2 eventManagerProvider;
    private final f_2 settingsProvider;
    private final f_2 useCaseProvider;

    /**
     * Parameters come in a different order from the field list, and create and get() use this
     * parameter order.
     */
    public RateUsManagerDelegateFactory(f_2 eventManagerProvider, f_2 eventBusProvider, f_2 useCaseProvider, f_2 settingsProvider, f_2 analyticsProvider) {
        this.eventManagerProvider = eventManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.useCaseProvider = useCaseProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static RateUsManagerDelegateFactory create(f_2 eventManagerProvider, f_2 eventBusProvider, f_2 useCaseProvider, f_2 settingsProvider, f_2 analyticsProvider) {
        return new RateUsManagerDelegateFactory(eventManagerProvider, eventBusProvider, useCaseProvider, settingsProvider, analyticsProvider);
    }

    public static RateUsManagerDelegateImpl newInstance(RateUsEventManager rateUsEventManager, EventBus eventBus, ResultHandler resultHandler, Navigator2 navigator2, RatingTracker ratingTracker) {
        return new RateUsManagerDelegateImpl(rateUsEventManager, eventBus, resultHandler, navigator2, ratingTracker);
    }

    /**
     * Pairing is by position, not by name. useCaseProvider gives the ResultHandler,
     * settingsProvider the Navigator2 and analyticsProvider the RatingTracker. A wrong pairing
     * shows only here, as ClassCastException.
     */
    @Override
    public RateUsManagerDelegateImpl get() {
        return newInstance((RateUsEventManager) this.eventManagerProvider.get(), (EventBus) this.eventBusProvider.get(), (ResultHandler) this.useCaseProvider.get(), (Navigator2) this.settingsProvider.get(), (RatingTracker) this.analyticsProvider.get());
    }
}
