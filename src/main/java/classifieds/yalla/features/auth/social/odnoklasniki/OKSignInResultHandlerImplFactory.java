/*
 * Supplies OKSignInResultHandlerImpl objects around the Odnoklassniki SDK object: get() resolves
 * sdkProvider and passes the result to newInstance, which calls the constructor.
 */
package classifieds.yalla.features.auth.social.odnoklasniki;

import ru.ok.android.sdk.Odnoklassniki;

public final class OKSignInResultHandlerImplFactory implements dagger.internal.Factory<OKSignInResultHandlerImpl> {
    /**
     * Held unresolved; the Odnoklassniki is fetched at each get().
     */
    private final dagger.internal.Provider<Odnoklassniki> sdkProvider;

    public OKSignInResultHandlerImplFactory(dagger.internal.Provider<Odnoklassniki> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    /**
     * Static equivalent of the constructor, for wiring code.
     */
    public static OKSignInResultHandlerImplFactory create(dagger.internal.Provider<Odnoklassniki> sdkProvider) {
        return new OKSignInResultHandlerImplFactory(sdkProvider);
    }

    /**
     * Usable directly when an Odnoklassniki is already at hand.
     */
    public static OKSignInResultHandlerImpl newInstance(Odnoklassniki sdk) {
        return new OKSignInResultHandlerImpl(sdk);
    }

    /**
     * Each call wraps the Odnoklassniki from sdkProvider in a new OKSignInResultHandlerImpl.
     */
    @Override
    public OKSignInResultHandlerImpl get() {
        return newInstance(sdkProvider.get());
    }
}
