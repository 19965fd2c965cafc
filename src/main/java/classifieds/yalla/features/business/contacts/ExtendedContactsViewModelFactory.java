package classifieds.yalla.features.business.contacts;

import classifieds.yalla.features.ad.page.ResolveIntentHelper;
import classifieds.yalla.features.business.contacts.data.ExtendedContactsOperations;
import classifieds.yalla.shared.ClipboardHelper;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import results.ResultHandler;

/**
 * Seven dependencies feed ExtendedContactsViewModel. storageProvider yields the LocalizedResources
 * and helperProvider the ResolveIntentHelper.
 */
public final class ExtendedContactsViewModelFactory implements qb.c_2<ExtendedContactsViewModel> {
    private final qb.f_2<AppRouter> routerProvider;
    private final qb.f_2<ExtendedContactsOperations> operationsProvider;
    private final qb.f_2<ResolveIntentHelper> helperProvider;
    private final qb.f_2<ClipboardHelper> clipboardHelperProvider;
    private final qb.f_2<ResultHandler> resultHandlerProvider;
    private final qb.f_2<LocalizedResources> storageProvider;
    private final qb.f_2<ContactsAnalytics> analyticsProvider;

    public ExtendedContactsViewModelFactory(qb.f_2<AppRouter> routerProvider, qb.f_2<ExtendedContactsOperations> operationsProvider, qb.f_2<ResolveIntentHelper> helperProvider, qb.f_2<ClipboardHelper> clipboardHelperProvider, qb.f_2<ResultHandler> resultHandlerProvider, qb.f_2<LocalizedResources> storageProvider, qb.f_2<ContactsAnalytics> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.operationsProvider = operationsProvider;
        this.helperProvider = helperProvider;
        this.clipboardHelperProvider = clipboardHelperProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ExtendedContactsViewModelFactory create(qb.f_2<AppRouter> routerProvider, qb.f_2<ExtendedContactsOperations> operationsProvider, qb.f_2<ResolveIntentHelper> helperProvider, qb.f_2<ClipboardHelper> clipboardHelperProvider, qb.f_2<ResultHandler> resultHandlerProvider, qb.f_2<LocalizedResources> storageProvider, qb.f_2<ContactsAnalytics> analyticsProvider) {
        return new ExtendedContactsViewModelFactory(routerProvider, operationsProvider, helperProvider, clipboardHelperProvider, resultHandlerProvider, storageProvider, analyticsProvider);
    }

    /**
     * Parameter order is router, operations, intent helper, clipboard helper, result handler,
     * resources, analytics; keep it in step with the view model constructor.
     */
    public static ExtendedContactsViewModel newInstance(AppRouter router, ExtendedContactsOperations operations, ResolveIntentHelper resolveIntentHelper, ClipboardHelper clipboardHelper, ResultHandler resultHandler, LocalizedResources resStorage, ContactsAnalytics analytics) {
        return new ExtendedContactsViewModel(router, operations, resolveIntentHelper, clipboardHelper, resultHandler, resStorage, analytics);
    }

    /**
     * Resolves all seven dependencies on every call, so each get() returns a separate view model.
     */
    @Override
    public ExtendedContactsViewModel get() {
        return newInstance(routerProvider.get(), operationsProvider.get(), helperProvider.get(), clipboardHelperProvider.get(), resultHandlerProvider.get(), storageProvider.get(), analyticsProvider.get());
    }
}
