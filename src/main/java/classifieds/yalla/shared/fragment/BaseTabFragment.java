/*
 * Base for tab screens that switches one shared area between loading, error, toast, alert and
 * progress-dialog states. Every show method first calls clearState, which hides the error panel,
 * the spinner and the progress dialog and cancels any open alert, so only the newest state stays
 * visible. Views come from ButterKnife bindings and are null-checked because calls may arrive when
 * no view is bound. Dialogs and toasts are skipped while the fragment has no activity.
 */
package classifieds.yalla.shared.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import classifieds.yalla.shared.ProgressView;
import classifieds.yalla.shared.dialog.ProgressDialogFragment;

import com.lalafo.R;

public abstract class BaseTabFragment extends BaseFragment implements ProgressView {

    @BindView(R.id.progress_bar)
    protected ProgressBar mWaitingProgressBar;

    @BindView(R.id.message)
    protected TextView mErrorMessageTv;

    @BindView(R.id.info_container)
    protected View mErrorContainerView;

    @BindView(R.id.action)
    protected Button mRetryBtn;

    /**
     * Kept so that the next clearState can cancel the alert opened by showAlertDialog.
     */
    private Dialog alertDialog;

    private Toast toast;
    private ProgressDialogFragment progressDialog;

    protected abstract void onRetry();

    /**
     * Used by showErrorWithRetry, so subclasses only implement onRetry instead of passing a
     * listener.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onRetry();
        }
    };

    /**
     * Bound to the alert's OK button. Cancelling, rather than dismissing, makes the dialog fire
     * the OnCancelListener given to showAlertDialog.
     */
    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (getActivity() != null) {
                dialog.cancel();
            }
        }
    };

    @Override
    public void showLoading() {
        clearState();
        if (mWaitingProgressBar != null) {
            mWaitingProgressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        if (mWaitingProgressBar != null) {
            mWaitingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message, View.OnClickListener retryClickListener) {
        clearState();
        // Only the container is checked. The message text and the retry button are expected to be
        // bound together with it.
        if (mErrorContainerView != null) {
            mErrorMessageTv.setText(message);
            // A null listener means no retry is offered, so the button is hidden.
            if (retryClickListener != null) {
                mRetryBtn.setOnClickListener(retryClickListener);
                mRetryBtn.setVisibility(View.VISIBLE);
            } else {
                mRetryBtn.setVisibility(View.GONE);
            }
            mErrorContainerView.setVisibility(View.VISIBLE);
        }

    }

    public void showErrorWithRetry(String message) {
        showError(message, retryListener);
    }

    public void hideError() {
        if (mErrorContainerView != null) {
            // Removes the listener so the next showError does not start with the previous retry
            // action attached.
            mRetryBtn.setOnClickListener(null);
            mErrorContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearState() {
        hideError();
        hideLoading();
        hideProgress();
        dismissAlertDialog();
    }

    @Override
    public void showToast(String message) {
        clearState();
        if (getActivity() != null) {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void showAlertDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        clearState();
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, this.cancelListener);
            if (cancelListener != null) {
                builder.setOnCancelListener(cancelListener);
            }
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    public void showAlert(String message) {
        showAlertDialog(message, null);
    }

    public void dismissAlertDialog() {
        // Cancelling here also runs any OnCancelListener passed to showAlertDialog, so replacing
        // an alert with another state triggers that listener.
        if (getActivity() != null && alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
        // Reset even when nothing was showing, so the next call never sees an old reference.
        alertDialog = null;
    }

    @Override
    public void showProgress(boolean isCancelable) {
        clearState();
        if (getActivity() != null) {
            // newInstance shows the dialog itself. The reference is kept only so that hideProgress
            // can dismiss it.
            progressDialog = ProgressDialogFragment.newInstance(getFragmentManager(), R.string.please_wait, R.string.loading, isCancelable);
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }


}
