/*
 * Creates ExtendedContactsViewModel objects for dependency injection from seven providers:
 * routing, contact operations, intent resolution, clipboard, result handling, localized resources
 * and ContactsAnalytics. The constructor or create only keeps the providers. Each get call reads
 * each provider once, in constructor order, and passes the values to newInstance, which calls the
 * view model constructor. Each get therefore returns a new view model.
 */
package classifieds.yalla.features.business.contacts;

import classifieds.yalla.features.ad.page.ResolveIntentHelper;
import classifieds.yalla.features.business.contacts.data.ExtendedContactsOperations;
import classifieds.yalla.shared.ClipboardHelper;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import results.ResultHandler;

public final class ExtendedContactsViewModelFactory implements dagger.internal.Factory<ExtendedContactsViewModel> {
    /**
     * routerProvider supplies the AppRouter, which is passed first to the view model.
     */
    private final dagger.internal.Provider<AppRouter> routerProvider;
    private final dagger.internal.Provider<ExtendedContactsOperations> operationsProvider;
    private final dagger.internal.Provider<ResolveIntentHelper> helperProvider;
    private final dagger.internal.Provider<ClipboardHelper> clipboardHelperProvider;
    private final dagger.internal.Provider<ResultHandler> resultHandlerProvider;
    /**
     * storageProvider yields LocalizedResources, which newInstance receives as resStorage.
     */
    private final dagger.internal.Provider<LocalizedResources> storageProvider;
    private final dagger.internal.Provider<ContactsAnalytics> analyticsProvider;

    public ExtendedContactsViewModelFactory(dagger.internal.Provider<AppRouter> routerProvider, dagger.internal.Provider<ExtendedContactsOperations> operationsProvider, dagger.internal.Provider<ResolveIntentHelper> helperProvider, dagger.internal.Provider<ClipboardHelper> clipboardHelperProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider, dagger.internal.Provider<LocalizedResources> storageProvider, dagger.internal.Provider<ContactsAnalytics> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.operationsProvider = operationsProvider;
        this.helperProvider = helperProvider;
        this.clipboardHelperProvider = clipboardHelperProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ExtendedContactsViewModelFactory create(dagger.internal.Provider<AppRouter> routerProvider, dagger.internal.Provider<ExtendedContactsOperations> operationsProvider, dagger.internal.Provider<ResolveIntentHelper> helperProvider, dagger.internal.Provider<ClipboardHelper> clipboardHelperProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider, dagger.internal.Provider<LocalizedResources> storageProvider, dagger.internal.Provider<ContactsAnalytics> analyticsProvider) {
        return new ExtendedContactsViewModelFactory(routerProvider, operationsProvider, helperProvider, clipboardHelperProvider, resultHandlerProvider, storageProvider, analyticsProvider);
    }

    /**
     * Being static, it builds a view model from already-resolved values without any provider. get
     * also goes through it, so both paths share one construction step.
     */
    public static ExtendedContactsViewModel newInstance(AppRouter router, ExtendedContactsOperations operations, ResolveIntentHelper resolveIntentHelper, ClipboardHelper clipboardHelper, ResultHandler resultHandler, LocalizedResources resStorage, ContactsAnalytics analytics) {
        return new ExtendedContactsViewModel(router, operations, resolveIntentHelper, clipboardHelper, resultHandler, resStorage, analytics);
    }

    @Override
    public ExtendedContactsViewModel get() {
        // Arguments are evaluated left to right, so routerProvider is queried first and
        // analyticsProvider last. A provider that throws stops the remaining reads, and no view
        // model is made.
        return newInstance(routerProvider.get(), operationsProvider.get(), helperProvider.get(), clipboardHelperProvider.get(), resultHandlerProvider.get(), storageProvider.get(), analyticsProvider.get());
    }
}
