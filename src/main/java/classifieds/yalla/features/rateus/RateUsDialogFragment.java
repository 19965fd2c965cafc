/*
 * Shows a star-rating dialog that cannot be cancelled, and routes the result. Each rating change
 * is tracked by star count. A rating under 4 then sends the host to the feedback flow with the
 * truncated star count, while 4 or more opens the store page and records that rating is done. The
 * dialog closes either way. The cancel button also records rating as done, through the preference
 * store and the presenter, before dismissing.
 */
package classifieds.yalla.features.rateus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.app.App;
import classifieds.yalla.shared.util.Pair;
import classifieds.yalla.shared.dialog.BaseDialogFragment;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.preferences.AppPreferenceManager;

import com.lalafo.R;

import java.io.Serializable;

import javax.inject.Inject;

public class RateUsDialogFragment extends BaseDialogFragment {

    public static final String TAG = RateUsDialogFragment.class.getSimpleName();

    @Inject RateUsPresenter presenter;
    @Inject RatingActions ratingActions;
    @Inject ActivityHelper analytics;
    @Inject AppPreferenceManager ratingStorage;

    @BindView(R.id.rating_bar) RatingBar ratingBar;
    @BindView(R.id.negative_btn) Button cancelBtn;

    public static RateUsDialogFragment newInstance(Serializable dialogId) {
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_ID", dialogId);

        RateUsDialogFragment dialogFragment = new RateUsDialogFragment();
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AllDialogTheme);
        // Back presses and outside taps do not close the dialog, so only the cancel button or a
        // rating ends it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_us, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelBtn.setOnClickListener(this::onCancelClicked);
        ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);
    }

    void onCancelClicked(View v) {
        ratingActions.trackCancel();
        markRatingDone();
        dismiss();
    }

    void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float is truncated, so a value such as 3.5 is tracked as 3, while isLowRating still
        // sees 3.5 and the feedback form receives 3. The fromUser flag is not checked, so any
        // rating change runs this path.
        handleRating((int) rating);
        // Low ratings lead to the feedback form, higher ones to the store page
        if (isLowRating(rating)) {
            navigate(getHostActivity(), Pair.of(RateUsAction.OPEN_FEEDBACK, (int) rating));
        } else {
            navigate(getHostActivity(), Pair.<RateUsAction, Object>of(RateUsAction.OPEN_GOOGLE_PLAY, null));
            // Only the store branch marks rating as done. After a low rating the done flag is left
            // unset here.
            markRatingDone();
        }
        closeDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        ratingActions.trackShown();
    }

    private void handleRating(int rating) {
        // Values outside 1 to 5, such as 0, hit the default and track nothing.
        switch (rating) {
            case 1:
                ratingActions.trackOneStar();
                break;
            case 2:
                ratingActions.trackTwoStars();
                break;
            case 3:
                ratingActions.trackThreeStars();
                break;
            case 4:
                ratingActions.trackFourStars();
                break;
            case 5:
                ratingActions.trackFiveStars();
                break;
            default:
                break;
        }
    }

    private boolean isLowRating(float rating) {
        return rating < 4;
    }

    /**
     * Shared by the cancel path and the high-rating branch. It both sets the stored flag and
     * notifies the presenter.
     */
    private void markRatingDone() {
        ratingStorage.setRatingDone();
        presenter.onRated();
    }

    @Override
    public void injectDependencies() {
        App.getComponent(getContext()).inject(this);
    }

    public enum RateUsAction {
        OPEN_FEEDBACK, OPEN_GOOGLE_PLAY
    }
}
