package classifieds.yalla.profile_presentation.ui.categories.child;

import classifieds.yalla.event_bus.EventBus;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ProfileChildCategoriesViewModel. The field names do not match their
 * contents: categoriesProvider yields ScreenNavigator, profileUseCaseProvider yields MultiModuleRouter,
 * and topCategoriesUseCaseProvider yields EventBus.
 */
public final class ProfileChildCategoriesViewModelFactory implements Factory {
    private final Provider categoriesProvider;
    private final Provider profileUseCaseProvider;
    private final Provider topCategoriesUseCaseProvider;

    public ProfileChildCategoriesViewModelFactory(Provider categoriesProvider, Provider profileUseCaseProvider, Provider topCategoriesUseCaseProvider) {
        this.categoriesProvider = categoriesProvider;
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.topCategoriesUseCaseProvider = topCategoriesUseCaseProvider;
    }

    public static ProfileChildCategoriesViewModelFactory create(Provider categoriesProvider, Provider profileUseCaseProvider, Provider topCategoriesUseCaseProvider) {
        return new ProfileChildCategoriesViewModelFactory(categoriesProvider, profileUseCaseProvider, topCategoriesUseCaseProvider);
    }

    public static ProfileChildCategoriesViewModel newInstance(ScreenNavigator categoriesProvider, MultiModuleRouter profileUseCaseProvider, EventBus topCategoriesUseCaseProvider) {
        return new ProfileChildCategoriesViewModel(categoriesProvider, profileUseCaseProvider, topCategoriesUseCaseProvider);
    }

    @Override
    public ProfileChildCategoriesViewModel get() {
        // Returns a new view model per call. The casts follow what each field holds, not what its
        // name suggests.
        return newInstance((ScreenNavigator) this.categoriesProvider.get(), (MultiModuleRouter) this.profileUseCaseProvider.get(), (EventBus) this.topCategoriesUseCaseProvider.get());
    }
}
