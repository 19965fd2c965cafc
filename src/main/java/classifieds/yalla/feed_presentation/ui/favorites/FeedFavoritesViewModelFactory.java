/*
 * Supplies FeedFavoritesViewModel to dependency injection: create or the constructor stores six
 * providers, and get() pulls a value from each, casts it to the matching constructor type and
 * hands all six to newViewModel. Because Java evaluates arguments left to right, the providers are
 * read in field order. Nothing is cached between calls.
 */
package classifieds.yalla.feed_presentation.ui.favorites;

import classifieds.yalla.event_bus.EventBus;

import app.location2.UserStorage2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import feed.items.FeedInteractor;
import feed.items.SearchSubscriptionsDelegate;

import app.navigation.MultiModuleRouter;

import classifieds.yalla.data.api.APIManager;

/**
 * Builds FeedFavoritesViewModel from six providers, constructing a new view model on every get().
 */
public final class FeedFavoritesViewModelFactory implements Factory {
    /**
     * Each field is set once in the constructor and read only in get(), where its value is cast to
     * a fixed type.
     */
    private final Provider eventBusProvider;
    private final Provider favoritesRepositoryProvider;
    private final Provider subscriptionsProvider;
    private final Provider profileProvider;
    private final Provider sessionProvider;
    private final Provider apiManagerProvider;

    /**
     * Arguments map to fields by position, so the caller must pass the providers in the order
     * get() casts them, with EventBus first and APIManager last.
     */
    public FeedFavoritesViewModelFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26) {
        this.eventBusProvider = provider2;
        this.favoritesRepositoryProvider = provider22;
        this.subscriptionsProvider = provider23;
        this.profileProvider = provider24;
        this.sessionProvider = provider25;
        this.apiManagerProvider = provider26;
    }

    public static FeedFavoritesViewModelFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26) {
        return new FeedFavoritesViewModelFactory(provider2, provider22, provider23, provider24, provider25, provider26);
    }

    /**
     * Passes its arguments straight to the FeedFavoritesViewModel constructor in the same order,
     * so a caller holding the six objects can build the view model without providers.
     */
    public static FeedFavoritesViewModel newViewModel(EventBus eventBus, MultiModuleRouter multiModuleRouter, UserStorage2 userStorage2, FeedInteractor feedInteractor, SearchSubscriptionsDelegate searchSubscriptionsDelegate, APIManager apiManager) {
        return new FeedFavoritesViewModel(eventBus, multiModuleRouter, userStorage2, feedInteractor, searchSubscriptionsDelegate, apiManager);
    }

    @Override
    public FeedFavoritesViewModel get() {
        // Providers are matched by position, not by name. eventBusProvider yields the EventBus,
        // favoritesRepositoryProvider the MultiModuleRouter, subscriptionsProvider the UserStorage2,
        // profileProvider the FeedInteractor, sessionProvider the SearchSubscriptionsDelegate and
        // apiManagerProvider the APIManager.
        // A mismatch throws ClassCastException.
        return newViewModel((EventBus) this.eventBusProvider.get(), (MultiModuleRouter) this.favoritesRepositoryProvider.get(), (UserStorage2) this.subscriptionsProvider.get(), (FeedInteractor) this.profileProvider.get(), (SearchSubscriptionsDelegate) this.sessionProvider.get(), (APIManager) this.apiManagerProvider.get());
    }
}
