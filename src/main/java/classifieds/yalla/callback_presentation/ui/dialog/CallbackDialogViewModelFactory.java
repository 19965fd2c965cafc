/*
 * Dagger factory that assembles a CallbackDialogViewModel from eleven providers. create and the
 * constructor only store the providers. get() reads each one, casts the values to the view model's
 * constructor types and passes them by position to newInstance, which builds a new view model on
 * every call. Because every field is a raw Provider, the compiler does not check that each
 * provider yields the type at its position; only the casts check it, at run time.
 */
package classifieds.yalla.callback_presentation.ui.dialog;

import classifieds.yalla.callback.domain.use_case.CallbackGetCallbackItemUseCase;
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase;
import classifieds.yalla.callback_presentation.analytic.CallbackAnalytics;
import classifieds.yalla.translations.data.local.ResourceStorage;

import classifieds.yalla.features.profile.my.business.BusinessOperations;
import app.auth.identity.SuspendDataSource;

import mapper.Mapper;

import app.navigation.MultiModuleRouter;
import app.navigation.ScreenNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

import toast.Toaster;

public final class CallbackDialogViewModelFactory implements Factory {
    /**
     * Fields are declared alphabetically. Which argument each one feeds is set by the
     * constructor's parameter order and the casts in get(), not by this listing or the field
     * names.
     */
    private final Provider analyticsProvider;
    private final Provider callbackRepositoryProvider;
    private final Provider callbackStateProvider;
    private final Provider callbackUseCaseProvider;
    private final Provider dialogControllerProvider;
    private final Provider errorMapperProvider;
    private final Provider phoneFormatterProvider;
    private final Provider resourceProviderProvider;
    private final Provider sendCallbackUseCaseProvider;
    private final Provider settingsProvider;
    private final Provider storageProvider;

    /**
     * The argument order here must match create and newInstance. All parameters share the Provider
     * type, so swapping two still compiles but then fails at the casts in get().
     */
    public CallbackDialogViewModelFactory(Provider dialogControllerProvider, Provider callbackRepositoryProvider, Provider callbackStateProvider, Provider storageProvider, Provider phoneFormatterProvider, Provider analyticsProvider, Provider settingsProvider, Provider sendCallbackUseCaseProvider, Provider callbackUseCaseProvider, Provider resourceProviderProvider, Provider errorMapperProvider) {
        // The constructor only stores the providers; no provider is read until get() is called.
        this.dialogControllerProvider = dialogControllerProvider;
        this.callbackRepositoryProvider = callbackRepositoryProvider;
        this.callbackStateProvider = callbackStateProvider;
        this.storageProvider = storageProvider;
        this.phoneFormatterProvider = phoneFormatterProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.sendCallbackUseCaseProvider = sendCallbackUseCaseProvider;
        this.callbackUseCaseProvider = callbackUseCaseProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    /**
     * Passes its arguments through in the same order, so a caller of create follows the
     * constructor's order exactly.
     */
    public static CallbackDialogViewModelFactory create(Provider dialogControllerProvider, Provider callbackRepositoryProvider, Provider callbackStateProvider, Provider storageProvider, Provider phoneFormatterProvider, Provider analyticsProvider, Provider settingsProvider, Provider sendCallbackUseCaseProvider, Provider callbackUseCaseProvider, Provider resourceProviderProvider, Provider errorMapperProvider) {
        return new CallbackDialogViewModelFactory(dialogControllerProvider, callbackRepositoryProvider, callbackStateProvider, storageProvider, phoneFormatterProvider, analyticsProvider, settingsProvider, sendCallbackUseCaseProvider, callbackUseCaseProvider, resourceProviderProvider, errorMapperProvider);
    }

    /**
     * Builds the view model straight from ready instances, with no providers involved. get()
     * routes its cast provider values through here, so both paths construct the object the same
     * way.
     */
    public static CallbackDialogViewModel newInstance(ScreenNavigator screenNavigator, Mapper mapper, Toaster toaster, ResourceStorage localizedResources, ResultHandler resultHandler, CallbackAnalytics callbackAnalytics, MultiModuleRouter multiModuleRouter, CallbackGetCallbackItemUseCase callbackGetCallbackItemUseCase, CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase, SuspendDataSource suspendDataSource, BusinessOperations businessOperations2) {
        return new CallbackDialogViewModel(screenNavigator, mapper, toaster, localizedResources, resultHandler, callbackAnalytics, multiModuleRouter, callbackGetCallbackItemUseCase, callbackSetCallbackFormUseCase, suspendDataSource, businessOperations2);
    }

    /**
     * analyticsProvider supplies the CallbackAnalytics in sixth position. Every provider is read
     * once per call, from dialogControllerProvider to errorMapperProvider, and a new view model is
     * returned each time.
     */
    @Override
    public CallbackDialogViewModel get() {
        // Each provider feeds the argument at its position, whatever its field name.
        // dialogControllerProvider gives the ScreenNavigator, callbackRepositoryProvider the
        // Mapper, callbackStateProvider the Toaster and storageProvider the ResourceStorage.
        // phoneFormatterProvider gives the ResultHandler, settingsProvider the MultiModuleRouter,
        // sendCallbackUseCaseProvider the get-item use case and callbackUseCaseProvider the
        // set-form use case. resourceProviderProvider gives the SuspendDataSource and
        // errorMapperProvider the BusinessOperations2. A provider yielding any other type throws
        // ClassCastException.
        return newInstance((ScreenNavigator) this.dialogControllerProvider.get(), (Mapper) this.callbackRepositoryProvider.get(), (Toaster) this.callbackStateProvider.get(), (ResourceStorage) this.storageProvider.get(), (ResultHandler) this.phoneFormatterProvider.get(), (CallbackAnalytics) this.analyticsProvider.get(), (MultiModuleRouter) this.settingsProvider.get(), (CallbackGetCallbackItemUseCase) this.sendCallbackUseCaseProvider.get(), (CallbackSetCallbackFormUseCase) this.callbackUseCaseProvider.get(), (SuspendDataSource) this.resourceProviderProvider.get(), (BusinessOperations) this.errorMapperProvider.get());
    }
}
