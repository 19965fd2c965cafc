package classifieds.yalla.filter_presentation.ui.controller.dropdown.single;

import classifieds.yalla.filter_presentation.delegate.FilterSelectionDelegate;

import inject.Factory;
import inject.Provider2;

public final class FilterDropdownSingleChoiceParamViewModelV2_Factory implements Factory<FilterDropdownSingleChoiceParamViewModelV2> {
    private final Provider2<FilterSelectionDelegate> delegate;

    /**
     * The provider is only stored here. A null one fails later, when get() runs.
     */
    public FilterDropdownSingleChoiceParamViewModelV2_Factory(Provider2<FilterSelectionDelegate> delegate) {
        this.delegate = delegate;
    }

    @Override
    public FilterDropdownSingleChoiceParamViewModelV2 get() {
        // Asks the provider on every call and returns a new view model each time.
        return newInstance(delegate.get());
    }

    public static FilterDropdownSingleChoiceParamViewModelV2_Factory create(
            Provider2<FilterSelectionDelegate> delegate) {
        return new FilterDropdownSingleChoiceParamViewModelV2_Factory(delegate);
    }

    public static FilterDropdownSingleChoiceParamViewModelV2 newInstance(
            FilterSelectionDelegate delegate) {
        return new FilterDropdownSingleChoiceParamViewModelV2(delegate);
    }
}
