/*
 * Builds a FilterChooseLocationPresenter from a runtime argument plus a view model taken from the
 * injected provider on each call.
 */
package presentation.assisted;

import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationBundle;
import classifieds.yalla.filter_presentation.ui.controller.location.FilterChooseLocationViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterChooseLocationFactory implements InstanceFactory {
    private final Provider viewModelProvider;

    public FilterChooseLocationFactory(Provider provider) {
        this.viewModelProvider = provider;
    }

    @Override
    public FilterChooseLocationPresenter newInstanceWithArguments(Object obj) {
        // instanceof also rejects null, so a null argument also ends in the exception.
        if (obj instanceof FilterChooseLocationBundle) {
            return new FilterChooseLocationPresenter((FilterChooseLocationViewModel) this.viewModelProvider.get(), (FilterChooseLocationBundle) obj);
        }
        // The message names the expected class and shows the argument received, for example "but
        // got 'null' instead."
        throw new IllegalArgumentException("Expected " + FilterChooseLocationBundle.class.getName() + ", but got '" + obj + "' instead.");
    }
}
