/*
 * Dagger factory for SliderRangeDelegateImpl. One shared factory is made on the first getInstance
 * call through the holder class, and each get call hands out a new delegate with no dependencies.
 */
package classifieds.yalla.filter_presentation.delegate;

import dagger.internal.Factory;

public final class SliderRangeDelegateImplFactory implements Factory {

    private abstract static class FilterScreenDelegateHolder {

        static final SliderRangeDelegateImplFactory INSTANCE = new SliderRangeDelegateImplFactory();
    }

    public static SliderRangeDelegateImplFactory getInstance() {
        return FilterScreenDelegateHolder.INSTANCE;
    }

    public static SliderRangeDelegateImpl newInstance() {
        return new SliderRangeDelegateImpl();
    }

    @Override
    public SliderRangeDelegateImpl get() {
        return newInstance();
    }
}
