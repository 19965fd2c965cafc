/*
 * Dagger factory for SliderStepsDelegateImpl. The holder class creates the single factory lazily
 * when getInstance first loads it, and get builds a fresh delegate each time, since the delegate
 * takes no arguments.
 */
package classifieds.yalla.filter_presentation.delegate;

import dagger.internal.Factory;

public final class SliderStepsDelegateImplFactory implements Factory {

    private abstract static class FilterSortDelegateHolder {

        static final SliderStepsDelegateImplFactory INSTANCE = new SliderStepsDelegateImplFactory();
    }

    public static SliderStepsDelegateImplFactory getInstance() {
        return FilterSortDelegateHolder.INSTANCE;
    }

    public static SliderStepsDelegateImpl newInstance() {
        return new SliderStepsDelegateImpl();
    }

    @Override
    public SliderStepsDelegateImpl get() {
        return newInstance();
    }
}
