/*
 * Dagger factory for FilterDropdownMultiChoiceParamViewModelV2 that wraps a single
 * FilterSelectionDelegate provider. get reads the provider once per call and passes the value to
 * newInstance, which calls the constructor.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.multi;

import classifieds.yalla.filter_presentation.delegate.FilterSelectionDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterDropdownMultiChoiceParamViewModelV2_Factory implements Factory<FilterDropdownMultiChoiceParamViewModelV2> {
    private final Provider<FilterSelectionDelegate> delegate;

    public FilterDropdownMultiChoiceParamViewModelV2_Factory(Provider<FilterSelectionDelegate> delegate) {
        this.delegate = delegate;
    }

    @Override
    public FilterDropdownMultiChoiceParamViewModelV2 get() {
        // Nothing is cached. Two get calls give two view models, which share a delegate only if
        // the provider returns the same one.
        return newInstance(delegate.get());
    }

    public static FilterDropdownMultiChoiceParamViewModelV2_Factory create(
            Provider<FilterSelectionDelegate> delegate) {
        return new FilterDropdownMultiChoiceParamViewModelV2_Factory(delegate);
    }

    public static FilterDropdownMultiChoiceParamViewModelV2 newInstance(
            FilterSelectionDelegate delegate) {
        // Builds the view model from a delegate the caller already has, without a provider.
        return new FilterDropdownMultiChoiceParamViewModelV2(delegate);
    }
}
