package classifieds.yalla.filter_presentation.ui.controller.dropdown.price;

import classifieds.yalla.filter_presentation.delegate.FilterApplyButtonDelegate;
import classifieds.yalla.filter_presentation.delegate.FilterSelectionStateDelegate;
import classifieds.yalla.filter_presentation.delegate.FilterStateDelegate;

import results.ResultHandler;

import app.navigation.ScreenNavigator;

import inject.Factory;
import inject.Provider2;

/**
 * Holds providers only. Nothing is resolved until get(), so building the factory never creates the
 * navigator or the delegates.
 */
public final class FilterPriceParamViewModelV2_Factory implements Factory<FilterPriceParamViewModelV2> {
    private final Provider2<ResultHandler> stateHandle;

    private final Provider2<ScreenNavigator> priceSource;

    private final Provider2<FilterStateDelegate> delegateA;

    private final Provider2<FilterSelectionStateDelegate> delegateF;

    private final Provider2<FilterApplyButtonDelegate> delegateC;

    /**
     * A null provider is stored as is and fails with NullPointerException only when get() runs.
     */
    public FilterPriceParamViewModelV2_Factory(Provider2<ResultHandler> stateHandle,
                                               Provider2<ScreenNavigator> priceSource,
                                               Provider2<FilterStateDelegate> delegateA,
                                               Provider2<FilterSelectionStateDelegate> delegateF,
                                               Provider2<FilterApplyButtonDelegate> delegateC) {
        this.stateHandle = stateHandle;
        this.priceSource = priceSource;
        this.delegateA = delegateA;
        this.delegateF = delegateF;
        this.delegateC = delegateC;
    }

    @Override
    public FilterPriceParamViewModelV2 get() {
        // Every call asks all five providers again, left to right, and returns a new view model.
        // Whether the dependencies are shared depends on the providers.
        return newInstance(stateHandle.get(), priceSource.get(), delegateA.get(), delegateF.get(), delegateC.get());
    }

    public static FilterPriceParamViewModelV2_Factory create(
            Provider2<ResultHandler> stateHandle,
            Provider2<ScreenNavigator> priceSource,
            Provider2<FilterStateDelegate> delegateA,
            Provider2<FilterSelectionStateDelegate> delegateF,
            Provider2<FilterApplyButtonDelegate> delegateC) {
        return new FilterPriceParamViewModelV2_Factory(stateHandle, priceSource, delegateA, delegateF, delegateC);
    }

    /**
     * Argument order is ResultHandler, ScreenNavigator, then the three delegates, the same as in
     * get(). No argument is checked for null.
     */
    public static FilterPriceParamViewModelV2 newInstance(ResultHandler stateHandle,
                                                          ScreenNavigator priceSource, FilterStateDelegate delegateA,
                                                          FilterSelectionStateDelegate delegateF,
                                                          FilterApplyButtonDelegate delegateC) {
        return new FilterPriceParamViewModelV2(stateHandle, priceSource, delegateA, delegateF, delegateC);
    }
}
