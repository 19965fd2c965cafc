/*
 * A Dagger factory with no dependencies whose get() and newInstance() both return a new
 * zero-valued IntHolder on each call.
 */
package classifieds.yalla.efficiency.data.storage;

import dagger.internal.Factory;

public final class IntHolderFactory implements Factory {
    public static IntHolderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static IntHolder newInstance() {
        return new IntHolder();
    }

    @Override
    public IntHolder get() {
        return newInstance();
    }

    /**
     * The JVM builds INSTANCE lazily, during class initialization on the first getInstance call.
     */
    private static abstract class InstanceHolder {
        static final IntHolderFactory INSTANCE = new IntHolderFactory();
    }
}
