package classifieds.yalla.filter_presentation.delegate;

import dagger.internal.Factory;

public final class FilterSortDelegateFactory implements Factory {

    private abstract static class FilterSortDelegateHolder {

        /**
         * Holder idiom: INSTANCE is built on the first getInstance() call, under the JVM's
         * thread-safe class init.
         */
        static final FilterSortDelegateFactory INSTANCE = new FilterSortDelegateFactory();
    }

    public static FilterSortDelegateFactory getInstance() {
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
