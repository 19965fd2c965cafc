/*
 * Supplies EditProfilePresenter instances from eleven providers. They cover modal communication,
 * routing, user storage, the event bus, profile operations, localized resources, result handling,
 * profile analytics, toasts, permission requests and an EditProfileReducer. get() resolves every
 * provider, casts each raw value to its parameter type and passes them in constructor order to the
 * static createPresenter. create wraps the constructor. The reducer is injected like any other
 * dependency, so the one a presenter receives is whatever the EditProfileReducer binding supplies.
 */
package classifieds.yalla.features.profile.my.edit;

import app.permission.ReactivePermissionRequester;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.ProfileOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditProfilePresenterFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider eventBusProvider;
    private final Provider modalOperationsProvider;
    private final Provider permissionRequesterProvider;
    private final Provider profileOperationsProvider;
    private final Provider reducerProvider;
    private final Provider resourcesProvider;
    private final Provider resultHandlerProvider;
    private final Provider routerProvider;
    private final Provider toasterProvider;
    private final Provider userStorageProvider;

    /**
     * Parameter order runs modal operations, router, user storage, event bus, profile operations,
     * resources, result handler, analytics, toaster, permission requester, reducer. create,
     * createPresenter and get() keep that order. Since every provider is raw, swapping two in one
     * place would still compile and fail only at runtime, when get() casts a value to the wrong
     * type.
     */
    public EditProfilePresenterFactory(Provider modalOperations, Provider router, Provider userStorage, Provider eventBus, Provider profileOperations, Provider resources, Provider resultHandler, Provider analytics, Provider toaster, Provider permissionRequester, Provider reducer) {
        this.modalOperationsProvider = modalOperations;
        this.routerProvider = router;
        this.userStorageProvider = userStorage;
        this.eventBusProvider = eventBus;
        this.profileOperationsProvider = profileOperations;
        this.resourcesProvider = resources;
        this.resultHandlerProvider = resultHandler;
        this.analyticsProvider = analytics;
        this.toasterProvider = toaster;
        this.permissionRequesterProvider = permissionRequester;
        this.reducerProvider = reducer;
    }

    public static EditProfilePresenterFactory create(Provider modalOperations, Provider router, Provider userStorage, Provider eventBus, Provider profileOperations, Provider resources, Provider resultHandler, Provider analytics, Provider toaster, Provider permissionRequester, Provider reducer) {
        return new EditProfilePresenterFactory(modalOperations, router, userStorage, eventBus, profileOperations, resources, resultHandler, analytics, toaster, permissionRequester, reducer);
    }

    /**
     * The value named storage here is the LocalizedResources resolved from resourcesProvider.
     */
    public static EditProfilePresenter createPresenter(ModalCommunicationOperations modalOperations, AppRouter router, UserStorage userStorage, EventBus eventBus, ProfileOperations profileOperations, LocalizedResources storage, ResultHandler resultHandler, ProfileAnalytics analytics, Toaster toaster, ReactivePermissionRequester permissionRequester, EditProfileReducer reducer) {
        return new EditProfilePresenter(modalOperations, router, userStorage, eventBus, profileOperations, storage, resultHandler, analytics, toaster, permissionRequester, reducer);
    }

    @Override
    public EditProfilePresenter get() {
        // Every call resolves all eleven providers afresh and builds a new presenter. This class
        // keeps no presenter between calls.
        return createPresenter((ModalCommunicationOperations) this.modalOperationsProvider.get(), (AppRouter) this.routerProvider.get(), (UserStorage) this.userStorageProvider.get(), (EventBus) this.eventBusProvider.get(), (ProfileOperations) this.profileOperationsProvider.get(), (LocalizedResources) this.resourcesProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (ProfileAnalytics) this.analyticsProvider.get(), (Toaster) this.toasterProvider.get(), (ReactivePermissionRequester) this.permissionRequesterProvider.get(), (EditProfileReducer) this.reducerProvider.get());
    }
}
