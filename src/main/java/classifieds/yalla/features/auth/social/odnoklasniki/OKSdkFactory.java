package classifieds.yalla.features.auth.social.odnoklasniki;

import ru.ok.android.sdk.Odnoklassniki;

public final class OKSdkFactory implements dagger.internal.Factory<OKSignInResultHandlerImpl> {
    private final dagger.internal.Provider<Odnoklassniki> sdkProvider;

    public OKSdkFactory(dagger.internal.Provider<Odnoklassniki> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static OKSdkFactory create(dagger.internal.Provider<Odnoklassniki> sdkProvider) {
        return new OKSdkFactory(sdkProvider);
    }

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
