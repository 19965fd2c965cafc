/*
 * Dagger factory for FilterPriceParamViewModelV2 built from five providers. Each get call takes
 * one value from each provider, in the constructor's order, and passes them to newInstance, which
 * calls the constructor directly. create builds the factory from the providers without calling any
 * of them. Because nothing is cached, every get returns a new view model, and any sharing of
 * dependencies between view models is decided by the providers.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.price;

import classifieds.yalla.filter_presentation.delegate.FilterApplyButtonDelegate;
import classifieds.yalla.filter_presentation.delegate.FilterSelectionStateDelegate;
import classifieds.yalla.filter_presentation.delegate.FilterStateDelegate;

import results.ResultHandler;

import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterPriceParamViewModelV2_Factory implements Factory<FilterPriceParamViewModelV2> {
    /**
     * Provider of the ResultHandler passed as the first constructor argument. Every field is
     * assigned once in the constructor and read only by get.
     */
    private final Provider<ResultHandler> stateHandle;

    /**
     * Provider of the ScreenNavigator passed second to the constructor, between the ResultHandler
     * and the FilterStateDelegate.
     */
    private final Provider<ScreenNavigator> priceSource;

    private final Provider<FilterStateDelegate> delegateA;

    private final Provider<FilterSelectionStateDelegate> delegateF;

    private final Provider<FilterApplyButtonDelegate> delegateC;

    public FilterPriceParamViewModelV2_Factory(Provider<ResultHandler> stateHandle,
                                               Provider<ScreenNavigator> priceSource,
                                               Provider<FilterStateDelegate> delegateA,
                                               Provider<FilterSelectionStateDelegate> delegateF,
                                               Provider<FilterApplyButtonDelegate> delegateC) {
        this.stateHandle = stateHandle;
        this.priceSource = priceSource;
        this.delegateA = delegateA;
        this.delegateF = delegateF;
        this.delegateC = delegateC;
    }

    @Override
    public FilterPriceParamViewModelV2 get() {
        // Providers are called left to right. If one throws, the later ones are skipped and no
        // view model is built.
        return newInstance(stateHandle.get(), priceSource.get(), delegateA.get(), delegateF.get(), delegateC.get());
    }

    public static FilterPriceParamViewModelV2_Factory create(
            Provider<ResultHandler> stateHandle,
            Provider<ScreenNavigator> priceSource,
            Provider<FilterStateDelegate> delegateA,
            Provider<FilterSelectionStateDelegate> delegateF,
            Provider<FilterApplyButtonDelegate> delegateC) {
        // Wraps the providers only; they are first called when get runs.
        return new FilterPriceParamViewModelV2_Factory(stateHandle, priceSource, delegateA, delegateF, delegateC);
    }

    public static FilterPriceParamViewModelV2 newInstance(ResultHandler stateHandle,
                                                          ScreenNavigator priceSource, FilterStateDelegate delegateA,
                                                          FilterSelectionStateDelegate delegateF,
                                                          FilterApplyButtonDelegate delegateC) {
        // Builds the view model directly from dependencies the caller already holds, with no
        // providers involved. The arguments must follow the same order as in get.
        return new FilterPriceParamViewModelV2(stateHandle, priceSource, delegateA, delegateF, delegateC);
    }
}
