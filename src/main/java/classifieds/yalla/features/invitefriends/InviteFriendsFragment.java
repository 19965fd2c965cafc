/*
 * Shows an invite-friends screen with five buttons (Facebook, Google Plus, Twitter, SMS, email),
 * and each button's click calls the matching invite method on the presenter. The presenter answers
 * through the view methods below, which hand off to the injected ActivityHelper to open an invite
 * dialog, open a share dialog or share a text. The presenter comes from providePresenter, so
 * injection has to run before the base fragment asks for it.
 */
package classifieds.yalla.features.invitefriends;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.shared.activity.BaseToolbarActivity;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.utils.AppInfo;
import classifieds.yalla.shared.ti_base.BaseMvpFragment;

import com.lalafo.R;

import javax.inject.Inject;
import javax.inject.Provider;

public class InviteFriendsFragment extends BaseMvpFragment implements InviteFriendsView {

    public final static String TAG = InviteFriendsFragment.class.getSimpleName();

    /**
     * Read lazily in providePresenter, so the presenter is fetched only when the base fragment
     * requests it, not at injection time.
     */
    @Inject Provider<InviteFriendsPresenter> presenterProvider;
    @Inject ActivityHelper shareHelper;
    @BindView(R.id.facebook_btn) View facebookBtn;
    @BindView(R.id.google_plus_btn) View googlePlusBtn;
    @BindView(R.id.twitter_btn) View twitterBtn;
    @BindView(R.id.sms_btn) View smsBtn;
    @BindView(R.id.email_btn) View emailBtn;

    /**
     * Returns a fragment with an empty arguments bundle, because the fragment reads no arguments.
     */
    public static InviteFriendsFragment handleDeepLink() {
        Bundle args = new Bundle();
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies(Context context) {
        // Uses getContext() to reach the app component and ignores the context parameter.
        App.getAppComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invite_friends;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The host activity must be a BaseToolbarActivity, or setupToolbar throws a
        // ClassCastException.
        setupToolbar();
        setupButtons();
    }

    private void setupButtons() {
        facebookBtn.setOnClickListener(this::onFacebookClicked);
        googlePlusBtn.setOnClickListener(this::onGooglePlusClicked);
        twitterBtn.setOnClickListener(this::onTwitterClicked);
        smsBtn.setOnClickListener(this::onSmsClicked);
        emailBtn.setOnClickListener(this::onEmailClicked);
    }

    /**
     * Casts the base presenter to InviteFriendsPresenter, which holds because providePresenter
     * returns only that type.
     */
    void onEmailClicked(View view) {
        ((InviteFriendsPresenter) getPresenter()).inviteViaEmail();
    }

    void onSmsClicked(View view) {
        ((InviteFriendsPresenter) getPresenter()).inviteViaSms();
    }

    void onGooglePlusClicked(View view) {
        ((InviteFriendsPresenter) getPresenter()).inviteViaGooglePlus();
    }

    void onTwitterClicked(View view) {
        ((InviteFriendsPresenter) getPresenter()).inviteViaTwitter();
    }

    void onFacebookClicked(View view) {
        ((InviteFriendsPresenter) getPresenter()).inviteViaFacebook();
    }

    private void setupToolbar() {
        ((BaseToolbarActivity)getActivity()).setToolbarTitle(R.string.invite_friends);
    }

    @Override
    public void showInviteDialog() {
        shareHelper.showInviteDialog(getContext());
    }

    /**
     * The FromFragment variants pass the fragment itself to the helper, while the plain variants
     * pass only a Context.
     */
    @Override
    public void showInviteDialogFromFragment() {
        shareHelper.showInviteDialog(this);
    }

    @Override
    public void showShareDialog() {
        shareHelper.showShareDialog(getContext());
    }

    @Override
    public void showShareDialogFromFragment() {
        shareHelper.showShareDialog(this);
    }

    @Override
    public void shareFollowMe() {
        // Builds the follow-me string and the app URL joined by one space, in the form "<follow-me
        // text> <APP_URL>", and passes an empty string as the last argument.
        shareHelper.shareText(
                getContext(),
                String.format("%s %s",getString(R.string.invite_friends_follow_me), AppInfo.APP_URL),
                "");
    }

    public InviteFriendsPresenter providePresenter() {
        return presenterProvider.get();
    }
}
