/*
 * Creates a FilterWrapperController from an untyped argument: a FilterBundle is paired with a
 * FilterViewModel obtained from the provider on each call, while any other value, null included,
 * throws IllegalArgumentException.
 */
package app.filter.screen;

import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle;
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterViewModel;

import factory.instance.InstanceFactory;

public final class FilterPresenterFactory implements InstanceFactory {

    private final javax.inject.Provider<FilterViewModel> viewModelProvider;

    public FilterPresenterFactory(javax.inject.Provider<FilterViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public FilterWrapperController newInstanceWithArguments(Object args) {
        if(args instanceof FilterBundle)
            return new FilterWrapperController(viewModelProvider.get(), (FilterBundle) args);
        else {
            // The message embeds the rejected value, which shows as 'null' when args is null.
            throw new IllegalArgumentException(
                    "Expected " + FilterBundle.class.getName() + ", but got '" + args + "' instead.");
        }
    }

}
