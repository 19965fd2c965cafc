package classifieds.yalla.translations.data.service;

import app.scope.AppCoroutineScope;

import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStore;
import classifieds.yalla.translations.domain.usecases.TranslationIssueTracker;

import di.Factory;
import di.Provider2;

/**
 * Builds a TranslationManager. Constructor, create and newInstance all take the data store first,
 * then the tracker, then the scope.
 */
public final class TranslationManagerFactory implements Factory {
    private final Provider2 analyticsProvider;
    private final Provider2 dataStoreProvider;
    private final Provider2 dispatchersProvider;

    public TranslationManagerFactory(Provider2 dataStoreProvider, Provider2 analyticsProvider, Provider2 dispatchersProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.analyticsProvider = analyticsProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static TranslationManagerFactory create(Provider2 dataStoreProvider, Provider2 analyticsProvider, Provider2 dispatchersProvider) {
        return new TranslationManagerFactory(dataStoreProvider, analyticsProvider, dispatchersProvider);
    }

    public static TranslationManager newInstance(TranslationsProtoDataStore translationsProtoDataStore, TranslationIssueTracker translationIssueTracker, AppCoroutineScope appCoroutineScope) {
        return new TranslationManager(translationsProtoDataStore, translationIssueTracker, appCoroutineScope);
    }

    @Override
    public TranslationManager get() {
        // Field names do not match what they supply. analyticsProvider must yield a
        // TranslationIssueTracker and dispatchersProvider an AppCoroutineScope, or the casts throw
        // ClassCastException. A new manager is built per call.
        return newInstance((TranslationsProtoDataStore) this.dataStoreProvider.get(), (TranslationIssueTracker) this.analyticsProvider.get(), (AppCoroutineScope) this.dispatchersProvider.get());
    }
}
