/*
 * Dagger factory for FilterParamMapperSelector. It holds seven providers, one per filter param
 * mapper kind, and get() passes them by position into newInstance. create and the constructor do
 * the same thing, and the static newInstance builds a selector without a factory.
 */
package filter.param.mapping;

import javax.inject.Provider;

import dagger.internal.Factory;


/**
 * Every get() builds a new FilterParamMapperSelector; nothing is cached here.
 */
public final class FilterParamMapperSelectorFactory implements Factory {
    /**
     * Position matters: first goes to with, second to select, third to text, fourth to
     * rangeSpinner, fifth to range, sixth to multipleSpinner and seventh to multipleCheckbox.
     */
    private final dagger.internal.Provider firstProvider;
    private final dagger.internal.Provider secondProvider;
    private final dagger.internal.Provider thirdProvider;
    private final dagger.internal.Provider fourthProvider;
    private final dagger.internal.Provider fifthProvider;
    private final dagger.internal.Provider sixthProvider;
    private final dagger.internal.Provider seventhProvider;

    /**
     * Each argument is kept in the field with the same ordinal name, and none is called here.
     */
    public FilterParamMapperSelectorFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, dagger.internal.Provider fourthProvider, dagger.internal.Provider fifthProvider, dagger.internal.Provider sixthProvider, dagger.internal.Provider seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Static path equal to the constructor; it stores the providers without resolving any of them.
     */
    public static FilterParamMapperSelectorFactory create(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, dagger.internal.Provider fourthProvider, dagger.internal.Provider fifthProvider, dagger.internal.Provider sixthProvider, dagger.internal.Provider seventhProvider) {
        return new FilterParamMapperSelectorFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    /**
     * Argument order is with, select, text, rangeSpinner, range, multipleSpinner,
     * multipleCheckbox. Callers pass the providers by position, so reordering them silently
     * rewires the mappers.
     */
    public static FilterParamMapperSelector newInstance(Provider with, Provider select, Provider text, Provider rangeSpinner, Provider range, Provider multipleSpinner, Provider multipleCheckbox) {
        // The parameters are raw Provider types, so the compiler does not check which mapper each
        // one yields; only the position decides.
        return new FilterParamMapperSelector(with, select, text, rangeSpinner, range, multipleSpinner, multipleCheckbox);
    }

    @Override
    public FilterParamMapperSelector get() {
        // The seven providers are handed over as they are, without being resolved here.
        return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }
}
