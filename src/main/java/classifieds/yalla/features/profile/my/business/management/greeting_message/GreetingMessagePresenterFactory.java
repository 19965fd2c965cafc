/*
 * Builds GreetingMessagePresenter from seven suppliers stored by the constructor. Nothing is
 * resolved until get(), which asks each supplier in field order, casts the results and passes them
 * to newInstance. newInstance forwards them unchanged to the presenter constructor. The fields are
 * matched to parameters by position, not by name, so several field names do not match the type
 * they supply.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message;

import results.ResultHandler;
import toast.Toaster;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GreetingMessagePresenterFactory implements Factory {
    private final Provider router;
    private final Provider businessOperations;
    private final Provider localStorage;
    private final Provider greetingMessageStorage;
    private final Provider settingsStore;
    private final Provider analyticsTracker;
    private final Provider greetingMessageOperations;

    public GreetingMessagePresenterFactory(Provider router, Provider businessOperations, Provider localStorage, Provider greetingMessageStorage, Provider settingsStore, Provider analyticsTracker, Provider greetingMessageOperations) {
        this.router = router;
        this.businessOperations = businessOperations;
        this.localStorage = localStorage;
        this.greetingMessageStorage = greetingMessageStorage;
        this.settingsStore = settingsStore;
        this.analyticsTracker = analyticsTracker;
        this.greetingMessageOperations = greetingMessageOperations;
    }

    /**
     * Wraps the constructor and adds no caching or checks; each call returns a separate factory.
     */
    public static GreetingMessagePresenterFactory create(Provider router, Provider businessOperations, Provider localStorage, Provider greetingMessageStorage, Provider settingsStore, Provider analyticsTracker, Provider greetingMessageOperations) {
        return new GreetingMessagePresenterFactory(router, businessOperations, localStorage, greetingMessageStorage, settingsStore, analyticsTracker, greetingMessageOperations);
    }

    /**
     * Takes dependencies that are already built, in the presenter constructor's order, so callers
     * can bypass the suppliers entirely.
     */
    public static GreetingMessagePresenter newInstance(AppRouter appRouter, BusinessOperations businessOperations, LocalizedResources localizedResources, GreetingMessageStorage greetingMessageStorage, Toaster toaster, ResultHandler resultHandler, GreetingMessageAnalytics greetingMessageAnalytics) {
        return new GreetingMessagePresenter(appRouter, businessOperations, localizedResources, greetingMessageStorage, toaster, resultHandler, greetingMessageAnalytics);
    }

    @Override
    public GreetingMessagePresenter get() {
        // localStorage supplies the LocalizedResources, settingsStore the Toaster,
        // analyticsTracker the ResultHandler and greetingMessageOperations the
        // GreetingMessageAnalytics. A supplier returning another type throws ClassCastException,
        // and because arguments are evaluated left to right, the suppliers after it are not asked.
        return newInstance((AppRouter) this.router.get(), (BusinessOperations) this.businessOperations.get(), (LocalizedResources) this.localStorage.get(), (GreetingMessageStorage) this.greetingMessageStorage.get(), (Toaster) this.settingsStore.get(), (ResultHandler) this.analyticsTracker.get(), (GreetingMessageAnalytics) this.greetingMessageOperations.get());
    }
}
