/*
 * Singleton factory of the same holder shape that builds a new RunOnUIThreadInteractor on every
 * get() or createInstance call.
 */
package classifieds.yalla.app;

import dagger.internal.Factory;

public final class ClassifiedsSecondaryProvider implements Factory {

    /**
     * INSTANCE is built when this nested class first initializes, which happens on the first
     * getInstance.
     */
    private static abstract class InstanceHolder {
        static final ClassifiedsSecondaryProvider INSTANCE = new ClassifiedsSecondaryProvider();
    }

    public static RunOnUIThreadInteractor createInstance() {
        return new RunOnUIThreadInteractor();
    }

    public static ClassifiedsSecondaryProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public RunOnUIThreadInteractor get() {
        return createInstance();
    }
}
