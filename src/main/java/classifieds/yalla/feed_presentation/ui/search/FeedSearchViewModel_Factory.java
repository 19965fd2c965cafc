/*
 * Builds FeedSearchViewModel for Dagger from three typed providers. Each get asks every provider
 * once and passes the ScreenNavigator, SearchDelegate and CategorySearchDelegate to newInstance,
 * which calls the constructor with them in that order.
 */
package classifieds.yalla.feed_presentation.ui.search;

import app.navigation.ScreenNavigator;

import classifieds.yalla.categories_presentation.delegate.CategorySearchDelegate;

import feed.items.SearchDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedSearchViewModel_Factory implements Factory<FeedSearchViewModel> {
    private final Provider<CategorySearchDelegate> categoriesDelegateProvider;
    private final Provider<ScreenNavigator> interactorProvider;
    private final Provider<SearchDelegate> searchUseCaseProvider;

    public FeedSearchViewModel_Factory(Provider<ScreenNavigator> interactorProvider, Provider<SearchDelegate> searchUseCaseProvider, Provider<CategorySearchDelegate> categoriesDelegateProvider) {
        this.interactorProvider = interactorProvider;
        this.searchUseCaseProvider = searchUseCaseProvider;
        this.categoriesDelegateProvider = categoriesDelegateProvider;
    }

    /**
     * Static shortcut to the constructor that keeps the same argument order, so interactorProvider
     * must be the ScreenNavigator provider.
     */
    public static FeedSearchViewModel_Factory create(Provider<ScreenNavigator> interactorProvider, Provider<SearchDelegate> searchUseCaseProvider, Provider<CategorySearchDelegate> categoriesDelegateProvider) {
        return new FeedSearchViewModel_Factory(interactorProvider, searchUseCaseProvider, categoriesDelegateProvider);
    }

    public static FeedSearchViewModel newInstance(ScreenNavigator screenNavigator, SearchDelegate searchDelegate, CategorySearchDelegate categorySearchDelegate) {
        return new FeedSearchViewModel(screenNavigator, searchDelegate, categorySearchDelegate);
    }

    @Override
    public FeedSearchViewModel get() {
        // The typed providers mean no casts are needed. Nothing is cached, so every get call makes
        // a new view model from fresh provider values.
        return newInstance(this.interactorProvider.get(), this.searchUseCaseProvider.get(), this.categoriesDelegateProvider.get());
    }
}
