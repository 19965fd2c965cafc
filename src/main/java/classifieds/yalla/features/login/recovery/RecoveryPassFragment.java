/*
 * Password recovery screen: inflates either a phone or an email input into a container, depending
 * on the "type" argument (0 means phone), and shows matching info text. On submit, it hands the
 * entered text to the hosting activity through AuthCallback.onRecoverPassword. onViewReady, called
 * by the base class, tracks the screen and builds the field. The callback is held only between
 * attach and detach.
 */
package classifieds.yalla.features.login.recovery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import classifieds.yalla.features.login.AuthCallback;
import classifieds.yalla.shared.fragment.BaseUIEventFragment;
import classifieds.yalla.shared.utils.EditTextUtils;

import com.lalafo.R;

public class RecoveryPassFragment extends BaseUIEventFragment {
    public static final String TAG = RecoveryPassFragment.class.getSimpleName();

    @BindView(R.id.field)
    FrameLayout mFieldContainer;
    @BindView(R.id.info)
    TextView mInfoTv;
    /**
     * Not bound by Butter Knife; it is assigned in addInputField because the view exists only
     * after the chosen layout is inflated.
     */
    EditText userNameField;
    private AuthCallback callback;

    public static RecoveryPassFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RecoveryPassFragment fragment = new RecoveryPassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without an AuthCallback host, submit only hides the keyboard.
        if(getActivity() instanceof AuthCallback){
            callback = (AuthCallback) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recovery_pass;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        ScreenTracker.trackScreen("Forgot password");

        addInputField();
    }

    private void addInputField() {
        int layoutId = isPhoneRecovery() ? R.layout.layout_phone_field : R.layout.layout_email_field;
        // attachToRoot true puts the inflated layout inside mFieldContainer, so the lookup through
        // rootView on the next line finds user_name.
        getActivity().getLayoutInflater().inflate(layoutId, mFieldContainer, true);
        userNameField = (EditText) rootView.findViewById(R.id.user_name);
        if(isPhoneRecovery()) {
            // For phones, the same country code from CountryPhoneSettings serves both as the fixed
            // prefix and as the start of the input mask.
            EditTextUtils.setPrefix(userNameField, CountryPhoneSettings.getPhoneCode());
            EditTextUtils.setMask(userNameField, CountryPhoneSettings.getPhoneCode(), CountryPhoneSettings.getPhoneMask());
            mInfoTv.setText(R.string.recovery_pass_phone);
        } else {
            mInfoTv.setText(R.string.recovery_pass_email);
        }
    }

    // type 0 means recovery by phone
    private boolean isPhoneRecovery() {
        // For example, 0 selects phone, while 1 or a missing key (read as -1) selects email.
        return getArguments() != null && getArguments().getInt("type", -1) == 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.forgot_password_title);
        }
    }

    @OnClick({R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The keyboard is hidden before the hand-off so it does not stay open over
                // whatever the activity shows next.
                hideKeyboard(userNameField);
                Bundle bundle = new Bundle();
                // The entered text is stored under the "email" key whichever field kind was
                // inflated.
                bundle.putString("email", userNameField.getText().toString());
                if(callback != null){
                    callback.onRecoverPassword(bundle);
                }
                break;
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
