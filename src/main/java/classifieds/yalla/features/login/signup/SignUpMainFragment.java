/*
 * Presents the first registration screen with four choices, all dispatched by one onClick switched
 * on the view id. The Facebook and Google buttons are passed to the host activity through
 * AuthCallback. Phone and email replace the content of R.id.container with an AuthFieldsFragment,
 * added to the back stack so Back returns here. The callback is only held between onAttach and
 * onDetach.
 */
package classifieds.yalla.features.login.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import classifieds.yalla.features.login.AuthFieldsFragment;
import classifieds.yalla.features.login.AuthCallback;
import classifieds.yalla.shared.fragment.BaseFragment;

import com.lalafo.R;

public class SignUpMainFragment extends BaseFragment {

    private AuthCallback listener;

    /**
     * An empty arguments Bundle is still set, so getArguments is non-null for this fragment.
     */
    public static SignUpMainFragment newInstance() {
        Bundle bundle = new Bundle();
        SignUpMainFragment fragment = new SignUpMainFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() instanceof AuthCallback) {
            listener = (AuthCallback) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_in_main;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        tracker.trackScreen("Registration");
    }

    @OnClick({R.id.log_in_fb, R.id.log_in_google, R.id.phone, R.id.email})
    public void onClick(View v) {
        switch (v.getId()) {
            // Social login passes 1 for the Facebook button and 2 for the Google button, with null
            // as the second argument; nothing happens without a listener.
            case R.id.log_in_fb:
                if (listener != null) {
                    listener.onSocialLogin(1, null);
                }
                break;
            case R.id.log_in_google:
                if (listener != null) {
                    listener.onSocialLogin(2, null);
                }
                break;
            // The phone and email branches differ only in the second newInstance argument, 0 for
            // phone and 1 for email; both pass 10 first.
            case R.id.phone:
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AuthFieldsFragment.newInstance(10, 0), AuthFieldsFragment.TAG)
                        .addToBackStack(AuthFieldsFragment.TAG)
                        .commit();
                break;
            case R.id.email:
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AuthFieldsFragment.newInstance(10, 1), AuthFieldsFragment.TAG)
                        .addToBackStack(AuthFieldsFragment.TAG)
                        .commit();
                break;
        }
    }

    /**
     * Dropping the reference here means later clicks no longer reach the detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
