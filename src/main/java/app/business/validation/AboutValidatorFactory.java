/*
 * Supplies AboutValidator instances built on the app's LocalizedResources. Each get call resolves
 * the provider and constructs a new validator through newInstance, which code outside the graph
 * can also call with resources it already has.
 */
package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AboutValidatorFactory implements Factory {
    private final Provider provider;

    public AboutValidatorFactory(Provider provider) {
        this.provider = provider;
    }

    public static AboutValidatorFactory create(Provider provider) {
        return new AboutValidatorFactory(provider);
    }

    public static AboutValidator newInstance(LocalizedResources localizedResources) {
        return new AboutValidator(localizedResources);
    }

    @Override
    public AboutValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
