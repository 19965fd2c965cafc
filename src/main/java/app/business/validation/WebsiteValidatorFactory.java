/*
 * Creates WebsiteValidator instances backed by LocalizedResources. get fetches the resources from
 * the provider each time and delegates to newInstance, so every call yields a separate validator.
 * newInstance can be used directly when the resources are already at hand.
 */
package app.business.validation;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebsiteValidatorFactory implements Factory {
    private final Provider provider;

    public WebsiteValidatorFactory(Provider provider) {
        this.provider = provider;
    }

    public static WebsiteValidatorFactory create(Provider provider) {
        return new WebsiteValidatorFactory(provider);
    }

    public static WebsiteValidator newInstance(LocalizedResources localizedResources) {
        return new WebsiteValidator(localizedResources);
    }

    @Override
    public WebsiteValidator get() {
        return newInstance((LocalizedResources) provider.get());
    }
}
