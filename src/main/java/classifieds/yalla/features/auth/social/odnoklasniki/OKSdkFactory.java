package classifieds.yalla.features.auth.social.odnoklasniki;

import ru.ok.android.sdk.a_2;

public final class OKSdkFactory implements qb.c_2<OKSignInResultHandlerImpl> {
    private final qb.f_2<a_2> sdkProvider;

    public OKSdkFactory(qb.f_2<a_2> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static OKSdkFactory create(qb.f_2<a_2> sdkProvider) {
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
