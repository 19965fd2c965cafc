/*
 * Shows an ad's title, image and price with a buy button, and acts as the view for
 * PaymentsPresenter. Button clicks go to the presenter, which drives the screen back through the
 * PaymentsView callbacks. createPresenter gives the presenter the injected payment processor and
 * either the Ad or only its id. Purchases run through that processor against the host activity,
 * which passes the results back to onActivityResult here. A failed validation shows a dialog, and
 * its positive answer asks the presenter to retry.
 */
package classifieds.yalla.features.payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import classifieds.yalla.features.image.loader.AdImageLoader;
import classifieds.yalla.features.payment.billing.PaymentProcessor;
import classifieds.yalla.features.payment.widget.PaymentButton;
import ads2.Ad;
import classifieds.yalla.shared.dialog.YesDialog;
import classifieds.yalla.shared.fragment.DialogResultListener;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.utils.ProgressDialogs;
import classifieds.yalla.shared.utils.StringUtils;
import classifieds.yalla.shared.ti_base.BaseMvpFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Provider;

public class PaymentsFragment extends BaseMvpFragment<PaymentsPresenter, PaymentsView> implements PaymentsView,
    DialogResultListener {
    /**
     * Identifies the validation dialog: its name is the dialog's tag, and onDialogResult compares
     * against this key.
     */
    private enum DialogAction {
        VALIDATION_FAILED
    }

    /**
     * PaymentsActivity uses this tag to find the fragment again after recreation.
     */
    public static final String TAG = PaymentsFragment.class.getSimpleName();

    /**
     * The "ad" and "ad_id" argument keys must match the keys createPresenter reads.
     */
    public static PaymentsFragment newInstance(Ad ad) {
        Bundle args = new Bundle();
        args.putParcelable("ad", ad);
        PaymentsFragment fragment = new PaymentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PaymentsFragment newInstance(long adId) {
        Bundle args = new Bundle();
        args.putLong("ad_id", adId);
        PaymentsFragment fragment = new PaymentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject Provider<PaymentsPresenter> presenterProvider;
    @Inject PaymentProcessor paymentProcessor;
    @Inject ActivityHelper paymentNavigator;
    @Inject AdImageLoader imageLoader;

    @BindView(R.id.image) SimpleDraweeView titleImg;
    @BindView(R.id.price) TextView priceTv;
    @BindView(R.id.title) TextView titleTv;
    @BindView(R.id.vip_container) LinearLayout vipContainer;
    @BindView(R.id.google_payment_unavailable) TextView googlePaymentUnavailable;
    @BindView(R.id.buy_vip_btn) PaymentButton buyVipBtn;
    private ProgressDialog progressDialog;

    @Override protected void initialiseInjector(Context context) {
        getComponent().inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_payments;
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        // Created once per view setup and reused by showProgress and hideProgress.
        progressDialog = ProgressDialogs.create(getContext(), getString(R.string.please_wait), getString(R.string.loading));
        buyVipBtn.setOnClickListener(this::onBuyClick);
    }

    void onBuyClick(View view) {
        getPresenter().onBuyClicked();
    }

    @Override public PaymentsPresenter createPresenter() {
        PaymentsPresenter presenter = presenterProvider.get();
        presenter.setPaymentProcessor(paymentProcessor);
        // Without an Ad argument the presenter works from the id alone; if "ad_id" is missing too,
        // getLong yields 0.
        Ad ad = getArguments().getParcelable("ad");
        if (ad != null) {
            presenter.setAd(ad);
        } else {
            presenter.setLoadById(true);
            presenter.setAdId(getArguments().getLong("ad_id"));
        }
        return presenter;
    }

    @Override public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override public void showPaymentUnavailable() {
        // INVISIBLE keeps the buy area's layout space while the unavailable notice is shown.
        vipContainer.setVisibility(View.INVISIBLE);
        googlePaymentUnavailable.setVisibility(View.VISIBLE);
    }

    @Override public void showValidationError() {
        YesDialog validationErrorDialog = YesDialog.newInstance(DialogAction.VALIDATION_FAILED, R.string.payment_contact_us,
            R.string.payment_oops,
            R.string.payment_validation_failed);
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through its
        // button, which reports back to onDialogResult.
        validationErrorDialog.setCancelable(false);
        validationErrorDialog.show(getChildFragmentManager(), DialogAction.VALIDATION_FAILED.name());
    }

    @Override public void setBuyButtonText(String price) {
        buyVipBtn.setText(getString(R.string.payment_order_for, price));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor gets the first chance at each result, and only results it does not handle
        // reach the default handling.
        if (!paymentProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onDestroy() {
        // The processor is released when the fragment is destroyed.
        paymentProcessor.release();
        super.onDestroy();
    }

    @Override public void startPurchase(String sku) {
        // Launched with the host activity, which forwards the result back to onActivityResult
        // here.
        paymentProcessor.purchase(getActivity(), sku);
    }

    @Override public void setTitle(String title) {
        titleTv.setText(title);
        // Visibility follows the text just set: an empty title hides the view (GONE), and any text
        // shows it.
        titleTv.setVisibility(StringUtils.isEmpty(titleTv.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override public void setTitleImage(String imgUrl) {
        imageLoader.load(titleImg, imgUrl);
    }

    @Override public void setPrice(String price) {
        priceTv.setText(price);
        // Same rule as setTitle: an empty price hides the view.
        priceTv.setVisibility(StringUtils.isEmpty(priceTv.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override public void showBuyProgress() {
        buyVipBtn.showProgress();
    }

    @Override public void hideBuyProgress() {
        buyVipBtn.hideProgress();
    }

    @Override public void showProgress() {
        ProgressDialogs.show(progressDialog);
    }

    @Override public void hideProgress() {
        ProgressDialogs.dismiss(progressDialog);
    }

    @Override public void onPaymentSuccess(long adId, long feeId) {
        // Reports the paid ad and fee ids through the navigator, then closes the host activity.
        paymentNavigator.notifyPaymentSuccess(getContext(), adId, feeId);
        getActivity().finish();
    }

    @Override public void closeScreen() {
        getActivity().finish();
    }

    @Override public void onDialogResult(Serializable action, Serializable result) {
        if (action == DialogAction.VALIDATION_FAILED) {
            // Only a true result retries; any other answer leaves the screen as it is.
            if ((Boolean) result) {
                getPresenter().retryValidation();
            }
        }
    }
}
