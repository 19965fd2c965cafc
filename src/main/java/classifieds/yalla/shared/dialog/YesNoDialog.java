/*
 * Two-button alert dialog built from string resource ids stored in the fragment arguments. The
 * positive button sends true and the negative button sends false under the dialog id, so callers
 * tell the answers apart by the Boolean alone.
 */
package classifieds.yalla.shared.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;

public class YesNoDialog extends BaseDialogFragment {


    public static YesNoDialog newInstance(Serializable dlgId, int title,
                                          int positiveMsgId, int negativeMsgId) {

     // Passes -1 as the message, so onCreateDialog leaves out the body and shows only the title
     // and the buttons.
     return   newInstance(dlgId,title,-1, positiveMsgId,negativeMsgId);
    }


    public static YesNoDialog newInstance(Serializable dlgId, int title,
                                          int message, int positiveMsgId, int negativeMsgId) {
        Bundle args = BaseDialogFragment.createArguments(dlgId);
        args.putInt("title", title);
        args.putInt("message", message);
        args.putInt("yes", positiveMsgId);
        args.putInt("no", negativeMsgId);

        YesNoDialog yesNoDlg = new YesNoDialog();
        yesNoDlg.setArguments(args);
        return yesNoDlg;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle(getArguments().getInt("title"));

        // Read once into a local because it is both checked and used. -1 is the no-message marker.
        int message = getArguments().getInt("message");

        if (message != -1) b.setMessage(message);
        b.setPositiveButton(getArguments().getInt("yes"), this::onYesClicked);
        b.setNegativeButton(getArguments().getInt("no"), this::onNoClicked);

        return b.create();
    }


    /**
     * Both click handlers ignore the index, since each is bound to exactly one button.
     */
    void onYesClicked(DialogInterface di, int i) {
        sendYes();
    }

    void onNoClicked(DialogInterface di, int i) {
        sendNo();
    }

    @Override
    public void onShown() {

    }

    private void sendYes() {
        sendResult(getDialogId(), true);
    }

    private void sendNo() {
        sendResult(getDialogId(), false);
    }

}
