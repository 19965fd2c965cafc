/*
 * Shows a confirmation dialog after an ad is posted, with share buttons and an OK button.
 * newInstance stores the ad id and the dialog id in the arguments. onViewCreated reads the ad id
 * back and shows only the share targets that ShareOptions enables, or hides the whole row when
 * sharing is off. Each click is reported through sendResult as a Pair of a DialogAction and a
 * payload; sharing leaves the dialog open, while OK also closes it.
 */
package classifieds.yalla.features.ad.posting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import classifieds.yalla.app.App;
import classifieds.yalla.shared.tuple.Pair;
import classifieds.yalla.shared.dialog.BaseDialogFragment;
import classifieds.yalla.shared.utils.ShareOptions;

import com.lalafo.R;

import java.io.Serializable;

import javax.inject.Inject;

public class AdPostedPageDialog extends BaseDialogFragment {

    public static AdPostedPageDialog newInstance(Serializable dialogId, long adid) {
        Bundle bundle = new Bundle();
        bundle.putLong("AD_ID", adid);
        bundle.putSerializable("DIALOG_ID", dialogId);
        AdPostedPageDialog fragment = new AdPostedPageDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Inject
    ShareOptions shareOptions;

    @BindView(R.id.whatsapp)
    View whatsApp;
    @BindView(R.id.viber)
    View viber;
    @BindView(R.id.messenger)
    View messenger;
    @BindView(R.id.fb)
    View fb;
    @BindView(R.id.twitter)
    View twitter;
    @BindView(R.id.share_container)
    LinearLayout shareContainer;

    private long adId;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setStyle(STYLE_NO_TITLE, R.style.AllDialogTheme);
        // The dialog is not cancelable, so a back press or an outside tap does not dismiss it and
        // OK is the way out.
        setCancelable(false);
    }

    @Override
    public void inject() {
        App.getComponent(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_ad_posted_page, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ad id defaults to 0 when the argument is missing.
        adId = getArguments().getLong("AD_ID", 0);
        ButterKnife.bind(this, view);
        // With sharing on, each button is shown or hidden on its own flag; the container is hidden
        // only when sharing as a whole is off.
        if (shareOptions.isShareEnabled()) {
            messenger.setVisibility(shareOptions.isMessengerEnabled() ? View.VISIBLE : View.GONE);
            fb.setVisibility(shareOptions.isFacebookEnabled() ? View.VISIBLE : View.GONE);
            twitter.setVisibility(shareOptions.isTwitterEnabled() ? View.VISIBLE : View.GONE);
            whatsApp.setVisibility(shareOptions.isWhatsAppEnabled() ? View.VISIBLE : View.GONE);
            viber.setVisibility(shareOptions.isViberEnabled() ? View.VISIBLE : View.GONE);
        } else {
            shareContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.messenger)
    void shareMessenger(){
        share(2);
    }

    @OnClick(R.id.fb)
    void shareFb(){
        share(4);
    }

    @OnClick(R.id.whatsapp)
    void shareWhatsapp(){
        share(1);
    }

    @OnClick(R.id.viber)
    void shareViber(){
        share(3);
    }

    @OnClick(R.id.twitter)
    void shareTwitter(){
        share(5);
    }

    @OnClick(R.id.ok)
    void ok(){
        // OK sends no payload, only the action.
        sendResult(getDialogId(), Pair.of(DialogAction.OK, null));
        closeDialog();
    }

    /**
     * The payload pairs the ad id with a channel code: 1 WhatsApp, 2 Messenger, 3 Viber, 4
     * Facebook, 5 Twitter.
     */
    private void share(int shareType) {
        sendResult(getDialogId(), Pair.of(DialogAction.SHARE, Pair.of(adId,shareType)));
    }

    public enum DialogAction {
        SHARE, OK,
    }

}
