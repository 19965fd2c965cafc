/*
 * Supplies EditProfileReducer instances from localized resources, coroutine dispatchers and a
 * NameValidator. get() resolves the three providers, casts their values and passes them to the
 * static createReducer, which calls the constructor. create builds the factory from the same
 * providers in the same order.
 */
package classifieds.yalla.features.profile.my.edit;

import app.auth.validation.NameValidator;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditProfileReducerFactory implements Factory {
    private final Provider coroutineDispatchersProvider;
    private final Provider nameValidatorProvider;
    private final Provider storageProvider;

    /**
     * The order is storage, dispatchers, name validator, the same order createReducer takes.
     */
    public EditProfileReducerFactory(Provider storage, Provider coroutineDispatchers, Provider nameValidator) {
        this.storageProvider = storage;
        this.coroutineDispatchersProvider = coroutineDispatchers;
        this.nameValidatorProvider = nameValidator;
    }

    public static EditProfileReducerFactory create(Provider storage, Provider coroutineDispatchers, Provider nameValidator) {
        return new EditProfileReducerFactory(storage, coroutineDispatchers, nameValidator);
    }

    public static EditProfileReducer createReducer(LocalizedResources storage, CoroutineDispatchers coroutineDispatchers, NameValidator nameValidator) {
        return new EditProfileReducer(storage, coroutineDispatchers, nameValidator);
    }

    @Override
    public EditProfileReducer get() {
        // A provider bound to a value of another type fails here with a ClassCastException. Each
        // call returns a new reducer.
        return createReducer((LocalizedResources) this.storageProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get(), (NameValidator) this.nameValidatorProvider.get());
    }
}
