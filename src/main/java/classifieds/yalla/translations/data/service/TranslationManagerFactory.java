/*
 * Dagger factory that builds a TranslationManager from a TranslationsProtoDataStore, a
 * TranslationIssueTracker and an AppCoroutineScope. get reads each provider once per call and
 * hands the cast values to newInstance in that order, so every call creates a fresh manager.
 */
package classifieds.yalla.translations.data.service;

import app.scope.AppCoroutineScope;

import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStore;
import classifieds.yalla.translations.domain.usecases.TranslationIssueTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TranslationManagerFactory implements Factory {
    /**
     * Supplies the TranslationIssueTracker passed as the manager's second argument.
     */
    private final Provider analyticsProvider;
    private final Provider dataStoreProvider;
    /**
     * Supplies the AppCoroutineScope. get casts its value to that type, so a provider of any other
     * type fails there with ClassCastException.
     */
    private final Provider dispatchersProvider;

    public TranslationManagerFactory(Provider dataStoreProvider, Provider analyticsProvider, Provider dispatchersProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static TranslationManagerFactory create(Provider dataStoreProvider, Provider analyticsProvider, Provider dispatchersProvider) {
        return new TranslationManagerFactory(dataStoreProvider, analyticsProvider, dispatchersProvider);
    }

    public static TranslationManager newInstance(TranslationsProtoDataStore translationsProtoDataStore, TranslationIssueTracker translationIssueTracker, AppCoroutineScope appCoroutineScope) {
        return new TranslationManager(translationsProtoDataStore, translationIssueTracker, appCoroutineScope);
    }

    @Override
    public TranslationManager get() {
        return newInstance((TranslationsProtoDataStore) this.dataStoreProvider.get(), (TranslationIssueTracker) this.analyticsProvider.get(), (AppCoroutineScope) this.dispatchersProvider.get());
    }
}
