/*
 * Collects a written comment after a low rating and hands it, with the rating from the arguments,
 * to the presenter. In onCreate the fragment injects itself and starts the presenter. It attaches
 * itself as the view once the layout is bound, and calls presenter.onDestroy in onDestroyView. In
 * between, the presenter drives it through showProgress, hideProgress, showEmptyError,
 * showThankYou and dismissDialog. Back presses and outside taps cannot close the dialog.
 */
package classifieds.yalla.features.rateus.negativefeedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.app.App;
import classifieds.yalla.shared.dialog.BaseDialogFragment;
import classifieds.yalla.shared.ui.MessageDisplayer;

import com.lalafo.R;

import java.io.Serializable;

import javax.inject.Inject;

public class NegativeFeedbackDialogFragment extends BaseDialogFragment implements NegativeFeedbackView {

    @Inject NegativeFeedbackPresenter presenter;
    @Inject MessageDisplayer toaster;

    @BindView(R.id.feedback_et) EditText feedbackEt;
    @BindView(R.id.content) LinearLayout content;
    @BindView(R.id.progress_bar) FrameLayout progressBar;
    @BindView(R.id.negative_btn) Button cancelBtn;
    @BindView(R.id.positive_btn) Button sendBtn;

    public static NegativeFeedbackDialogFragment newInstance(Serializable dialogId, int rating) {
        Bundle args = new Bundle();
        args.putInt("rating", rating);
        args.putSerializable("DIALOG_ID", dialogId);

        NegativeFeedbackDialogFragment dialogFragment = new NegativeFeedbackDialogFragment();
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before presenter.onCreate(), because presenter is an injected field and is
        // null until this runs.
        injectDependencies();
        presenter.onCreate();
        setStyle(STYLE_NO_TITLE, R.style.AllDialogTheme);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_negative_feedback, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached only after ButterKnife.bind in onCreateView, so presenter callbacks find the
        // views already set.
        presenter.attachView(this);
        cancelBtn.setText(R.string.cancel);
        sendBtn.setText(R.string.send);

        cancelBtn.setOnClickListener(this::onCancelClicked);
        sendBtn.setOnClickListener(this::onSubmitClicked);
    }

    void onCancelClicked(View view) {
        presenter.cancelFeedback();
    }

    void onSubmitClicked(View view) {
        String comment = feedbackEt.getText().toString();
        // The raw text, possibly empty, goes to the presenter. getInt gives 0 if "rating" was
        // never put in the arguments.
        presenter.submitFeedback(comment, getArguments().getInt("rating"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public void injectDependencies() {
        App.getComponent(getContext()).inject(this);
    }

    @Override
    public void dismissDialog() {
        closeDialog();
    }

    @Override
    public void showThankYou() {
        navigate(getHostActivity(), FeedbackMessage.SHOW_THANK_YOU_FOR_FEEDBACK);
        closeDialog();
    }

    @Override
    public void showProgress() {
        // INVISIBLE rather than GONE keeps the content's space in the layout, so the dialog does
        // not resize while loading.
        content.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        content.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmptyError() {
        // Only a message is shown. The dialog stays open so the user can still type a comment.
        toaster.showMessage(R.string.negative_feedback_empty_error);
    }

    public enum FeedbackMessage {
        SHOW_THANK_YOU_FOR_FEEDBACK
    }
}
