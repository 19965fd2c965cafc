/*
 * Quick sign-in by phone number. The user types a number behind the configured prefix and mask,
 * and submit checks it with the users API. A known user is sent on to phone verification. The
 * error "User not found" instead triggers a sign-up with that number, which stores the new user,
 * posts an account configuration change and closes the activity with RESULT_OK. Any other error is
 * shown in the state view. A RESULT_OK arriving for request code 106 also closes the activity with
 * RESULT_OK.
 */
package classifieds.yalla.features.login.signin.fast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import classifieds.yalla.api.ApiCallback;
import classifieds.yalla.model.users.CacheInspector;
import classifieds.yalla.model.users.checkuser.CheckUserResponse;
import classifieds.yalla.model.users.signup.SignUpResponse;
import classifieds.yalla.shared.fragment.BaseUIEventFragment;
import classifieds.yalla.shared.util.EditTextUtils;
import classifieds.yalla.shared.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

import javax.inject.Inject;

public class FastAuthFragment extends BaseUIEventFragment implements View.OnClickListener {
    public static final String TAG = FastAuthFragment.class.getSimpleName();

    @BindView(R.id.phone_num)
    EditText mPhoneNumEditText;

    @BindView(R.id.submit)
    TextView mSubmitBtn;

    @BindView(R.id.logo)
    SimpleDraweeView mLogoImageView;

    /**
     * This field is injected in onCreate and is read only on the sign-up success path.
     */
    @Inject CacheInspector cacheInspector;

    public static Fragment newInstance() {
        return new FastAuthFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any API callback uses cacheInspector.
        getComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fast_auth;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        analytics.trackScreen("Authorization fast");
        // Only the submit button gets this listener, and onClick's switch ignores every other id.
        mSubmitBtn.setOnClickListener(this);

        EditTextUtils.setPhonePrefix(mPhoneNumEditText, appConfig.getPhonePrefix());
        EditTextUtils.setPhoneFormat(mPhoneNumEditText, appConfig.getPhonePrefix(), appConfig.getPhoneMask());
        imageLoader.loadResource(mLogoImageView, R.drawable.logo_large);
    }

    private void proceedWithPhone() {
        // Verification gets this fragment as caller and the field's current text as the number.
        navigator.openPhoneVerification(this, mPhoneNumEditText.getText().toString());
    }

    private void checkUser(final String phoneNum) {
        // Only the prefilled prefix counts as an empty number
        if (StringUtils.isEmpty(phoneNum) ||
                appConfig.getPhonePrefix().equalsIgnoreCase(phoneNum)) {
            // In that case no request is sent, so no loading state appears.
            Toast.makeText(getActivity(), R.string.empty_phone_num_error, Toast.LENGTH_LONG).show();
        } else {
            usersApi.checkUser(new ApiCallback<CheckUserResponse>() {
                @Override
                public void onStart() {
                    // The null check is needed because stateView can be null when the callback
                    // runs.
                    if (stateView != null) {
                        stateView.showLoading(false);
                    }
                }

                @Override
                public void onSuccess(CheckUserResponse checkUserResponse) {
                    // Navigation starts before the loader is hidden, so loading stays visible
                    // until the next screen is requested.
                    proceedWithPhone();
                    if (stateView != null) {
                        stateView.hideLoading();
                    }
                }

                @Override
                public void onError(String error) {
                    // The match is a case-insensitive comparison of the whole error text. Any
                    // other message falls to the else branch and is displayed.
                    if ("User not found".equalsIgnoreCase(error)) {
                        // The sign-up onStart is empty because the loader shown by the check
                        // request is still on screen.
                        usersApi.signUp(new ApiCallback<SignUpResponse>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(SignUpResponse signUpResponse) {
                                // The order is: store the user, post the configuration change,
                                // hide the loader, then finish with RESULT_OK.
                                userManager.signUp(signUpResponse.getUser());
                                cacheInspector.postAccountConfigurationChanged();
                                if (stateView != null) {
                                    stateView.hideLoading();
                                }
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }

                            @Override
                            public void onError(String error) {
                                // If sign-up fails, its error replaces the loader in the state
                                // view.
                                if (stateView != null) {
                                    stateView.showError(error);
                                }
                            }
                        }, true, phoneNum, null);
                    } else {
                        if (stateView != null) {
                            stateView.showError(error);
                        }
                    }
                }
            }, phoneNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The whole field text, prefix and mask characters included, is what checkUser
                // receives and sends.
                checkUser(mPhoneNumEditText.getText().toString());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any other request code, or a result other than RESULT_OK, leaves this screen open.
            case 106:
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
        }
    }

}
