/*
 * Dagger factory for FilterFromToInputParamViewModelV2 built from four providers. Each get call
 * takes one value from every provider, in constructor order, and passes them to newInstance, which
 * calls the constructor directly. create is the static way to build the factory from the
 * providers. Nothing is cached here, so each get returns a new view model; whether the
 * dependencies are shared between view models depends on the providers.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input;

import classifieds.yalla.filter_presentation.delegate.FilterApplyButtonDelegate;
import classifieds.yalla.filter_presentation.delegate.FilterSelectionStateDelegate;
import classifieds.yalla.filter_presentation.delegate.FilterStateDelegate;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterFromToInputParamViewModelV2_Factory implements Factory<FilterFromToInputParamViewModelV2> {
    /**
     * Provider of the ResultHandler passed as the first constructor argument. Each of the four
     * fields is set once in the constructor and read only in get.
     */
    private final Provider<ResultHandler> stateHandle;

    private final Provider<FilterStateDelegate> delegateA;

    private final Provider<FilterSelectionStateDelegate> delegateF;

    private final Provider<FilterApplyButtonDelegate> delegateC;

    public FilterFromToInputParamViewModelV2_Factory(Provider<ResultHandler> stateHandle,
                                                     Provider<FilterStateDelegate> delegateA,
                                                     Provider<FilterSelectionStateDelegate> delegateF,
                                                     Provider<FilterApplyButtonDelegate> delegateC) {
        this.stateHandle = stateHandle;
        this.delegateA = delegateA;
        this.delegateF = delegateF;
        this.delegateC = delegateC;
    }

    @Override
    public FilterFromToInputParamViewModelV2 get() {
        // The providers are read left to right. If one throws, the providers after it are not
        // called and no view model is built.
        return newInstance(stateHandle.get(), delegateA.get(), delegateF.get(), delegateC.get());
    }

    public static FilterFromToInputParamViewModelV2_Factory create(
            Provider<ResultHandler> stateHandle,
            Provider<FilterStateDelegate> delegateA,
            Provider<FilterSelectionStateDelegate> delegateF,
            Provider<FilterApplyButtonDelegate> delegateC) {
        // Only wraps the providers; none of them is called until get runs.
        return new FilterFromToInputParamViewModelV2_Factory(stateHandle, delegateA, delegateF, delegateC);
    }

    public static FilterFromToInputParamViewModelV2 newInstance(ResultHandler stateHandle,
                                                                                 FilterStateDelegate delegateA,
                                                                                 FilterSelectionStateDelegate delegateF,
                                                                                 FilterApplyButtonDelegate delegateC) {
        // Needs no providers, so a caller that already holds the four dependencies can build a
        // view model directly.
        return new FilterFromToInputParamViewModelV2(stateHandle, delegateA, delegateF, delegateC);
    }
}
