package classifieds.yalla.callback.domain.use_case;

import callbacks.CodeOperations;
import callbacks.CountryManager2;
import callbacks.UserStorage2;

import qb.c_2;
import qb.f_2;

public final class CallbackGetCallbackItemUseCaseFactory implements c_2 {
    private final f_2 form;
    private final f_2 callbackRepository;
    private final f_2 api;

    /**
     * Field names differ from what the fields hold. By the casts in get(), api is the
     * UserStorage2, callbackRepository the CountryManager2 and form the CodeOperations.
     */
    public CallbackGetCallbackItemUseCaseFactory(f_2 provider, f_2 provider2, f_2 provider3) {
        this.api = provider;
        this.callbackRepository = provider2;
        this.form = provider3;
    }

    public static CallbackGetCallbackItemUseCaseFactory create(f_2 provider, f_2 provider2, f_2 provider3) {
        return new CallbackGetCallbackItemUseCaseFactory(provider, provider2, provider3);
    }

    public static CallbackGetCallbackItemUseCaseImpl newInstance(UserStorage2 userStorage, CountryManager2 countryManager, CodeOperations codeOperations) {
        return new CallbackGetCallbackItemUseCaseImpl(userStorage, countryManager, codeOperations);
    }

    @Override
    public CallbackGetCallbackItemUseCaseImpl get() {
        return newInstance((UserStorage2) this.api.get(), (CountryManager2) this.callbackRepository.get(), (CodeOperations) this.form.get());
    }
}
