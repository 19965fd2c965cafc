/*
 * Base screen implementing ProgressView on one shared layout with an error panel, an inline
 * spinner, a blocking progress dialog, alert dialogs and toasts. Every show method first calls
 * resetUi, which hides the panel, the spinner and the progress dialog and cancels any alert, so
 * only one kind of feedback is on screen at a time.
 */
package classifieds.yalla.shared.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.shared.ProgressView;
import classifieds.yalla.shared.dialog.ProgressDialogFragment;

import com.lalafo.R;

public class BaseUIEventActivity extends BaseActivity implements ProgressView {

    @BindView(R.id.progress_bar)
    ProgressBar waitingProgressBar;

    @BindView(R.id.message)
    TextView errorMessageTv;

    @BindView(R.id.info_container)
    View errorContainerView;

    @BindView(R.id.action)
    Button retryBtn;

    private ProgressDialogFragment progressDialog;

    private Dialog dialog;
    private Toast toast;

    /**
     * Shared handler for the OK button. Cancelling rather than dismissing means a cancel listener
     * passed to showDialog also runs when OK is pressed.
     */
    private DialogInterface.OnClickListener dismissListener = (dialogInterface, which) -> dialogInterface.cancel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        ButterKnife.bind(this);
    }

    @Override
    public void showError(String errorMessage, View.OnClickListener clickListener) {
        resetUi();

        if (errorContainerView != null) {
            errorMessageTv.setText(errorMessage);

            // A null listener hides the retry button, so a button left from an earlier error does
            // not stay visible.
            if (clickListener != null) {
                retryBtn.setOnClickListener(clickListener);
                retryBtn.setVisibility(View.VISIBLE);
            } else {
                retryBtn.setVisibility(View.GONE);
            }

            errorContainerView.setVisibility(View.VISIBLE);
        }

    }

    public void hideError() {
        if (errorContainerView != null) {
            // Clears the retry listener so the button no longer holds an earlier callback.
            retryBtn.setOnClickListener(null);
            errorContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetUi() {
        hideError();
        hideLoading();
        hideProgress();
        dismissDialog();
    }

    @Override
    public void showToast(String message) {
        resetUi();
        // The toast is kept in a field, but resetUi does not cancel it, so it stays up while other
        // feedback appears.
        toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void showDialog(String message, DialogInterface.OnCancelListener onCancelListener) {
        resetUi();
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(BaseUIEventActivity.this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, dismissListener);

        if (onCancelListener != null) {
            builder.setOnCancelListener(onCancelListener);
        }
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showMessage(String message) {
        showDialog(message, (DialogInterface.OnCancelListener) null);
    }

    /**
     * Cancels the alert only if it is still showing, and always clears the field, so a later call
     * does nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
        dialog = null;
    }

    @Override
    public void showLoading() {
        resetUi();
        if (waitingProgressBar != null) {
            waitingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (waitingProgressBar != null) {
            waitingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean cancel) {
        resetUi();
        // Replaces the field with the new dialog; resetUi has already dismissed the previous one.
        progressDialog = ProgressDialogFragment.newInstance(getSupportFragmentManager(),
                R.string.please_wait, R.string.loading, cancel);
    }

    @Override
    public void hideProgress() {
        // The field is not cleared after dismissing, so later resets call dismissDialog on the
        // same fragment again.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }
}
