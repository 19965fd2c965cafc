/*
 * Supplies Notificator objects for dependency injection; newInstance builds one straight from a
 * LocalizedResources, and get first reads that dependency from the stored provider, so each call
 * to get yields a new Notificator.
 */
package classifieds.yalla.shared.experimental.notifications;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificatorFactory implements Factory {
    private final Provider provider;

    public NotificatorFactory(Provider provider) {
        this.provider = provider;
    }

    public static NotificatorFactory create(Provider provider) {
        return new NotificatorFactory(provider);
    }

    public static Notificator newInstance(LocalizedResources localizedResources) {
        return new Notificator(localizedResources);
    }

    @Override
    public Notificator get() {
        return newInstance((LocalizedResources) this.provider.get());
    }
}
