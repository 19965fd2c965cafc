/*
 * Non-cancelable confirmation dialog that shows a title and message passed as plain strings and
 * reports which ad it concerned. newInstance stores the strings, the dialog id and the ad id in
 * the arguments. onCreateView inflates the layout, binds the views with ButterKnife and fills
 * them. Pressing OK sends an OK action paired with the ad id, then dismisses the dialog.
 */
package classifieds.yalla.shared.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.shared.util.Pair;

import com.lalafo.R;

import java.io.Serializable;

public class ThankYouDialog extends BaseDialogFragment {


    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.message_tv)
    TextView messageTv;

    @BindView(R.id.positive_btn)
    Button okBtn;


    public static ThankYouDialog newInstance(Serializable dialogId, String title, String message, long id) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putSerializable("DIALOG_ID", dialogId);
        args.putLong("ad_id", id);

        ThankYouDialog dlg = new ThankYouDialog();
        dlg.setArguments(args);
        return dlg;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AllDialogTheme);
        // With cancel disabled, back press and outside taps do nothing, so the OK button is the
        // way to close the dialog from the UI.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_thank_you, container, false);
        // Binding must come before the text views are used below; until then the fields are null.
        ButterKnife.bind(this, root);
        titleTv.setText(getArguments().getString("title"));
        messageTv.setText(getArguments().getString("message"));
        okBtn.setOnClickListener(this::onOkClicked);
        return root;
    }

    void onOkClicked(View v) {
        // The ad id is read back from the arguments, which are kept when the fragment is
        // re-created. A missing key reads as 0.
        sendResult(getDialogId(), Pair.create(DialogAction.OK, getArguments().getLong("ad_id")));
        dismissDialog();
    }

    @Override
    public void onShown() {

    }


    public enum DialogAction {
        OK
    }

}
