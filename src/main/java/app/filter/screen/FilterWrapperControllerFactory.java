/*
 * Turns a FilterBundle argument into a FilterWrapperController, pairing it with a view model taken
 * from the injected provider on each call; any other argument, null included, throws
 * IllegalArgumentException.
 */
package app.filter.screen;

import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle;
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterWrapperControllerFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public FilterWrapperControllerFactory(Provider viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override // factory.instance.InstanceFactory
    public FilterWrapperController newInstanceWithArguments(Object obj) {
        if (obj instanceof FilterBundle) {
            // Unlike the search factory, this constructor takes the view model first and the
            // bundle second, so the argument order must stay as written.
            return new FilterWrapperController((FilterViewModel) this.viewModelProvider.get(), (FilterBundle) obj);
        }
        throw new IllegalArgumentException("Expected " + FilterBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
