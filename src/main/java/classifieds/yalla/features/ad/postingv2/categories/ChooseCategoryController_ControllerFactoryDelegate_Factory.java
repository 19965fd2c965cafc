/*
 * Supplies Dagger with ChooseCategoryController_ControllerFactoryDelegate objects. Unlike the
 * other factories here, it never calls get() on its providers and passes the providers themselves
 * along instead. The presenter, toaster and resource storage are therefore resolved only later,
 * each time the delegate builds a controller. The two create overloads accept either Dagger or
 * javax.inject providers.
 */
package classifieds.yalla.features.ad.postingv2.categories;

import toast.Toaster;

import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ChooseCategoryController_ControllerFactoryDelegate_Factory implements Factory<ChooseCategoryController_ControllerFactoryDelegate> {
    private final dagger.internal.Provider<ChooseCategoryPresenter> presenterProvider;
    private final dagger.internal.Provider<Toaster> toasterProvider;
    private final dagger.internal.Provider<ResourceStorage> resStorageProvider;

    public ChooseCategoryController_ControllerFactoryDelegate_Factory(dagger.internal.Provider<ChooseCategoryPresenter> presenterProvider, dagger.internal.Provider<Toaster> toasterProvider, dagger.internal.Provider<ResourceStorage> resStorageProvider) {
        this.presenterProvider = presenterProvider;
        this.toasterProvider = toasterProvider;
        this.resStorageProvider = resStorageProvider;
    }

    @Override
    public ChooseCategoryController_ControllerFactoryDelegate get() {
        // The Dagger providers go straight into newInstance, whose parameters are
        // javax.inject.Provider, and they fit because Dagger's provider type is assignable to it.
        // Each call makes a new delegate that shares the same three providers.
        return newInstance(this.presenterProvider, this.toasterProvider, this.resStorageProvider);
    }

    public static ChooseCategoryController_ControllerFactoryDelegate_Factory create(dagger.internal.Provider<ChooseCategoryPresenter> presenterProvider, dagger.internal.Provider<Toaster> toasterProvider, dagger.internal.Provider<ResourceStorage> resStorageProvider) {
        return new ChooseCategoryController_ControllerFactoryDelegate_Factory(presenterProvider, toasterProvider, resStorageProvider);
    }

    /**
     * Wraps each javax.inject provider with Providers.asDaggerProvider so that both create
     * overloads reach the same constructor.
     */
    public static ChooseCategoryController_ControllerFactoryDelegate_Factory create(Provider<ChooseCategoryPresenter> presenterProvider, Provider<Toaster> toasterProvider, Provider<ResourceStorage> resStorageProvider) {
        return new ChooseCategoryController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(toasterProvider), Providers.asDaggerProvider(resStorageProvider));
    }

    public static ChooseCategoryController_ControllerFactoryDelegate newInstance(Provider<ChooseCategoryPresenter> presenter, Provider<Toaster> toaster, Provider<ResourceStorage> resStorage) {
        return new ChooseCategoryController_ControllerFactoryDelegate(presenter, toaster, resStorage);
    }
}
