/*
 * Dagger factory that hands out a new ValueHolder on every get() or create() call.
 */
package holder.singleton;

import dagger.internal.Factory;

public final class ValueHolderFactory implements Factory {

    /**
     * Holder class, so INSTANCE is built only when getInstance() is first called.
     */
    private abstract static class Instance {
        static final ValueHolderFactory INSTANCE = new ValueHolderFactory();
    }

    public static ValueHolderFactory getInstance() {
        return Instance.INSTANCE;
    }

    public static ValueHolder create() {
        return new ValueHolder();
    }

    @Override
    public ValueHolder get() {
        return create();
    }
}
