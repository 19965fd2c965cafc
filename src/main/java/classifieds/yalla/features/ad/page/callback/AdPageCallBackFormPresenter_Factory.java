/*
 * Supplies AdPageCallBackFormPresenter to Dagger from thirteen providers: toasts, localized text,
 * two analytics objects, phone and name validation, the callback-form storage, country data,
 * result handling, user storage, routing, message sending and phone-code lookup. Both create
 * overloads end in the constructor, which only stores the providers. get() resolves all thirteen,
 * casts each to its type and passes them by position to newInstance. newInstance forwards them in
 * the same order to the presenter constructor, so every get() builds a new presenter.
 */
package classifieds.yalla.features.ad.page.callback;

import results.ResultHandler;

import app.factory.store.PhoneCodeLookup;

import app.auth.validation.NameValidator;

import toast.Toaster;

import classifieds.yalla.features.cart.checkout.PhoneValidator;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.messenger.send_message.SendMessageOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.tracking.analytics.ChatAndContactAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AdPageCallBackFormPresenter_Factory implements Factory {
    /**
     * The fields are declared in alphabetical order, not in constructor order; the constructor
     * below maps each positional parameter to its field.
     */
    private final dagger.internal.Provider adPageCallBackFormStorageProvider;
    private final dagger.internal.Provider analyticsProvider;
    private final dagger.internal.Provider appRouterProvider;
    private final dagger.internal.Provider codeOperationsProvider;
    private final dagger.internal.Provider contactAnalyticsProvider;
    private final dagger.internal.Provider countryManagerProvider;
    private final dagger.internal.Provider nameValidatorProvider;
    private final dagger.internal.Provider phoneValidatorProvider;
    private final dagger.internal.Provider resStorageProvider;
    private final dagger.internal.Provider resultHandlerProvider;
    private final dagger.internal.Provider sendMessageOperationsProvider;
    private final dagger.internal.Provider toasterProvider;
    private final dagger.internal.Provider userStorageProvider;

    /**
     * Position map: provider is the Toaster, provider2 LocalizedResources (kept in
     * resStorageProvider), provider3 the form analytics, provider4 PhoneValidator, provider5
     * AdPageCallBackFormStorage, provider6 NameValidator, provider7 CountryManager, provider8
     * ResultHandler, provider9 UserStorage, provider10 AppRouter, provider11
     * SendMessageOperations, provider12 ChatAndContactAnalytics and provider13 PhoneCodeLookup
     * (kept in codeOperationsProvider).
     */
    public AdPageCallBackFormPresenter_Factory(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6, dagger.internal.Provider provider7, dagger.internal.Provider provider8, dagger.internal.Provider provider9, dagger.internal.Provider provider10, dagger.internal.Provider provider11, dagger.internal.Provider provider12, dagger.internal.Provider provider13) {
        this.toasterProvider = provider;
        this.resStorageProvider = provider2;
        this.analyticsProvider = provider3;
        this.phoneValidatorProvider = provider4;
        this.adPageCallBackFormStorageProvider = provider5;
        this.nameValidatorProvider = provider6;
        this.countryManagerProvider = provider7;
        this.resultHandlerProvider = provider8;
        this.userStorageProvider = provider9;
        this.appRouterProvider = provider10;
        this.sendMessageOperationsProvider = provider11;
        this.contactAnalyticsProvider = provider12;
        this.codeOperationsProvider = provider13;
    }

    /**
     * Parameter order here must match the constructor and newInstance. dagger.internal.Provider is untyped, so a
     * swap still compiles and only fails as a ClassCastException in get().
     */
    public static AdPageCallBackFormPresenter_Factory create(Provider<Toaster> provider, Provider<LocalizedResources> provider2, Provider<AdPageCallBackFormAnalytics> provider3, Provider<PhoneValidator> provider4, Provider<AdPageCallBackFormStorage> provider5, Provider<NameValidator> provider6, Provider<CountryManager> provider7, Provider<ResultHandler> provider8, Provider<UserStorage> provider9, Provider<AppRouter> provider10, Provider<SendMessageOperations> provider11, Provider<ChatAndContactAnalytics> provider12, Provider<PhoneCodeLookup> provider13) {
        // Only wraps each provider one to one; none of them is asked for a value here.
        return new AdPageCallBackFormPresenter_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4), Providers.asDaggerProvider(provider5), Providers.asDaggerProvider(provider6), Providers.asDaggerProvider(provider7), Providers.asDaggerProvider(provider8), Providers.asDaggerProvider(provider9), Providers.asDaggerProvider(provider10), Providers.asDaggerProvider(provider11), Providers.asDaggerProvider(provider12), Providers.asDaggerProvider(provider13));
    }

    @Override
    public AdPageCallBackFormPresenter get() {
        // Every provider is called once per get(), in constructor order, so a provider that throws
        // stops the build before the presenter exists. The casts are the only type check on these
        // raw fields, and a miswired provider shows up here as ClassCastException. For example, a
        // CountryManager provider in slot 7 passes its cast, but the same provider in slot 6 fails
        // the NameValidator cast.
        return newInstance((Toaster) this.toasterProvider.get(), (LocalizedResources) this.resStorageProvider.get(), (AdPageCallBackFormAnalytics) this.analyticsProvider.get(), (PhoneValidator) this.phoneValidatorProvider.get(), (AdPageCallBackFormStorage) this.adPageCallBackFormStorageProvider.get(), (NameValidator) this.nameValidatorProvider.get(), (CountryManager) this.countryManagerProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (UserStorage) this.userStorageProvider.get(), (AppRouter) this.appRouterProvider.get(), (SendMessageOperations) this.sendMessageOperationsProvider.get(), (ChatAndContactAnalytics) this.contactAnalyticsProvider.get(), (PhoneCodeLookup) this.codeOperationsProvider.get());
    }

    /**
     * Stores already-wrapped providers unchanged, in the same thirteen-slot order as the typed
     * overload.
     */
    public static AdPageCallBackFormPresenter_Factory create(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6, dagger.internal.Provider provider7, dagger.internal.Provider provider8, dagger.internal.Provider provider9, dagger.internal.Provider provider10, dagger.internal.Provider provider11, dagger.internal.Provider provider12, dagger.internal.Provider provider13) {
        return new AdPageCallBackFormPresenter_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Builds the presenter directly from ready objects without touching any provider; get() is
     * this call with freshly resolved values.
     */
    public static AdPageCallBackFormPresenter newInstance(Toaster toaster, LocalizedResources localizedResources, AdPageCallBackFormAnalytics adPageCallBackFormAnalytics, PhoneValidator phoneValidator, AdPageCallBackFormStorage adPageCallBackFormStorage, NameValidator nameValidator, CountryManager countryManager, ResultHandler resultHandler, UserStorage userStorage, AppRouter appRouter, SendMessageOperations sendMessageOperations, ChatAndContactAnalytics chatAndContactAnalytics, PhoneCodeLookup phoneCodeLookup) {
        return new AdPageCallBackFormPresenter(toaster, localizedResources, adPageCallBackFormAnalytics, phoneValidator, adPageCallBackFormStorage, nameValidator, countryManager, resultHandler, userStorage, appRouter, sendMessageOperations, chatAndContactAnalytics, phoneCodeLookup);
    }
}
