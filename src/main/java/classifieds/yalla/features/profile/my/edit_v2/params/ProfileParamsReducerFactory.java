/*
 * Builds ProfileParamsReducer instances from ten injected providers. The constructor and create
 * only store the providers. get() reads each provider, casts the value to the type at that
 * parameter slot and passes the values to provideReducer, which calls the reducer constructor, so
 * each get() yields a new reducer. Besides the email, name and phone validators, the reducer takes
 * three other reducers: EditProfileReducer, EditBusinessProfileReducer and EditProfileInfoReducer.
 */
package classifieds.yalla.features.profile.my.edit_v2.params;

import app.auth.validation.EmailValidator;
import app.auth.validation.NameValidator;
import app.auth.validation.PhoneValidator;
import app.factory.store.PhoneCodeLookup;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.my.business.edit.EditBusinessProfileReducer;
import classifieds.yalla.features.profile.my.edit.EditProfileReducer;
import classifieds.yalla.features.profile.my.edit_v2.EditProfileInfoReducer;
import classifieds.yalla.translations.data.local.ResStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileParamsReducerFactory implements Factory {
    private final Provider storageProvider;
    private final Provider dataProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;
    private final Provider preferencesProvider;
    /**
     * Slots six to eight carry the three nested reducers, and each of these providers must yield
     * the type named in its field.
     */
    private final Provider profileReducerProvider;
    private final Provider editBusinessReducerProvider;
    private final Provider editInfoReducerProvider;
    private final Provider reducerProvider;
    private final Provider countryManagerProvider;

    /**
     * Stores the providers without calling them. A provider that fails or yields the wrong type is
     * noticed only when get() runs.
     */
    public ProfileParamsReducerFactory(Provider storageProvider, Provider dataProvider, Provider sessionProvider, Provider settingsProvider, Provider preferencesProvider, Provider profileReducerProvider, Provider editBusinessReducerProvider, Provider editInfoReducerProvider, Provider reducerProvider, Provider countryManagerProvider) {
        this.storageProvider = storageProvider;
        this.dataProvider = dataProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.profileReducerProvider = profileReducerProvider;
        this.editBusinessReducerProvider = editBusinessReducerProvider;
        this.editInfoReducerProvider = editInfoReducerProvider;
        this.reducerProvider = reducerProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    /**
     * Forwards to the constructor in the same argument order.
     */
    public static ProfileParamsReducerFactory create(Provider storageProvider, Provider dataProvider, Provider sessionProvider, Provider settingsProvider, Provider preferencesProvider, Provider profileReducerProvider, Provider editBusinessReducerProvider, Provider editInfoReducerProvider, Provider reducerProvider, Provider countryManagerProvider) {
        return new ProfileParamsReducerFactory(storageProvider, dataProvider, sessionProvider, settingsProvider, preferencesProvider, profileReducerProvider, editBusinessReducerProvider, editInfoReducerProvider, reducerProvider, countryManagerProvider);
    }

    /**
     * Pass-through to the reducer constructor. The first parameter is typed ResStorage although it
     * is named localizedResources, so callers must pass a ResStorage; an object of another
     * declared type is rejected at compile time.
     */
    public static ProfileParamsReducer provideReducer(ResStorage localizedResources, CoroutineDispatchers coroutineDispatchers, EmailValidator emailValidator, NameValidator nameValidator, PhoneValidator phoneValidator, EditProfileReducer editProfileReducer, EditBusinessProfileReducer editBusinessProfileReducer, EditProfileInfoReducer editProfileInfoReducer, PhoneCodeLookup phoneCodeLookup, CountryManager countryManager) {
        return new ProfileParamsReducer(localizedResources, coroutineDispatchers, emailValidator, nameValidator, phoneValidator, editProfileReducer, editBusinessProfileReducer, editProfileInfoReducer, phoneCodeLookup, countryManager);
    }

    /**
     * Casts go by slot, not by field name. storageProvider gives the ResStorage,
     * dataProvider the CoroutineDispatchers, sessionProvider the EmailValidator, settingsProvider
     * the NameValidator, preferencesProvider the PhoneValidator and reducerProvider the
     * PhoneCodeLookup. Reordered providers fail only here, with ClassCastException.
     */
    @Override
    public ProfileParamsReducer get() {
        // Providers are read left to right, so a failing cast stops evaluation and the providers
        // after it are never called. For example, if sessionProvider yielded a NameValidator, the
        // EmailValidator cast throws before settingsProvider or any of the six providers after it
        // is read.
        return provideReducer((ResStorage) storageProvider.get(), (CoroutineDispatchers) dataProvider.get(), (EmailValidator) sessionProvider.get(), (NameValidator) settingsProvider.get(), (PhoneValidator) preferencesProvider.get(), (EditProfileReducer) profileReducerProvider.get(), (EditBusinessProfileReducer) editBusinessReducerProvider.get(), (EditProfileInfoReducer) editInfoReducerProvider.get(), (PhoneCodeLookup) reducerProvider.get(), (CountryManager) countryManagerProvider.get());
    }
}
