/*
 * Builds filter dropdown controllers from an untyped argument. Each call checks the argument's
 * type, then pairs the bundle with a view model taken from the injected provider.
 */
package app.filter;

import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FilterDropdownFactory implements InstanceFactory {

	private final Provider<FilterDropdownMultiChoiceParamViewModel> presenterProvider;

	public FilterDropdownFactory(Provider<FilterDropdownMultiChoiceParamViewModel> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public FilterDropdownMultiChoiceParamController newInstanceWithArguments(Object args) {
		// A null or wrongly typed argument fails here, and the message names the expected class
		// and the value received.
		if (!(args instanceof FilterDropdownMultiChoiceParamBundle)) {
			throw new IllegalArgumentException("Expected " + FilterDropdownMultiChoiceParamBundle.class.getName() + ", but got '" + args + "' instead.");
		}

		FilterDropdownMultiChoiceParamBundle bundle = (FilterDropdownMultiChoiceParamBundle) args;
		// Asks the provider on every call, so each controller gets whatever instance the provider
		// returns at that moment.
		return new FilterDropdownMultiChoiceParamController(presenterProvider.get(), bundle);
	}
}
