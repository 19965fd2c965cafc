/*
 * Shows the second registration step: one user-name field, for phone or for email depending on the
 * integer passed to newInstance, plus a submit button. setupViews inflates the matching field
 * layout into the bound container, looks up the input, and attaches a phone validator only in
 * phone mode. On submit, the typed text is packed into a Bundle under "phone" or "email" and
 * handed to the host activity through AuthCallback. The callback is held only between onAttach and
 * onDetach.
 */
package classifieds.yalla.features.login.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import classifieds.yalla.features.login.AuthCallback;
import classifieds.yalla.shared.fragment.BaseFragment;
import classifieds.yalla.shared.utils.EditTextUtils;

import com.lalafo.R;

public class SignUpFieldsFragment extends BaseFragment {

    @BindView(R.id.field)
    FrameLayout mFieldContainer;
    /**
     * Not bound with the other views; inflateFieldLayout fills it in after the field layout has
     * been inflated, because the input lives in that inflated layout.
     */
    EditText userNameField;
    private AuthCallback listener;

    /**
     * The mode is kept in the arguments so it survives the system recreating the fragment.
     */
    public static SignUpFieldsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SignUpFieldsFragment f = new SignUpFieldsFragment();
        f.setArguments(bundle);
        return f;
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
        return R.layout.fragment_sign_up_fields;
    }

    /**
     * Only type 0 means phone. A missing argument reads as -1, and that or any other value selects
     * email, e.g. newInstance(1) gives the email layout.
     */
    private boolean isPhoneRegistration() {
        return getArguments() != null && getArguments().getInt("type", -1) == 0;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        tracker.trackScreen("Registration fields");
        setupHeader();
        inflateFieldLayout();
    }

    private void setupHeader() {
    }

    private void inflateFieldLayout() {

        // Passing true attaches the input to mFieldContainer, so the container must already be
        // bound when this runs.
        int id = isPhoneRegistration() ? R.layout.layout_phone_field : R.layout.layout_email_field;
        getActivity().getLayoutInflater().inflate(id, mFieldContainer, true);
        userNameField = (EditText) rootView.findViewById(R.id.user_name);

        if (isPhoneRegistration()) {
            EditTextUtils.addValidator(userNameField, validationPatterns.getPhonePattern(), validationPatterns.getPhoneMessage());
        }
    }

    @OnClick(R.id.submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                Bundle bundle = new Bundle();
                // The key mirrors the mode chosen by isPhoneRegistration, so the receiver can tell
                // which kind of identifier was typed.
                bundle.putString(isPhoneRegistration() ? "phone" : "email", userNameField.getText().toString());
                // Submit does nothing if the host does not implement AuthCallback or the fragment
                // has been detached.
                if (listener != null) {
                    listener.onFieldsSubmitted(bundle);
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
