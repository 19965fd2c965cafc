package filter.param.mapping;

import javax.inject.Provider;

import inject.Factory;
import inject.Provider2;

/**
 * Every get() builds a new FilterParamMapperSelector; nothing is cached here.
 */
public final class FilterParamsBindingFactory implements Factory {
    private final Provider2 firstProvider;
    private final Provider2 secondProvider;
    private final Provider2 thirdProvider;
    private final Provider2 fourthProvider;
    private final Provider2 fifthProvider;
    private final Provider2 sixthProvider;
    private final Provider2 seventhProvider;

    public FilterParamsBindingFactory(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, Provider2 seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    public static FilterParamsBindingFactory create(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, Provider2 seventhProvider) {
        return new FilterParamsBindingFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    /**
     * Argument order is with, select, text, rangeSpinner, range, multipleSpinner,
     * multipleCheckbox. Callers pass the providers by position, so reordering them silently
     * rewires the mappers.
     */
    public static FilterParamMapperSelector newInstance(Provider with, Provider select, Provider text, Provider rangeSpinner, Provider range, Provider multipleSpinner, Provider multipleCheckbox) {
        return new FilterParamMapperSelector(with, select, text, rangeSpinner, range, multipleSpinner, multipleCheckbox);
    }

    @Override
    public FilterParamMapperSelector get() {
        // The seven providers are handed over as they are, without being resolved here.
        return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }
}
