/*
 * Builds an ActiveBusinessDialog from two untyped Providers, one for the presenter and one for a
 * ResourceStorage. Each newInstanceWithArguments call asks both providers anew, and its argument
 * is ignored.
 */
package activebusiness;

import classifieds.yalla.translations.data.local.ResourceStorage;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ActiveBusinessDialogFactory implements InstanceFactory {
    private final Provider presenterProvider;
    private final Provider resStorageProvider;

    public ActiveBusinessDialogFactory(Provider presenterProvider, Provider resStorageProvider) {
        this.presenterProvider = presenterProvider;
        this.resStorageProvider = resStorageProvider;
    }

    @Override // factory.instance.InstanceFactory
    public ActiveBusinessDialog newInstanceWithArguments(Object obj) {
        // The raw Providers are cast here, so a provider that yields another type throws
        // ClassCastException.
        return new ActiveBusinessDialog((ActiveBusinessPresenter) this.presenterProvider.get(), (ResourceStorage) this.resStorageProvider.get());
    }
}
