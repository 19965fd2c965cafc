/*
 * Runs the settings screen as the view half of an MVP pair with SettingsPresenter. Clicks on five
 * rows go through one handler that forwards each to a presenter method. The presenter calls back
 * to fill the language and location texts, show or hide the help-center and log-out rows, set the
 * toolbar title, and share. It also opens the location, language and invite-friends screens by
 * replacing R.id.container and adding the transaction to the back stack, so back returns here.
 */
package classifieds.yalla.features.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import classifieds.yalla.app.App;
import classifieds.yalla.features.invitefriends.InviteFriendsFragment;
import classifieds.yalla.features.settings.language.LanguageFragment;
import classifieds.yalla.features.settings.location.LocationFragment;
import classifieds.yalla.shared.activity.BaseToolbarActivity;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.ti_base.BaseMvpUIEventFragment;

import com.lalafo.R;

import javax.inject.Inject;
import javax.inject.Provider;

import net.grandcentrix.thirtyinch.TiPresenter;

public class SettingsFragment extends BaseMvpUIEventFragment implements SettingsView {

    @Inject
    Provider<SettingsPresenter> presenterProvider;
    @Inject
    ActivityHelper router;

    @BindView(R.id.selected_language)
    TextView selectedLanguage;
    @BindView(R.id.selected_location)
    TextView selectedLocation;
    @BindView(R.id.log_out)
    View logOut;
    @BindView(R.id.help_center)
    View helpCenter;

    @Override
    public TiPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The arguments bundle is empty; nothing is passed to the fragment.
     */
    public static SettingsFragment newInstance() {
        final Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void showLocation(String location) {
        selectedLocation.setText(location);
    }

    @Override
    public void showLanguage(String language) {
        selectedLanguage.setText(language);
    }

    @Override
    public void showHelpCenter() {
        helpCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpCenter() {
        helpCenter.setVisibility(View.GONE);
    }

    /**
     * The cast requires the hosting activity to be a BaseToolbarActivity.
     */
    @Override
    public void showSettingsTitle() {
        ((BaseToolbarActivity) getActivity()).setToolbarTitle(R.string.settings);
    }

    /**
     * One handler serves all five ids and dispatches on the clicked view's id; an id not listed
     * does nothing.
     */
    @OnClick({R.id.location, R.id.language, R.id.invite_friends_btn, R.id.log_out, R.id.help_center})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.location:
                ((SettingsPresenter) getPresenter()).onLocationClick();
                break;
            case R.id.language:
                ((SettingsPresenter) getPresenter()).onLanguageClick();
                break;
            case R.id.invite_friends_btn:
                ((SettingsPresenter) getPresenter()).onInviteFriendsClick();
                break;
            case R.id.log_out:
                ((SettingsPresenter) getPresenter()).onLogOutClick();
                break;
            case R.id.help_center:
                ((SettingsPresenter) getPresenter()).onHelpCenterClick();
                break;
        }
    }

    @Override
    public void shareApp() {
        router.share(getContext());
    }

    @Override
    public void openInviteFriends() {
        // Each of the three open methods replaces the container content and uses the child's TAG
        // as the back-stack name.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, InviteFriendsFragment.newInstance())
                .addToBackStack(InviteFriendsFragment.TAG)
                .commit();
    }

    @Override
    public void openLocation() {
        getFragmentManager().beginTransaction()
                .replace(R.id.container, LocationFragment.newInstance())
                .addToBackStack(LocationFragment.TAG)
                .commit();
    }

    @Override
    public void openLanguage() {
        getFragmentManager().beginTransaction()
                .replace(R.id.container, LanguageFragment.newInstance())
                .addToBackStack(LanguageFragment.TAG)
                .commit();
    }

    @Override
    public void showLogOut() {
        logOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLogOut() {
        logOut.setVisibility(View.GONE);
        // Hiding log-out also marks the activity result as RESULT_OK, which the caller receives
        // once this activity finishes.
        getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.getComponent(context).inject(this);
    }

    /**
     * Returns whatever the provider supplies; no arguments are applied, unlike the search results
     * screen.
     */
    public SettingsPresenter createPresenter() {
        return presenterProvider.get();
    }
}
