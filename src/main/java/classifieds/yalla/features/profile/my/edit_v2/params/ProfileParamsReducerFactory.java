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
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Builds a ProfileParamsReducer from ten providers and resolves all of them again on each get().
 */
public final class ProfileParamsReducerFactory implements c_2 {
    private final f_2 storageProvider;
    private final f_2 dataProvider;
    private final f_2 sessionProvider;
    private final f_2 settingsProvider;
    private final f_2 preferencesProvider;
    private final f_2 profileReducerProvider;
    private final f_2 editBusinessReducerProvider;
    private final f_2 editInfoReducerProvider;
    private final f_2 reducerProvider;
    private final f_2 countryManagerProvider;

    public ProfileParamsReducerFactory(f_2 storageProvider, f_2 dataProvider, f_2 sessionProvider, f_2 settingsProvider, f_2 preferencesProvider, f_2 profileReducerProvider, f_2 editBusinessReducerProvider, f_2 editInfoReducerProvider, f_2 reducerProvider, f_2 countryManagerProvider) {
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
     * The parameter order must match the constructor and provideReducer. Nothing checks it before
     * get() casts.
     */
    public static ProfileParamsReducerFactory create(f_2 storageProvider, f_2 dataProvider, f_2 sessionProvider, f_2 settingsProvider, f_2 preferencesProvider, f_2 profileReducerProvider, f_2 editBusinessReducerProvider, f_2 editInfoReducerProvider, f_2 reducerProvider, f_2 countryManagerProvider) {
        return new ProfileParamsReducerFactory(storageProvider, dataProvider, sessionProvider, settingsProvider, preferencesProvider, profileReducerProvider, editBusinessReducerProvider, editInfoReducerProvider, reducerProvider, countryManagerProvider);
    }

    /**
     * Static, so the reducer can be built from plain instances without providers.
     */
    public static ProfileParamsReducer provideReducer(LocalizedResources localizedResources, CoroutineDispatchers coroutineDispatchers, EmailValidator emailValidator, NameValidator nameValidator, PhoneValidator phoneValidator, EditProfileReducer editProfileReducer, EditBusinessProfileReducer editBusinessProfileReducer, EditProfileInfoReducer editProfileInfoReducer, PhoneCodeLookup phoneCodeLookup, CountryManager countryManager) {
        return new ProfileParamsReducer(localizedResources, coroutineDispatchers, emailValidator, nameValidator, phoneValidator, editProfileReducer, editBusinessProfileReducer, editProfileInfoReducer, phoneCodeLookup, countryManager);
    }

    /**
     * Casts go by slot, not by field name. storageProvider gives the LocalizedResources,
     * dataProvider the CoroutineDispatchers, sessionProvider the EmailValidator, settingsProvider
     * the NameValidator, preferencesProvider the PhoneValidator and reducerProvider the
     * PhoneCodeLookup. Reordered providers fail only here, with ClassCastException.
     */
    @Override
    public ProfileParamsReducer get() {
        return provideReducer((LocalizedResources) storageProvider.get(), (CoroutineDispatchers) dataProvider.get(), (EmailValidator) sessionProvider.get(), (NameValidator) settingsProvider.get(), (PhoneValidator) preferencesProvider.get(), (EditProfileReducer) profileReducerProvider.get(), (EditBusinessProfileReducer) editBusinessReducerProvider.get(), (EditProfileInfoReducer) editInfoReducerProvider.get(), (PhoneCodeLookup) reducerProvider.get(), (CountryManager) countryManagerProvider.get());
    }
}
