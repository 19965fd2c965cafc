/*
 * Dagger factory for FilterDropdownSingleChoiceParamViewModelV2 that holds one
 * FilterSelectionDelegate provider. get reads it once per call and hands the value to newInstance,
 * which calls the constructor, so each get returns a new view model.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.single;

import classifieds.yalla.filter_presentation.delegate.FilterSelectionDelegate;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterDropdownSingleChoiceParamViewModelV2_Factory implements Factory<FilterDropdownSingleChoiceParamViewModelV2> {
    private final Provider<FilterSelectionDelegate> delegate;

    public FilterDropdownSingleChoiceParamViewModelV2_Factory(Provider<FilterSelectionDelegate> delegate) {
        this.delegate = delegate;
    }

    @Override
    public FilterDropdownSingleChoiceParamViewModelV2 get() {
        // Nothing is cached here. Two view models share a delegate only if the provider hands out
        // the same one.
        return newInstance(delegate.get());
    }

    public static FilterDropdownSingleChoiceParamViewModelV2_Factory create(
            Provider<FilterSelectionDelegate> delegate) {
        return new FilterDropdownSingleChoiceParamViewModelV2_Factory(delegate);
    }

    public static FilterDropdownSingleChoiceParamViewModelV2 newInstance(
            FilterSelectionDelegate delegate) {
        // Builds the view model from a delegate the caller already holds, without going through a
        // provider.
        return new FilterDropdownSingleChoiceParamViewModelV2(delegate);
    }
}
