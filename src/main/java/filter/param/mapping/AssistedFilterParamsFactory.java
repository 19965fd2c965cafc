package filter.param.mapping;

import javax.inject.Provider;

import inject.Factory;
import inject.Provider2;

public final class AssistedFilterParamsFactory implements Factory {
    private final Provider2 firstProvider;
    private final Provider2 secondProvider;
    private final Provider2 thirdProvider;
    private final Provider2 fourthProvider;
    private final Provider2 fifthProvider;
    private final Provider2 sixthProvider;
    private final Provider2 seventhProvider;

    public AssistedFilterParamsFactory(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, Provider2 seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    public static AssistedFilterParamsFactory create(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, Provider2 seventhProvider) {
        return new AssistedFilterParamsFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    /**
     * Order here is with, range, select, rangeSpinner, multipleSpinner, multipleCheckbox, which
     * differs from FilterParamsBindingFactory. The seventh argument is a resolved
     * FilterParamsComponentFactory, not a provider.
     */
    public static FilterSpecialParamRouterImpl newInstance(Provider with, Provider range, Provider select, Provider rangeSpinner, Provider multipleSpinner, Provider multipleCheckbox, FilterParamsComponentFactory paramComponentFactory) {
        return new FilterSpecialParamRouterImpl(with, range, select, rangeSpinner, multipleSpinner, multipleCheckbox, paramComponentFactory);
    }

    @Override
    public FilterSpecialParamRouterImpl get() {
        // Only the seventh provider is resolved, and only once per get(). The other six reach the
        // router unresolved, and each call builds a new router.
        return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, (FilterParamsComponentFactory) seventhProvider.get());
    }
}
