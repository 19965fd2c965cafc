package classifieds.yalla.callback_presentation.ui.dialog;

import classifieds.yalla.callback.domain.use_case.CallbackGetCallbackItemUseCase;
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase;
import classifieds.yalla.callback_presentation.analytic.CallbackAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import app.auth.identity.BusinessOperations2;
import app.auth.identity.SuspendDataSource;

import mapper.Mapper;

import app.navigation.Navigator2;
import app.navigation.ScreenNavigator;

import qb.c_2;
import qb.f_2;

import results.ResultHandler;

import toast.Toaster;

/**
 * Builds a CallbackDialogViewModel from eleven providers. The factory keeps only the providers,
 * and every get() makes a fresh view model.
 */
public final class CallbackDialogViewModelFactory implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 callbackRepositoryProvider;
    private final f_2 callbackStateProvider;
    private final f_2 callbackUseCaseProvider;
    private final f_2 dialogControllerProvider;
    private final f_2 errorMapperProvider;
    private final f_2 phoneFormatterProvider;
    private final f_2 resourceProviderProvider;
    private final f_2 sendCallbackUseCaseProvider;
    private final f_2 settingsProvider;
    private final f_2 storageProvider;

    /**
     * The argument order here must match create and newInstance. All parameters share the f_2
     * type, so swapping two still compiles but then fails at the casts in get().
     */
    public CallbackDialogViewModelFactory(f_2 dialogControllerProvider, f_2 callbackRepositoryProvider, f_2 callbackStateProvider, f_2 storageProvider, f_2 phoneFormatterProvider, f_2 analyticsProvider, f_2 settingsProvider, f_2 sendCallbackUseCaseProvider, f_2 callbackUseCaseProvider, f_2 resourceProviderProvider, f_2 errorMapperProvider) {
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

    public static CallbackDialogViewModelFactory create(f_2 dialogControllerProvider, f_2 callbackRepositoryProvider, f_2 callbackStateProvider, f_2 storageProvider, f_2 phoneFormatterProvider, f_2 analyticsProvider, f_2 settingsProvider, f_2 sendCallbackUseCaseProvider, f_2 callbackUseCaseProvider, f_2 resourceProviderProvider, f_2 errorMapperProvider) {
        return new CallbackDialogViewModelFactory(dialogControllerProvider, callbackRepositoryProvider, callbackStateProvider, storageProvider, phoneFormatterProvider, analyticsProvider, settingsProvider, sendCallbackUseCaseProvider, callbackUseCaseProvider, resourceProviderProvider, errorMapperProvider);
    }

    public static CallbackDialogViewModel newInstance(ScreenNavigator screenNavigator, Mapper mapper, Toaster toaster, LocalizedResources localizedResources, ResultHandler resultHandler, CallbackAnalytics callbackAnalytics, Navigator2 navigator2, CallbackGetCallbackItemUseCase callbackGetCallbackItemUseCase, CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase, SuspendDataSource suspendDataSource, BusinessOperations2 businessOperations2) {
        return new CallbackDialogViewModel(screenNavigator, mapper, toaster, localizedResources, resultHandler, callbackAnalytics, navigator2, callbackGetCallbackItemUseCase, callbackSetCallbackFormUseCase, suspendDataSource, businessOperations2);
    }

    @Override
    public CallbackDialogViewModel get() {
        // Each provider feeds the argument at its position, whatever its field name.
        // dialogControllerProvider gives the ScreenNavigator, callbackRepositoryProvider the
        // Mapper, callbackStateProvider the Toaster and storageProvider the LocalizedResources.
        // phoneFormatterProvider gives the ResultHandler, settingsProvider the Navigator2,
        // sendCallbackUseCaseProvider the get-item use case and callbackUseCaseProvider the
        // set-form use case. resourceProviderProvider gives the SuspendDataSource and
        // errorMapperProvider the BusinessOperations2. A provider yielding any other type throws
        // ClassCastException.
        return newInstance((ScreenNavigator) this.dialogControllerProvider.get(), (Mapper) this.callbackRepositoryProvider.get(), (Toaster) this.callbackStateProvider.get(), (LocalizedResources) this.storageProvider.get(), (ResultHandler) this.phoneFormatterProvider.get(), (CallbackAnalytics) this.analyticsProvider.get(), (Navigator2) this.settingsProvider.get(), (CallbackGetCallbackItemUseCase) this.sendCallbackUseCaseProvider.get(), (CallbackSetCallbackFormUseCase) this.callbackUseCaseProvider.get(), (SuspendDataSource) this.resourceProviderProvider.get(), (BusinessOperations2) this.errorMapperProvider.get());
    }
}
