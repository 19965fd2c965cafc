/*
 * Dagger factory for FilterSpecialParamRouterImpl. It stores seven providers. get() hands six of
 * them by position to newInstance and resolves the seventh into the FilterParamsComponentFactory
 * the router takes. create mirrors the constructor, and the static newInstance builds a router
 * without a factory.
 */
package filter.param.mapping;

import javax.inject.Provider;

import dagger.internal.Factory;


public final class FilterSpecialParamRouterImplFactory implements Factory {
    /**
     * Position matters: first goes to with, second to range, third to select, fourth to
     * rangeSpinner, fifth to multipleSpinner and sixth to multipleCheckbox. The seventh must yield
     * a FilterParamsComponentFactory.
     */
    private final dagger.internal.Provider firstProvider;
    private final dagger.internal.Provider secondProvider;
    private final dagger.internal.Provider thirdProvider;
    private final dagger.internal.Provider fourthProvider;
    private final dagger.internal.Provider fifthProvider;
    private final dagger.internal.Provider sixthProvider;
    private final dagger.internal.Provider seventhProvider;

    /**
     * Nothing is resolved at construction; the seventh provider is first called when get() runs.
     */
    public FilterSpecialParamRouterImplFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, dagger.internal.Provider fourthProvider, dagger.internal.Provider fifthProvider, dagger.internal.Provider sixthProvider, dagger.internal.Provider seventhProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Static equivalent of the constructor; both store the seven providers as given.
     */
    public static FilterSpecialParamRouterImplFactory create(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, dagger.internal.Provider fourthProvider, dagger.internal.Provider fifthProvider, dagger.internal.Provider sixthProvider, dagger.internal.Provider seventhProvider) {
        return new FilterSpecialParamRouterImplFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider);
    }

    /**
     * Order here is with, range, select, rangeSpinner, multipleSpinner, multipleCheckbox, which
     * differs from FilterParamMapperSelectorFactory. The seventh argument is a resolved
     * FilterParamsComponentFactory, not a provider.
     */
    public static FilterSpecialParamRouterImpl newInstance(Provider with, Provider range, Provider select, Provider rangeSpinner, Provider multipleSpinner, Provider multipleCheckbox, FilterParamsComponentFactory paramComponentFactory) {
        // This list has no text mapper, unlike the seven that the selector factory passes.
        return new FilterSpecialParamRouterImpl(with, range, select, rangeSpinner, multipleSpinner, multipleCheckbox, paramComponentFactory);
    }

    /**
     * If the seventh provider yields anything other than a FilterParamsComponentFactory, this call
     * throws ClassCastException.
     */
    @Override
    public FilterSpecialParamRouterImpl get() {
        // Only the seventh provider is resolved, and only once per get(). The other six reach the
        // router unresolved, and each call builds a new router.
        return newInstance(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, (FilterParamsComponentFactory) seventhProvider.get());
    }
}
