/*
 * Creates CustomFeedViewModel for dependency injection: get() pulls one value from each provider,
 * casts it and passes it to newViewModel, which only calls the constructor.
 */
package classifieds.yalla.feed_presentation.ui.custom;

import dagger.internal.Factory;
import dagger.internal.Provider;

import feed.items.FeedInteractor;

import app.navigation.ScreenNavigator;

/**
 * Builds CustomFeedViewModel from two providers and makes a new view model on every get().
 */
public final class CustomFeedViewModelFactory implements Factory {
    /**
     * get() casts this provider's value to ScreenNavigator and settingsProvider's value to
     * FeedInteractor, so they must yield those types or a ClassCastException follows.
     */
    private final Provider feedServiceProvider;
    private final Provider settingsProvider;

    public CustomFeedViewModelFactory(Provider provider2, Provider provider22) {
        this.feedServiceProvider = provider2;
        this.settingsProvider = provider22;
    }

    public static CustomFeedViewModelFactory create(Provider provider2, Provider provider22) {
        return new CustomFeedViewModelFactory(provider2, provider22);
    }

    public static CustomFeedViewModel newViewModel(ScreenNavigator screenNavigator, FeedInteractor feedInteractor) {
        return new CustomFeedViewModel(screenNavigator, feedInteractor);
    }

    @Override
    public CustomFeedViewModel get() {
        return newViewModel((ScreenNavigator) this.feedServiceProvider.get(), (FeedInteractor) this.settingsProvider.get());
    }
}
