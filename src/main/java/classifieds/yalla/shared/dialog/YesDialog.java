/*
 * Single-button alert dialog whose title, optional message and button label are string resource
 * ids kept in the fragment arguments. Pressing the button sends true as the result under the
 * dialog id.
 */
package classifieds.yalla.shared.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;

public class YesDialog extends BaseDialogFragment {


    public static YesDialog newInstance(Serializable dlgId, int yesMsgId,
                                        int title, int message) {
        Bundle args = BaseDialogFragment.createArguments(dlgId);
        args.putInt("message", message);
        args.putInt("title", title);
        args.putInt("yes", yesMsgId);

        YesDialog yesDlg = new YesDialog();
        yesDlg.setArguments(args);
        return yesDlg;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setTitle(getArguments().getInt("title"));
        b.setPositiveButton(getArguments().getInt("yes"), this::onYesClicked);
        // A message id of -1 means no message. Any other value, including 0, is used as a resource
        // id.
        if (getArguments().getInt("message") != -1)
            b.setMessage(getArguments().getInt("message"));

        return b.create();
    }


    /**
     * The click position is ignored because only one button is set.
     */
    void onYesClicked(DialogInterface di, int position) {
        sendYes();
    }

    @Override
    public void onShown() {

    }

    void sendYes() {
        sendResult(getDialogId(), true);
    }


}
