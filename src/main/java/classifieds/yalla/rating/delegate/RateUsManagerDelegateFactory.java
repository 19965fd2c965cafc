/*
 * Builds a RateUsManagerDelegateImpl for Dagger from five providers. get() reads each provider
 * once, casts its value to the constructor parameter type and hands all five to newInstance, which
 * calls the constructor, so every get() returns a new delegate. The constructor and create take
 * the providers in the same order as the delegate constructor takes its arguments. The fields are
 * declared in a different order, so their order says nothing about pairing.
 */
package classifieds.yalla.rating.delegate;

import results.ResultHandler;

import app.navigation.MultiModuleRouter;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.rating.RateUsEventManager;

import tracking.RatingTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateUsManagerDelegateFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider eventBusProvider;
    private final Provider eventManagerProvider;
    private final Provider settingsProvider;
    private final Provider useCaseProvider;

    /**
     * Parameter order decides pairing. Every parameter is a raw Provider, so passing two in
     * swapped positions still compiles and fails only when get() casts the values.
     */
    public RateUsManagerDelegateFactory(Provider eventManagerProvider, Provider eventBusProvider, Provider useCaseProvider, Provider settingsProvider, Provider analyticsProvider) {
        this.eventManagerProvider = eventManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.useCaseProvider = useCaseProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static RateUsManagerDelegateFactory create(Provider eventManagerProvider, Provider eventBusProvider, Provider useCaseProvider, Provider settingsProvider, Provider analyticsProvider) {
        return new RateUsManagerDelegateFactory(eventManagerProvider, eventBusProvider, useCaseProvider, settingsProvider, analyticsProvider);
    }

    /**
     * Takes ready instances in constructor order and skips the providers and casts that get()
     * uses.
     */
    public static RateUsManagerDelegateImpl newInstance(RateUsEventManager rateUsEventManager, EventBus eventBus, ResultHandler resultHandler, MultiModuleRouter multiModuleRouter, RatingTracker ratingTracker) {
        return new RateUsManagerDelegateImpl(rateUsEventManager, eventBus, resultHandler, multiModuleRouter, ratingTracker);
    }

    /**
     * Pairing is by position, not by name. useCaseProvider gives the ResultHandler,
     * settingsProvider the MultiModuleRouter and analyticsProvider the RatingTracker. A wrong pairing
     * shows only here, as ClassCastException.
     */
    @Override
    public RateUsManagerDelegateImpl get() {
        return newInstance((RateUsEventManager) this.eventManagerProvider.get(), (EventBus) this.eventBusProvider.get(), (ResultHandler) this.useCaseProvider.get(), (MultiModuleRouter) this.settingsProvider.get(), (RatingTracker) this.analyticsProvider.get());
    }
}
