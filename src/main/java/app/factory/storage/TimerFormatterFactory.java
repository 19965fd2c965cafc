/*
 * Builds a new TimerFormatter on each get() from the LocalizedResources supplied by
 * storageProvider. newInstance takes an instance directly.
 */
package app.factory.storage;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class TimerFormatterFactory implements Factory {

    private final Provider storageProvider;

    public TimerFormatterFactory(Provider storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static TimerFormatterFactory create(Provider storageProvider) {
        return new TimerFormatterFactory(storageProvider);
    }

    public static TimerFormatter newInstance(LocalizedResources storage) {
        return new TimerFormatter(storage);
    }

    @Override
    public TimerFormatter get() {
        // The raw provider is cast only here, so a mismatched binding throws a ClassCastException
        // when get() runs, not at creation.
        return newInstance((LocalizedResources) storageProvider.get());
    }
}
