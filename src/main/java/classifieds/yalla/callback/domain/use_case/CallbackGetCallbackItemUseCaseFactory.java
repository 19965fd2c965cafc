/*
 * Dagger factory for CallbackGetCallbackItemUseCaseImpl. On each get() it resolves three Providers
 * into a UserStorage2, a CountryManager2 and a CodeOperations. It passes them to the static
 * newInstance, which constructs a new use case on every call.
 */
package classifieds.yalla.callback.domain.use_case;

import phonecode.CodeOperations;
import country.CountryManager2;
import app.location2.UserStorage2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallbackGetCallbackItemUseCaseFactory implements Factory {
    private final Provider form;
    private final Provider callbackRepository;
    private final Provider api;

    /**
     * By position, api carries the UserStorage2, callbackRepository the CountryManager2 and form
     * the CodeOperations, as the casts in get() show.
     */
    public CallbackGetCallbackItemUseCaseFactory(Provider provider, Provider provider2, Provider provider3) {
        this.api = provider;
        this.callbackRepository = provider2;
        this.form = provider3;
    }

    public static CallbackGetCallbackItemUseCaseFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new CallbackGetCallbackItemUseCaseFactory(provider, provider2, provider3);
    }

    public static CallbackGetCallbackItemUseCaseImpl newInstance(UserStorage2 userStorage, CountryManager2 countryManager, CodeOperations codeOperations) {
        return new CallbackGetCallbackItemUseCaseImpl(userStorage, countryManager, codeOperations);
    }

    @Override
    public CallbackGetCallbackItemUseCaseImpl get() {
        // A Provider that yields an object of another type makes its cast throw
        // ClassCastException.
        return newInstance((UserStorage2) this.api.get(), (CountryManager2) this.callbackRepository.get(), (CodeOperations) this.form.get());
    }
}
