package classifieds.yalla.profile_presentation.ui.categories.child;

import classifieds.yalla.event_bus.EventBus;

import app.navigation.Navigator2;
import app.navigation.ScreenNavigator;

import qb.c_2;
import qb.f_2;

/**
 * Builds ProfileChildCategoriesController2, not a view model. The field names do not match their
 * contents: categoriesProvider yields ScreenNavigator, profileUseCaseProvider yields Navigator2,
 * and topCategoriesUseCaseProvider yields EventBus.
 */
public final class ChildCategoriesViewModelFactory implements c_2 {
    private final f_2 categoriesProvider;
    private final f_2 profileUseCaseProvider;
    private final f_2 topCategoriesUseCaseProvider;

    public ChildCategoriesViewModelFactory(f_2 categoriesProvider, f_2 profileUseCaseProvider, f_2 topCategoriesUseCaseProvider) {
        this.categoriesProvider = categoriesProvider;
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.topCategoriesUseCaseProvider = topCategoriesUseCaseProvider;
    }

    public static ChildCategoriesViewModelFactory create(f_2 categoriesProvider, f_2 profileUseCaseProvider, f_2 topCategoriesUseCaseProvider) {
        return new ChildCategoriesViewModelFactory(categoriesProvider, profileUseCaseProvider, topCategoriesUseCaseProvider);
    }

    public static ProfileChildCategoriesController2 newInstance(ScreenNavigator categoriesProvider, Navigator2 profileUseCaseProvider, EventBus topCategoriesUseCaseProvider) {
        return new ProfileChildCategoriesController2(categoriesProvider, profileUseCaseProvider, topCategoriesUseCaseProvider);
    }

    @Override
    public ProfileChildCategoriesController2 get() {
        // Returns a new controller per call. The casts follow what each field holds, not what its
        // name suggests.
        return newInstance((ScreenNavigator) this.categoriesProvider.get(), (Navigator2) this.profileUseCaseProvider.get(), (EventBus) this.topCategoriesUseCaseProvider.get());
    }
}
