/*
 * The entry screen of sign-in, with four buttons. The Facebook and Google buttons send action
 * codes 1 and 2 to the host's AuthCallback with no data. The phone and email buttons open
 * AuthFieldsFragment in the container, with a first argument of 11 and a second of 0 for phone or
 * 1 for email. The listener is captured in onAttach and cleared in onDetach, so the two callback
 * buttons do nothing outside that window.
 */
package classifieds.yalla.features.login.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import classifieds.yalla.features.login.AuthFieldsFragment;
import classifieds.yalla.features.login.AuthCallback;
import classifieds.yalla.shared.fragment.BaseFragment;

import com.lalafo.R;

public class SignInMainFragment extends BaseFragment {
    private AuthCallback listener;

    public static SignInMainFragment newInstance() {
        Bundle args = new Bundle();
        SignInMainFragment fragment = new SignInMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity does not implement AuthCallback, listener stays null and the two
        // social buttons become no-ops.
        if (getActivity() instanceof AuthCallback) {
            listener = (AuthCallback) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        // This fragment uses the sign-up main layout. That layout must contain all four button
        // ids, because the binding requires each of them.
        return R.layout.fragment_sign_up_main;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        analytics.trackScreen("Login");
    }

    @OnClick({R.id.log_in_fb, R.id.log_in_google, R.id.phone, R.id.email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.log_in_fb:
                // The two social codes differ only by which button was tapped; neither passes a
                // Bundle.
                if (listener != null) listener.onAuthAction(1, null);
                break;
            case R.id.log_in_google:
                if (listener != null) listener.onAuthAction(2, null);
                break;
            case R.id.phone:
                // The transaction is added to the back stack under the fields fragment's tag, so
                // Back returns from the fields screen to this one.
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container,
                                AuthFieldsFragment.newInstance(11, 0),
                                AuthFieldsFragment.TAG)
                        .addToBackStack(AuthFieldsFragment.TAG)
                        .commit();
                break;
            case R.id.email:
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container,
                                AuthFieldsFragment.newInstance(11, 1),
                                AuthFieldsFragment.TAG)
                        .addToBackStack(AuthFieldsFragment.TAG)
                        .commit();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
