/*
 * Entry screen of authentication: shows the logo and routes four buttons to AuthPresenter. After
 * each click it either reports a social login to the hosting activity through AuthCallback or
 * pushes an AuthTypeFragment for sign in or sign up. The presenter is injected in onAttach, so it
 * exists before onStart calls onScreenStarted. A settings menu item is shown only when the
 * launching intent carries the "show_settings" extra, and selecting it opens settings.
 */
package classifieds.yalla.features.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import classifieds.yalla.app.App;
import classifieds.yalla.shared.fragment.BaseFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

import javax.inject.Inject;

public class AuthFragment extends BaseFragment {
    public static final String TAG = AuthFragment.class.getSimpleName();
    @Inject
    AuthPresenter presenter;
    @BindView(R.id.logo)
    SimpleDraweeView mLogoImageView;
    private AuthCallback callback;

    public static AuthFragment newInstance() {
        Bundle args = new Bundle();
        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is set only when the host implements AuthCallback; otherwise social clicks
        // still reach the presenter but nothing is reported to the activity.
        if (getActivity() instanceof AuthCallback) {
            callback = (AuthCallback) activity;
        }
        // Requesting the options menu here, during attach, makes the framework call
        // onCreateOptionsMenu later; without the extra the settings item never appears.
        if (hasSettingsExtra(activity)) {
            setHasOptionsMenu(true);
        }
        // Injection must come before onStart and any click, since both call presenter.
        App.getAppComponent(getContext()).inject(this);
    }

    private boolean hasSettingsExtra(Activity activity) {
        // Reads the hosting activity's intent; a missing extra counts as false.
        Intent intent = getActivity().getIntent();
        return intent != null && intent
                .getBooleanExtra("show_settings", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        LogoImageLoader.setImage(mLogoImageView, R.drawable.logo_large);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onScreenStarted();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.auth);
        }
    }

    @OnClick({R.id.log_in_fb, R.id.log_in_google, R.id.sign_in, R.id.sign_up})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.log_in_fb:
                presenter.onFacebookClick();
                // 1: Facebook login
                if (callback != null)
                    callback.onSocialAuth(1, null);
                break;

            case R.id.log_in_google:
                presenter.onGoogleClick();
                // 2: Google login
                if (callback != null)
                    callback.onSocialAuth(2, null);
                break;
            case R.id.sign_in:
                presenter.onSignInClick();
                // 11: sign in
                k_getBaseActivity();
                // Replacing the container and adding to the back stack lets Back return to this
                // screen; type 11 makes AuthTypeFragment open on its second tab.
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AuthTypeFragment
                                        .newInstance(11),
                                AuthTypeFragment.TAG)
                        .addToBackStack(AuthTypeFragment.TAG)
                        .commit();
                break;

            // Type 10 leaves AuthTypeFragment on its first tab, since only 11 moves its pager.
            case R.id.sign_up:
                presenter.onSignUpClick();
                // 10: sign up
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AuthTypeFragment
                                        .newInstance(10),
                                AuthTypeFragment.TAG)
                        .addToBackStack(AuthTypeFragment.TAG)
                        .commit();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_auth, menu);
        // The settings item from menu_auth is made visible; showMenuItem skips it when the menu
        // has no item with that id.
        showMenuItem(menu.findItem(R.id.action_settings));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings is consumed here and returns true; any other item is passed to the base class.
        boolean b = false;
        switch (item.getItemId()) {
            case R.id.action_settings:
                presenter.onSettingsClick();
                SettingsNavigator.openSettings(getActivity());
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    private void showMenuItem(MenuItem item) {
        if (item != null) {
            item.setVisible(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback keeps the fragment from reporting to an activity it is no longer
        // attached to.
        callback = null;
    }
}
