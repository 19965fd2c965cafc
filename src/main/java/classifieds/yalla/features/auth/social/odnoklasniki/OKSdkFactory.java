package classifieds.yalla.features.auth.social.odnoklasniki;

import ru.ok.android.sdk.a_2;

public final class OKSdkFactory implements dagger.internal.Factory<OKSignInResultHandlerImpl> {
    private final dagger.internal.Provider<a_2> sdkProvider;

    public OKSdkFactory(dagger.internal.Provider<a_2> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static OKSdkFactory create(dagger.internal.Provider<a_2> sdkProvider) {
        return new OKSdkFactory(sdkProvider);
    }

    public static OKSignInResultHandlerImpl newInstance(a_2 sdk) {
        return new OKSignInResultHandlerImpl(sdk);
    }

    /**
     * Each call wraps the a_2 from sdkProvider in a new OKSignInResultHandlerImpl.
     */
    @Override
    public OKSignInResultHandlerImpl get() {
        return newInstance(sdkProvider.get());
    }
}
