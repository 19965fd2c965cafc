/*
 * Lets the user report one ad by choosing a reason from a checkable list and writing an optional
 * description. Row clicks and the submit button call the presenter, passing the tapped reason or
 * the current text. The presenter answers through the AdComplaintView methods, which check or
 * uncheck rows, show or hide the description section, show errors or open a thank-you dialog.
 * Pressing OK in that dialog finishes the activity. A RESULT_OK activity result for request code
 * 106 resubmits the text. The ad id travels from newInstance's arguments into the presenter in
 * providePresenter.
 */
package classifieds.yalla.features.complaint.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.shared.dialog.ThankYouDialog;
import classifieds.yalla.shared.fragment.DialogResultListener;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.messages.MessageDisplayer;
import classifieds.yalla.shared.ti_base.BaseMvpUIEventFragment;
import classifieds.yalla.shared.util.Pair;
import classifieds.yalla.shared.widget.DividerItemDecoration;

import com.lalafo.R;
import com.pedrogomez.renderers.RendererBuilder;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class AdComplaintFragment extends BaseMvpUIEventFragment implements AdComplaintView, DialogResultListener {

    /**
     * The hosting activity uses this as the fragment's tag.
     */
    public static final String TAG = AdComplaintFragment.class.getSimpleName();

    public enum DialogRequest {
        THANK_YOU_FOR_AD_COMPLAINT
    }

    @Inject Provider<AdComplaintPresenter> presenterProvider;
    @Inject MessageDisplayer messages;
    /**
     * Used both to register this fragment for dialog results and to show the thank-you dialog.
     */
    @Inject ActivityHelper dialogManager;

    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.submit) View report;
    @BindView(R.id.message) EditText msgEdit;
    @BindView(R.id.bottom_container) View descriptionContainer;
    @BindView(R.id.desc_title) TextView descTitle;

    AdComplaintAdapter adapter;

    public static AdComplaintFragment newInstance(long adId) {
        AdComplaintFragment fragment = new AdComplaintFragment();
        Bundle args = new Bundle();
        args.putLong("ad_id", adId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialiseInjector(Context context) {
        // The component is looked up from getContext() rather than from the context parameter.
        App.getComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_complaint;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        report.setOnClickListener(this::onSubmitClicked);
        // Nested scrolling is turned off, so the list does not run its own nested scroll inside
        // its parent.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new DividerItemDecoration(getActivity()));

        // Each row's click callback passes that row's ComplaintReason to onReasonClicked.
        RendererBuilder<ComplaintReasonItem> renderer = new RendererBuilder<>(new AdComplaintReasonItemRenderer(this::onReasonClicked));
        adapter = new AdComplaintAdapter(renderer);
        list.setAdapter(adapter);
    }

    /**
     * The field's current text is passed as is, even when empty.
     */
    void onSubmitClicked(View view) {
        ((AdComplaintPresenter) getPresenter()).submit(getDescription());
    }

    void onReasonClicked(ComplaintReason reason) {
        ((AdComplaintPresenter) getPresenter()).selectReason(reason);
    }

    private String getDescription() {
        return msgEdit.getText().toString();
    }

    @Override
    public AdComplaintPresenter providePresenter() {
        AdComplaintPresenter mPresenter = presenterProvider.get();
        // The ad id is set before the presenter is returned, so it is present from the start.
        mPresenter.setAdId(getAdId());
        return mPresenter;
    }

    private long getAdId() {
        // getLong returns 0 when the key is absent.
        return getArguments().getLong("ad_id");
    }

    @Override
    public void showDescriptionTitle(int resId) {
        // Setting the title also reveals the description section; clearInput hides it again.
        descTitle.setText(resId);
        descriptionContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearInput() {
        // Empties the text and hides the section together.
        msgEdit.setText("");
        descriptionContainer.setVisibility(View.GONE);
    }

    @Override
    public void focusInput() {
        msgEdit.requestFocus();
    }

    @Override
    public void showReasons(List<ComplaintReason> reasons) {
        adapter.setItems(reasons);
    }

    @Override
    public void setReasonChecked(ComplaintReason reason) {
        // indexOf returns -1 when the reason is not listed, and nothing changes in that case. The
        // item's flag is changed in place, and only that row is redrawn so the renderer picks up
        // the new state.
        int position = adapter.indexOf(reason);
        if (position != -1) {
            ComplaintReasonItem element = (ComplaintReasonItem) adapter.getItem(position);
            element.setChecked(true);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setReasonUnchecked(ComplaintReason reason) {
        // Mirror of setReasonChecked: it clears the flag and redraws only the matching row.
        int position = adapter.indexOf(reason);
        if (position != -1) {
            ComplaintReasonItem element = (ComplaintReasonItem) adapter.getItem(position);
            element.setChecked(false);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void subscribeToDialogs() {
        // Passes this fragment, a DialogResultListener, to the dialog helper.
        dialogManager.subscribe(this);
    }

    @Override
    public void showTooShortError() {
        messages.showMessage(R.string.ad_complaint_too_short_description_error);
    }

    @Override
    public void showTooLongError() {
        messages.showMessage(R.string.ad_complaint_too_long_description_error);
    }

    @Override
    public void showInvalidUserInfoError() {
        messages.showMessage(R.string.ad_complaint_invalid_user_info_error);
    }

    @Override
    public void showThankYouDialog() {
        // The dialog's answer comes back tagged THANK_YOU_FOR_AD_COMPLAINT.
        dialogManager.showThankYouDialog(getChildFragmentManager(), DialogRequest.THANK_YOU_FOR_AD_COMPLAINT,
                getString(R.string.ad_complaint_title), getString(R.string.ad_complaint_thank_you_msg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 106 with RESULT_OK resubmits the current text; other codes or
            // cancelled results do nothing.
            case 106:
                if (resultCode == Activity.RESULT_OK) {
                    ((AdComplaintPresenter) getPresenter()).resubmit(getDescription());
                }
                break;
        }
    }

    @Override
    public void onDialogResult(Serializable actionId, Serializable result) {
        // Every actionId is cast to this fragment's DialogRequest. The thank-you result must be a
        // Pair whose first element is a DialogAction; only OK closes the host activity.
        DialogRequest dr = (DialogRequest) actionId;
        switch (dr) {
            case THANK_YOU_FOR_AD_COMPLAINT:
                ThankYouDialog.DialogAction da = (ThankYouDialog.DialogAction) ((Pair) result).first;
                switch (da) {
                    case OK:
                        getActivity().finish();
                        break;
                }
                break;
        }
    }
}
