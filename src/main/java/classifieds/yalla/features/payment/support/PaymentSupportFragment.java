/*
 * Collects an email, a phone number and a message for a support request. It acts as the view for
 * PaymentSupportPresenter, which receives the ad and user ids from the fragment arguments.
 * sendSupportRequest passes the raw field text to the presenter's send. The presenter replies
 * through the show and clear error callbacks for each field, the progress callbacks, and
 * closeScreen.
 */
package classifieds.yalla.features.payment.support;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import classifieds.yalla.shared.utils.EditTextUtils;
import classifieds.yalla.shared.utils.ProgressDialogs;
import classifieds.yalla.shared.ti_base.BaseMvpFragment;

import com.lalafo.R;

import javax.inject.Inject;
import javax.inject.Provider;

public class PaymentSupportFragment extends BaseMvpFragment<PaymentSupportPresenter, PaymentSupportView> implements
    PaymentSupportView {

    /**
     * The argument keys must match those read in createPresenter.
     */
    public static PaymentSupportFragment newInstance(long adId, long userId) {
        Bundle args = new Bundle();
        args.putLong("ad_id", adId);
        args.putLong("user_id", userId);
        PaymentSupportFragment fragment = new PaymentSupportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.email_container) TextInputLayout emailContainer;
    @BindView(R.id.message_container) TextInputLayout messageContainer;
    @BindView(R.id.phone_num_container) TextInputLayout phoneNumContainer;

    @BindView(R.id.email) EditText emailEt;
    @BindView(R.id.phone_num) EditText phoneNumEt;
    @BindView(R.id.phone_code) TextView phoneCodeTv;
    @BindView(R.id.message) EditText messageEt;
    @BindView(R.id.send_btn) Button sendBtn;
    @Inject Provider<PaymentSupportPresenter> presenterProvider;
    private ProgressDialog progressDialog;

    @Override protected void initialiseInjector(Context context) {
        getComponent().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_support;
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        viewInjector.inject(this, contentView);
        sendBtn.setOnClickListener(this::onSendClick);
        // Created once per view setup and reused by showProgress and hideProgress.
        progressDialog = ProgressDialogs.create(getContext(), getString(R.string.please_wait), getString(R.string.loading), false);
    }

    void onSendClick(View view) {
        sendSupportRequest();
    }

    @Override public PaymentSupportPresenter createPresenter() {
        PaymentSupportPresenter presenter = presenterProvider.get();
        // Bundle.getLong gives 0 for a missing key; the host activity always sets both keys.
        presenter.setAdId(getArguments().getLong("ad_id"));
        presenter.setUserId(getArguments().getLong("user_id"));
        return presenter;
    }

    @Override public void showProgress() {
        ProgressDialogs.show(progressDialog);
    }

    @Override public void hideProgress() {
        ProgressDialogs.dismiss(progressDialog);
    }

    @Override public void closeScreen() {
        getActivity().finish();
    }

    @Override public void setPhoneNumber(String phone, int codeLength) {
        EditTextUtils.placeCursor(phoneNumEt, codeLength);
        // Each call adds another " *" to whatever hint the field currently has.
        phoneNumEt.setHint(phoneNumEt.getHint() + " *");
        // The cursor position from codeLength is applied before this text is set.
        phoneNumEt.setText(phone);
    }

    @Override public void setPhoneCode(String code) {
        phoneCodeTv.setText(code);
    }

    @Override public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override public void showMessageEmptyError() {
        // Each show error method sets the error on the field's container, and the matching clear
        // method resets it with an empty string.
        messageContainer.setError(getString(R.string.support_please_enter_message));
    }

    @Override public void showMessageTooShortError() {
        messageContainer.setError(getString(R.string.support_please_enter_min_characters));
    }

    @Override public void showEmailEmptyError() {
        emailContainer.setError(getString(R.string.support_please_enter_email));
    }

    @Override public void showEmailInvalidError() {
        emailContainer.setError(getString(R.string.support_please_enter_valid_email));
    }

    @Override public void showPhoneEmptyError() {
        phoneNumContainer.setError(getString(R.string.support_please_enter_phone_number));
    }

    @Override public void showPhoneInvalidError() {
        phoneNumContainer.setError(getString(R.string.support_please_enter_valid_phone_number));
    }

    @Override public void clearMessageError() {
        messageContainer.setError("");
    }

    @Override public void clearEmailError() {
        emailContainer.setError("");
    }

    @Override public void clearPhoneError() {
        phoneNumContainer.setError("");
    }

    /**
     * Public so PaymentSupportActivity can call it from its menu; the text is read at call time
     * and is not trimmed, so all checks are left to the presenter.
     */
    public void sendSupportRequest() {
        String email = emailEt.getText().toString();
        String phone = phoneNumEt.getText().toString();
        String message = messageEt.getText().toString();
        getPresenter().send(email, phone, message);
    }
}
