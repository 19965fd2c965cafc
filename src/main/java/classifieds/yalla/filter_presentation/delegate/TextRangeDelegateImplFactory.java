/*
 * Dagger factory for TextRangeDelegateImpl. getInstance returns one factory, which the JVM creates
 * when the holder class is first touched, and get and newInstance both return a new delegate on
 * each call.
 */
package classifieds.yalla.filter_presentation.delegate;

import dagger.internal.Factory;

public final class TextRangeDelegateImplFactory implements Factory {

    private abstract static class FilterDelegateImplHolder {

        static final TextRangeDelegateImplFactory INSTANCE = new TextRangeDelegateImplFactory();
    }

    public static TextRangeDelegateImplFactory getInstance() {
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
