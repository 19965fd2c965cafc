/*
 * Dagger factory with a single shared instance, created lazily by the nested holder class on the
 * first create(). Each get() builds a new AdCellWidthCalculator, which has no dependencies.
 */
package ad.renderer;

import dagger.internal.Factory;

public final class CellWidthCalculatorFactory implements Factory {

    private static abstract class SingletonHolder {
        static final CellWidthCalculatorFactory instance = new CellWidthCalculatorFactory();
    }

    public static CellWidthCalculatorFactory create() {
        return SingletonHolder.instance;
    }

    public static AdCellWidthCalculator newInstance() {
        return new AdCellWidthCalculator();
    }

    @Override
    public AdCellWidthCalculator get() {
        return newInstance();
    }
}
