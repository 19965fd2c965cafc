/*
 * Shows the sign-in form and hands what the user typed to the hosting activity. The form has one
 * username field and a password field. The "type" argument picks the username layout: type 0 gives
 * the phone layout, anything else gives the email layout. newInstance stores the type and an
 * optional phone number in the arguments. setupViews inflates the matching field into the field
 * container and then prefills the number. Submit packs both strings into a Bundle for the
 * AuthCallback captured in onAttach, and forgot-password puts the recovery screen on the back
 * stack.
 */
package classifieds.yalla.features.login.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import classifieds.yalla.features.login.AuthCallback;
import classifieds.yalla.features.login.recovery.RecoveryPassFragment;
import classifieds.yalla.shared.fragment.BaseFragment;
import classifieds.yalla.shared.util.EditTextUtils;
import classifieds.yalla.shared.utils.StringUtils;

import com.lalafo.R;

public class SignInFieldsFragment extends BaseFragment {

    public static final String TAG = SignInFieldsFragment.class.getSimpleName();

    @BindView(R.id.field)
    FrameLayout mFieldContainer;
    /**
     * This field has no binding annotation because its layout is inflated at runtime;
     * inflateFields looks it up, and it stays null until setupViews runs.
     */
    EditText userNameEditText;
    @BindView(R.id.password)
    EditText mPasswordEditText;
    private AuthCallback listener;

    public static SignInFieldsFragment newInstance(int type) {
        return newInstance(type, null);
    }

    /**
     * phoneNum may be null, in which case getPhoneNum returns null and setupViews does no prefill.
     */
    public static SignInFieldsFragment newInstance(int type, String phoneNum) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("phone_num", phoneNum);
        SignInFieldsFragment fragment = new SignInFieldsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement AuthCallback, listener stays null and submit sends
        // nothing.
        if (getActivity() instanceof AuthCallback) {
            listener = (AuthCallback) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_in_fields;
    }

    /**
     * Missing arguments or a missing "type" key give -1, which counts as email; only an explicit 0
     * selects the phone layout.
     */
    private boolean isPhoneType() {
        return getArguments() != null && getArguments().getInt("type", -1) == 0;
    }

    /**
     * When the key is absent, Bundle.getInt defaults to 0, which is the phone type.
     */
    private int getType() {
        return getArguments().getInt("type");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        analytics.trackScreen("Login fields");
        // This must run before the prefill below, because userNameEditText is only assigned inside
        // inflateFields.
        inflateFields();
        String phoneNum = getPhoneNum();
        if (!StringUtils.isEmpty(phoneNum)) userNameEditText.setText(phoneNum);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.log_in);
    }

    private void inflateFields() {
        int layoutId = isPhoneType() ? R.layout.layout_phone_field : R.layout.layout_email_field;
        // Passing true attaches the inflated field under mFieldContainer, so the following lookup
        // of R.id.user_name can find it in the fragment's view.
        getActivity().getLayoutInflater().inflate(layoutId, mFieldContainer, true);
        userNameEditText = (EditText) rootView.findViewById(R.id.user_name);
        if (isPhoneType()) {
            // In phone mode the field gets the configured prefix and mask; the email layout gets
            // no formatting.
            EditTextUtils.setPhonePrefix(userNameEditText, appConfig.getPhonePrefix());
            EditTextUtils.setPhoneFormat(userNameEditText, appConfig.getPhonePrefix(), appConfig.getPhoneMask());
        }
    }

    @OnClick({R.id.submit, R.id.forgot_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                Bundle args = new Bundle();
                String userName = userNameEditText.getText().toString();
                String password = mPasswordEditText.getText().toString();
                // The username is always stored under the "email" key, even in phone mode. The
                // callback receives action code 3 with these two entries.
                args.putString("email", userName);
                args.putString("password", password);
                if (listener != null) {
                    listener.onAuthAction(3, args);
                }
                break;
            case R.id.forgot_password:
                // The recovery screen gets the same type and replaces this fragment in
                // R.id.container. Because the transaction is on the back stack, Back returns here.
                getBaseActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, RecoveryPassFragment.newInstance(getType()), RecoveryPassFragment.TAG)
                        .addToBackStack(RecoveryPassFragment.TAG).commit();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops a detached fragment from calling into the old activity.
        listener = null;
    }

    private String getPhoneNum() {
        return getArguments() != null ? getArguments().getString("phone_num") : null;
    }
}
