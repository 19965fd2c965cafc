/*
 * Builds a ProfileTopCategoriesViewModel from four providers. create and the constructor only
 * store them; get() reads each once, casts it and calls newInstance, which constructs a new view
 * model per call.
 */
package classifieds.yalla.profile_presentation.ui.categories.top;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.profile.domain.use_case.ProfileThirdListUseCase;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The field names do not reflect their contents: categoriesProvider yields ScreenNavigator,
 * profileUseCaseProvider yields MultiModuleRouter, topCategoriesUseCaseProvider yields
 * ProfileThirdListUseCase and useCaseProvider yields EventBus.
 */
public final class ProfileTopCategoriesViewModelFactory implements Factory {
    private final Provider categoriesProvider;
    private final Provider profileUseCaseProvider;
    private final Provider topCategoriesUseCaseProvider;
    private final Provider useCaseProvider;

    /**
     * Parameters must be passed in the order get() casts them: ScreenNavigator, MultiModuleRouter,
     * ProfileThirdListUseCase, then EventBus. All four are raw Provider, so a wrong order fails
     * only as a ClassCastException in get().
     */
    public ProfileTopCategoriesViewModelFactory(Provider categoriesProvider, Provider profileUseCaseProvider, Provider topCategoriesUseCaseProvider, Provider useCase) {
        this.categoriesProvider = categoriesProvider;
        this.profileUseCaseProvider = profileUseCaseProvider;
        this.topCategoriesUseCaseProvider = topCategoriesUseCaseProvider;
        this.useCaseProvider = useCase;
    }

    public static ProfileTopCategoriesViewModelFactory create(Provider categoriesProvider, Provider profileUseCaseProvider, Provider topCategoriesUseCaseProvider, Provider useCase) {
        return new ProfileTopCategoriesViewModelFactory(categoriesProvider, profileUseCaseProvider, topCategoriesUseCaseProvider, useCase);
    }

    public static ProfileTopCategoriesViewModel newInstance(ScreenNavigator categoriesProvider, MultiModuleRouter profileUseCaseProvider, ProfileThirdListUseCase topCategoriesUseCaseProvider, EventBus useCase) {
        return new ProfileTopCategoriesViewModel(categoriesProvider, profileUseCaseProvider, topCategoriesUseCaseProvider, useCase);
    }

    @Override
    public ProfileTopCategoriesViewModel get() {
        // Unlike the child-categories factory, this one also passes a ProfileThirdListUseCase and
        // moves EventBus to fourth place, so the two factories' argument lists are not
        // interchangeable.
        return newInstance((ScreenNavigator) this.categoriesProvider.get(), (MultiModuleRouter) this.profileUseCaseProvider.get(), (ProfileThirdListUseCase) this.topCategoriesUseCaseProvider.get(), (EventBus) this.useCaseProvider.get());
    }
}
