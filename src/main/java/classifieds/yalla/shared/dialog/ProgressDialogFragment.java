/*
 * Shows a modal, indeterminate spinner dialog whose title and message come from string resource
 * ids. newInstance packs the ids and the cancelable flag into the arguments and shows the fragment
 * right away. onCreateDialog reads the arguments back to build the platform ProgressDialog.
 */
package classifieds.yalla.shared.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class ProgressDialogFragment extends BaseDialogFragment {

    private static final String TAG = ProgressDialogFragment.class.getSimpleName();

    /**
     * Статичный фабричный метод, для создания отдельных экземпляров
     */
    public static ProgressDialogFragment newInstance(FragmentManager fragmentManager, int titleRes, int messageId, boolean isCancelable) {
        ProgressDialogFragment progressDlgFrg = new ProgressDialogFragment();
        Bundle args = BaseDialogFragment.createArguments(DialogType.PROGRESS);
        args.putInt("title", titleRes);
        args.putInt("message", messageId);
        args.putBoolean("is_cancelable", isCancelable);
        progressDlgFrg.setArguments(args);
        // The fragment is shown immediately under TAG. The caller gets back an already visible
        // dialog and keeps the reference only to dismiss it later.
        progressDlgFrg.showDialog(fragmentManager, TAG);
        return progressDlgFrg;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void dismissDialog() {
        // Allows the dismissal even after the host has saved its state, where a plain dismiss()
        // would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        // The flag is set on the fragment, which decides whether back press or an outside touch
        // can close the dialog.
        setCancelable(getArguments().getBoolean("is_cancelable"));
        progressDialog.setTitle(getArguments().getInt("title"));
        progressDialog.setMessage(getString(getArguments().getInt("message")));
        return progressDialog;
    }

    private enum DialogType {
        PROGRESS
    }

}
