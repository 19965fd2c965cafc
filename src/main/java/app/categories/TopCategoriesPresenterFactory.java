/*
 * Builds a TopCategoriesScreenController from a caller-supplied bundle and a view model taken from
 * the injected provider. Each call asks the provider again, so how many view models exist depends
 * on that provider.
 */
package app.categories;

import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesBundle;
import classifieds.yalla.categories_presentation.ui.controller.top.TopCategoriesViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class TopCategoriesPresenterFactory implements InstanceFactory<TopCategoriesScreenController> {
    private final Provider viewModelProvider;

    public TopCategoriesPresenterFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public TopCategoriesScreenController newInstanceWithArguments(Object bundle) {
        // Any argument that is not a TopCategoriesBundle, null included, is rejected here, before
        // the provider is asked for a view model.
        if (!(bundle instanceof TopCategoriesBundle)) {
            throw new IllegalArgumentException("Expected " + TopCategoriesBundle.class.getName() + ", but got '" + bundle + "' instead.");
        }
        TopCategoriesBundle parseBundle = (TopCategoriesBundle) bundle;
        return new TopCategoriesScreenController((TopCategoriesViewModel) this.viewModelProvider.get(), parseBundle);
    }
}
