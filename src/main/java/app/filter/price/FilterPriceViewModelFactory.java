/*
 * Creates price-filter controllers from an untyped argument, which must be a
 * FilterPriceParamBundle, pairing it with a view model obtained from the injected provider on each
 * call.
 */
package app.filter.price;

import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamBundle;
import classifieds.yalla.filter_presentation.ui.controller.dropdown.price.FilterPriceParamViewModelV2;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterPriceViewModelFactory
    implements InstanceFactory {

  private final Provider viewModelProvider;

  public FilterPriceViewModelFactory(Provider provider) {
    this.viewModelProvider = provider;
  }

  @Override
  public FilterPriceParamController newInstanceWithArguments(Object arguments) {
    // A null or wrong-typed argument fails here, with the offending value in the message, before
    // the provider is touched.
    if (!(arguments instanceof FilterPriceParamBundle)) {
      throw new IllegalArgumentException("Expected " + FilterPriceParamBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    FilterPriceParamBundle params = (FilterPriceParamBundle) arguments;
    return new FilterPriceParamController((FilterPriceParamViewModelV2) viewModelProvider.get(), params);
  }
}
