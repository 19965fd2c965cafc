package classifieds.yalla.filter_presentation.delegate;

import dagger.internal.Factory;

public final class FilterDelegateImplFactory implements Factory {

    private abstract static class FilterDelegateImplHolder {

        /**
         * Holder idiom: INSTANCE is created on the first getInstance() call, and the JVM
         * guarantees thread-safe class init.
         */
        static final FilterDelegateImplFactory INSTANCE = new FilterDelegateImplFactory();
    }

    public static FilterDelegateImplFactory getInstance() {
        return FilterDelegateImplHolder.INSTANCE;
    }

    public static TextRangeDelegateImpl newInstance() {
        return new TextRangeDelegateImpl();
    }

    @Override
    public TextRangeDelegateImpl get() {
        return newInstance();
    }
}
