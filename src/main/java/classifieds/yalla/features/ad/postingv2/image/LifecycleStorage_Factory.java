/*
 * Supplies LifecycleStorage instances for Dagger; needing no dependencies, it shares one factory
 * and builds a new storage on each get().
 */
package classifieds.yalla.features.ad.postingv2.image;

import dagger.internal.Factory;

public final class LifecycleStorage_Factory implements Factory {

    /**
     * The holder defers creating INSTANCE until create() first touches it, and JVM class
     * initialization ensures this happens once.
     */
    private static final class InstanceHolder {
        static final LifecycleStorage_Factory INSTANCE = new LifecycleStorage_Factory();
    }

    public static LifecycleStorage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LifecycleStorage newInstance() {
        return new LifecycleStorage();
    }

    @Override
    public LifecycleStorage get() {
        return newInstance();
    }
}
