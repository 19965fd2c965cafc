/*
 * Shows the logo, records a launch, then after a delay opens the main screen for a logged-in user
 * or the start screen otherwise, and finishes the hosting activity. A user counts as logged in
 * through the current session or a legacy login attempt. For a user with a current session, the
 * session tracker first gets the current currency. The redirect runs from a task posted to a UI
 * handler, so proceedToNextScreen can fire after the fragment has left its activity.
 */
package classifieds.yalla.features.splash;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import classifieds.yalla.features.auth.AuthConfig;
import classifieds.yalla.features.location.CurrencyRepository;
import classifieds.yalla.shared.fragment.BaseFragment;
import classifieds.yalla.shared.session.SessionTracker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

import javax.inject.Inject;

public class SplashScreenFragment extends BaseFragment {

    public static final String TAG = SplashScreenFragment.class.getSimpleName();

    @Inject
    CurrencyRepository locationHelper;
    @Inject
    AuthConfig launchTracker;

    @BindView(R.id.logo)
    SimpleDraweeView mLogoImageView;

    public static SplashScreenFragment newInstance() {
        return new SplashScreenFragment();
    }

    @Override
    protected boolean inject() {
        getAppComponent().inject(this);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splashscreen;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        ImageLoader.load(mLogoImageView, R.drawable.logo_large);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (UserSession.isLoggedIn()) {
            SessionTracker.update(locationHelper.getCurrency());
        }
        launchTracker.trackLaunch();
        UiHandler.postDelayed(SplashRedirectTask.create(this), getRedirectDelay());
    }

    void proceedToNextScreen() {
        // The delayed task may run after detachment; with no activity there is nothing to navigate
        // from or finish, so it returns with no effect.
        if (getActivity() == null) {
            return;
        }
        openNextScreen();
        getActivity().finish();
    }

    private void openNextScreen() {
        if (isUserLoggedIn()) {
            Navigator.openMainScreen(getContext());
        } else {
            Navigator.openStartScreen(getContext());
        }
    }

    private boolean isUserLoggedIn() {
        // Because of the short-circuit, the legacy login is tried only when there is no current
        // session.
        return UserSession.isLoggedIn() || LegacyLoginHelper.tryToLoginWithOldApps();
    }

    private long getRedirectDelay() {
        if (getAppConfig().isDebug()) {
        }
        // The redirect waits 1000 ms.
        return 1000;
    }
}
