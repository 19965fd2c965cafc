/*
 * Dagger factory that makes a new NoOpLogger on every get. The factory itself is a single shared
 * instance reached through getInstance.
 */
package app.noop;

import dagger.internal.Factory;

public final class NoOpLoggerFactory implements Factory<NoOpLogger> {

    public static NoOpLoggerFactory getInstance() {
        return SingletonHolder.Instance;
    }

    public static NoOpLogger createLogger() {
        return new NoOpLogger();
    }

    @Override
    public NoOpLogger get() {
        return createLogger();
    }


    /**
     * The holder is initialised on first use, so the singleton is created lazily by class
     * initialisation.
     */
    private abstract static class SingletonHolder {
        static final NoOpLoggerFactory Instance = new NoOpLoggerFactory();
    }
}
