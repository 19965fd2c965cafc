/*
 * Shows a single ad as the passive view of AdPagePresenter. The presenter is built from the
 * fragment arguments. Clicks, menu events, dialog results and activity results are forwarded to
 * it, and it answers by calling the show and hide methods here. Menu items are captured in
 * onCreateOptionsMenu, and their visibility is set afterwards by the presenter. The two bottom
 * action bars are inflated lazily from ViewStubs. A child fragment is attached below the images:
 * the ad's fields when the current user owns the ad, otherwise similar ads.
 */
package classifieds.yalla.features.ad.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.app.App;
import classifieds.yalla.features.images.loader.AdImageLoader;
import classifieds.yalla.features.ad.page.fields.AdPageFieldsFragment;
import classifieds.yalla.features.ad.page.similar.SimilarAdsFragment;
import classifieds.yalla.features.ad.page.widget.AddToFavoritesButton;
import classifieds.yalla.model.Image;
import ads2.Ad;
import classifieds.yalla.model.users.UserManager;
import classifieds.yalla.shared.dialog.FeedbackDialogs;
import classifieds.yalla.shared.dialog.YesNoDialog;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.fragment.DialogResultListener;
import classifieds.yalla.shared.ti_base.BaseMvpUIEventFragment;
import classifieds.yalla.shared.widget.ViewPager;

import com.lalafo.R;
import com.viewpagerindicator.CirclePageIndicator;

import net.grandcentrix.thirtyinch.TiPresenter;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Implements DialogResultListener so that the rate-us chain and the deactivation confirmation,
 * shown in the child fragment manager, report back through onDialogResult.
 */
public class AdPageFragment extends BaseMvpUIEventFragment implements AdPageView, DialogResultListener {

    public static final String TAG = AdPageFragment.class.getSimpleName();

    /**
     * Each get() supplies the presenter that handleDeepLink configures, so the ad arguments are
     * applied to whichever instance it returns.
     */
    @Inject Provider<AdPagePresenter> presenterProvider;
    @Inject ActivityHelper router;
    @Inject AdImageLoader imageLoader;
    @Inject UserManager userManager;
    @Inject FeedbackDialogs feedbackDialogs;

    @BindView(R.id.image_pager) ViewPager imageViewPager;
    @BindView(R.id.indicator) CirclePageIndicator pageIndicator;
    @BindView(R.id.free_push) View freePushAction;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.bottom_actions_stub) ViewStub bottomActionsStub;
    @BindView(R.id.my_ad_bottom_actions_stub) ViewStub myAdBottomActionsStub;

    /**
     * These stay null until ensureBottomActionsInflated or ensureMyAdBottomActionsInflated runs,
     * which is why the hide methods check for null first.
     */
    private View bottomActions;
    private View smsButton;
    private View messageButton;
    private View callButton;
    private AddToFavoritesButton favoritesButton;
    private View myAdBottomActions;
    private View deactivateButton;
    private View sellFasterButton;
    private ImagePagerAdapter imagesAdapter;

    /**
     * These are null until onCreateOptionsMenu has run, so the show and hide item methods rely on
     * the menu already being created.
     */
    private MenuItem shareMenuItem;
    private MenuItem editMenuItem;
    private MenuItem favoritesMenuItem;
    private MenuItem complaintMenuItem;

    @Override
    public TiPresenter createPresenter() {
        // Presenter creation is delegated so the same argument reading can be called directly
        // through the public handleDeepLink.
        return handleDeepLink();
    }

    /**
     * The keys "ad" and "is_open_from_chat" must match the ones read in handleDeepLink and
     * initViews.
     */
    public static AdPageFragment newInstance(Ad ad, boolean isOpenFromChat) {
        AdPageFragment fragment = new AdPageFragment();
        Bundle args = new Bundle();
        args.putParcelable("ad", ad);
        args.putBoolean("is_open_from_chat", isOpenFromChat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.component(context).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment receives no onCreateOptionsMenu or onPrepareOptionsMenu
        // callbacks, and the menu item fields stay null.
        setHasOptionsMenu(true);
    }

    /**
     * Requires arguments set through newInstance; when "is_open_from_chat" is absent the flag
     * defaults to false.
     */
    public AdPagePresenter handleDeepLink() {
        AdPagePresenter presenter = presenterProvider.get();
        presenter.setAd((Ad) getArguments().getParcelable("ad"));
        presenter.setOpenFromChat(getArguments().getBoolean("is_open_from_chat", false));
        return presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_ad_page, menu);
        shareMenuItem = menu.findItem(R.id.action_share);
        editMenuItem = menu.findItem(R.id.action_edit);
        favoritesMenuItem = menu.findItem(R.id.action_add_to_favorites);
        complaintMenuItem = menu.findItem(R.id.action_complaint);
        // The favorites item uses a custom action view, so its taps reach this listener instead of
        // onOptionsItemSelected; that is why the switch below has no favorites case. The
        // presenter's onMenuCreated is called only after all four items are captured.
        favoritesButton = (AddToFavoritesButton) favoritesMenuItem.getActionView();
        favoritesButton.setOnClickListener(this::onFavoritesClick);
        ((AdPagePresenter) getPresenter()).onMenuCreated();
    }

    void onFavoritesClick(View view) {
        ((AdPagePresenter) getPresenter()).onFavoritesClick();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The presenter re-evaluates the items every time the menu is prepared, including after
        // refreshOptionsMenu invalidates it.
        super.onPrepareOptionsMenu(menu);
        ((AdPagePresenter) getPresenter()).onPrepareMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected;
        // Returns true for the three handled items and leaves any other id, such as the home
        // button, to the superclass.
        switch (item.getItemId()) {
            case R.id.action_share:
                ((AdPagePresenter) getPresenter()).onShareMenuClicked();
                isSelected = true;
                break;
            case R.id.action_edit:
                ((AdPagePresenter) getPresenter()).onEditMenuClicked();
                isSelected = true;
                break;
            case R.id.action_complaint:
                ((AdPagePresenter) getPresenter()).onComplaintMenuClicked();
                isSelected = true;
                break;
            default:
                isSelected = super.onOptionsItemSelected(item);
        }
        return isSelected;
    }

    @Override
    public void showRateUs() {
        router.showDialog(getChildFragmentManager(), PageDialogType.RATE_US);
    }

    @Override
    public void showPaymentThanks() {
        router.showDialog(getChildFragmentManager(), PageDialogType.THANK_YOU_STANDARD_PAYMENT,
                getString(R.string.payment_thanks_for_payment), getString(R.string.payment_feature_will_be_activated_soon));
    }

    @Override
    public void showSupportThanks(long ticketId) {
        router.showDialog(getChildFragmentManager(), PageDialogType.THANK_YOU_SUPPORT,
                getString(R.string.payment_thanks_for_payment), getString(R.string.payment_we_will_contact_soon), ticketId);
    }

    @Override
    public void showSellerProfile(long userId) {
        router.showSellerProfile(getActivity(), userId);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void showShareMessage(String shareMsg) {
        // The share message is substituted into the resource template, and the resulting long
        // toast is centered on screen.
        String toastMsg = String.format(getString(R.string.tell_about_app), shareMsg);
        Toast toast = Toast.makeText(getApp(), toastMsg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showImages(List<Image> images) {
        // Every call builds a new adapter, replacing all pages. The adapter reports the selected
        // page back through onImagePageSelected.
        imagesAdapter = new ImagePagerAdapter(getActivity(), images, imageLoader, this::onImagePageSelected);
        imageViewPager.setAdapter(imagesAdapter);
    }

    void onImagePageSelected(Integer position) {
        ((AdPagePresenter) getPresenter()).onImagePageSelected(position);
    }

    @Override
    public void showPageIndicator() {
        // The indicator is attached to the pager before it is shown, so it reflects the adapter
        // that is current at that moment.
        pageIndicator.setViewPager(imageViewPager);
        pageIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePageIndicator() {
        pageIndicator.setVisibility(View.GONE);
    }

    @Override
    public void openAdChat(Ad ad) {
        router.openChat(getContext(), ad.getId());
    }

    @Override
    public void showCallButton() {
        // Depends on showContactButtons having inflated the contact bar first; until then
        // callButton is null.
        callButton.setVisibility(View.VISIBLE);
        // The listener is reattached on every show call, and each call replaces the previous one.
        callButton.setOnClickListener(this::onCallClicked);
    }

    void onCallClicked(View view) {
        ((AdPagePresenter) getPresenter()).onCallClicked();
    }

    @Override
    public void hideCallButton() {
        callButton.setVisibility(View.GONE);
    }

    @Override
    public void showSmsButton() {
        smsButton.setVisibility(View.VISIBLE);
        smsButton.setOnClickListener(this::onSmsClicked);
    }

    void onSmsClicked(View view) {
        ((AdPagePresenter) getPresenter()).onSmsClicked();
    }

    @Override
    public void hideSmsButton() {
        smsButton.setVisibility(View.GONE);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void openSms(String phoneNumber, String adTitle) {
        // The ad title is substituted into the SMS template before the router sends the text to
        // the given number.
        String text = String.format(getResources().getString(R.string.temp_sms_text), adTitle);
        router.sendSms(getContext(), text, phoneNumber);
    }

    @Override
    public void showMessageButton() {
        messageButton.setVisibility(View.VISIBLE);
        messageButton.setOnClickListener(this::onMessageClicked);
    }

    void onMessageClicked(View view) {
        ((AdPagePresenter) getPresenter()).onMessageClicked();
    }

    @Override
    public void dialPhone(String phoneNumber) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        i.setData(Uri.parse("tel:" + phoneNumber));
        // If no installed app handles the intent, nothing happens, which avoids the exception
        // startActivity would throw.
        if (i.resolveActivity(getApp().getPackageManager()) != null) {
            startActivity(i);
        }
    }

    @Override
    public void showPromotion(Ad ad) {
        router.openPromotion(getContext(), 2, ad);
    }

    @Override
    public void showDeactivateButton() {
        // The owner's bar is inflated on first use, so deactivateButton is set before it is
        // touched.
        ensureMyAdBottomActionsInflated();
        deactivateButton.setVisibility(View.VISIBLE);
        deactivateButton.setOnClickListener(this::onDeactivateClicked);
    }

    void onDeactivateClicked(View view) {
        ((AdPagePresenter) getPresenter()).onDeactivateClicked();
    }

    @Override
    public void hideDeactivateButton() {
        // Hiding can come before any show call, when the stub has never been inflated and the
        // button is still null.
        if (deactivateButton != null) {
            deactivateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSellFasterButton() {
        ensureMyAdBottomActionsInflated();
        sellFasterButton.setVisibility(View.VISIBLE);
        sellFasterButton.setOnClickListener(this::onSellFasterClicked);
    }

    void onSellFasterClicked(View view) {
        ((AdPagePresenter) getPresenter()).onSellFasterClicked();
    }

    @Override
    public void hideSellFasterButton() {
        if (sellFasterButton != null) {
            sellFasterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContactButtons() {
        // Inflating the stub is what shows the bar; the SMS, message and call buttons inside it
        // are toggled by their own methods.
        ensureBottomActionsInflated();
    }

    @Override
    public void hideBottomActions() {
        if (bottomActions != null) {
            bottomActions.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFreePushButton() {
        freePushAction.setVisibility(View.VISIBLE);
        freePushAction.setOnClickListener(this::onFreePushClicked);
    }

    void onFreePushClicked(View view) {
        ((AdPagePresenter) getPresenter()).onFreePushClicked();
    }

    @Override
    public void hideFreePushButton() {
        freePushAction.setVisibility(View.GONE);
    }

    @Override
    public void showAlreadyFreePushed() {
        // Messages go through the uiEventListener supplied by the base fragment.
        uiEventListener.showMessage(getString(R.string.ad_already_free_pushed));
    }

    @Override
    public void showFreePushed() {
        uiEventListener.showMessage(getString(R.string.ad_successfully_free_pushed));
    }

    @Override
    public void showDeactivatedMessage() {
        uiEventListener.showMessage(getString(R.string.ad_successfully_deactivated));
    }

    @Override
    public void refreshOptionsMenu() {
        // Invalidating makes the framework call onPrepareOptionsMenu again, which hands control
        // back to the presenter's onPrepareMenu.
        getSupportActionBar().invalidateOptionsMenu();
    }

    @Override
    public void showAlreadyDeactivated() {
        uiEventListener.showMessage(getString(R.string.ad_already_deactivated));
    }

    @Override
    public void showShareItem() {
        shareMenuItem.setVisible(true);
    }

    @Override
    public void hideShareItem() {
        shareMenuItem.setVisible(false);
    }

    @Override
    public void showShareMessageText(String msg) {
        router.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void openAdWithPosition(Ad ad, int position) {
        router.openAd(getContext(), ad, position);
    }

    @Override
    public void showEditItem() {
        editMenuItem.setVisible(true);
    }

    @Override
    public void hideEditItem() {
        editMenuItem.setVisible(false);
    }

    @Override
    public void showComplaintItem() {
        complaintMenuItem.setVisible(true);
    }

    @Override
    public void hideComplaintItem() {
        complaintMenuItem.setVisible(false);
    }

    @Override
    public void showEditOrDeactivateDialog() {
        // The labels are read from resources so they can be matched again when an item is chosen.
        final String[] items = {getString(R.string.edit), getString(R.string.deactivate)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Cancelling dismisses the dialog without notifying the presenter.
        builder.setItems(items, (dialog, which) -> onEditOrDeactivateChosen(items, dialog, which))
                .setOnCancelListener(DialogInterface::dismiss)
                .show();
    }

    void onEditOrDeactivateChosen(String[] items, DialogInterface dialog, int which) {
        // The chosen item is matched by label, ignoring case, rather than by index. For example,
        // which = 1 gives the deactivate label and routes to onDeactivateClicked. An unmatched
        // label does nothing.
        String action = items[which];
        if (getString(R.string.deactivate).equalsIgnoreCase(action)) {
            ((AdPagePresenter) getPresenter()).onDeactivateClicked();
        } else if (getString(R.string.edit).equalsIgnoreCase(action)) {
            ((AdPagePresenter) getPresenter()).onEditAdClicked();
        }
    }

    @Override
    public void showShareDialog(Ad ad) {
        router.shareAd(this, ad);
    }

    @Override
    public void markFavoriteActive() {
        favoritesButton.setStatusToActive();
    }

    @Override
    public void markFavoriteNotActive() {
        favoritesButton.setStatusToNotActive();
    }

    @Override
    public void requestLogin() {
        router.requestLogin(this);
    }

    @Override
    public void setResultOk() {
        // Marks the host activity's result as OK so the screen that launched it can react when it
        // finishes.
        getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The toolbar is set up before the child fragment is chosen; the ad comes from the same
        // argument key the presenter reads.
        setupToolbar();
        bindAd((Ad) getArguments().getParcelable("ad"));
    }

    private void setupToolbar() {
        getAppCompatActivity().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void bindAd(Ad ad) {
        // Ownership decides which of the two containers is made visible; the other keeps its
        // layout visibility.
        if (ad.isCurrentUser(userManager.getUserId())) {
            showFieldsFragment(ad);
        } else {
            showSimilarAdsFragment(ad);
        }
    }

    private void showFieldsFragment(Ad ad) {
        contentView.findViewById(R.id.fields_scroll).setVisibility(View.VISIBLE);
        // Looking the fragment up by tag first prevents adding a second copy when the child
        // manager has already restored one after recreation.
        Fragment fieldsFragment = getChildFragmentManager().findFragmentByTag(AdPageFieldsFragment.TAG);
        if (fieldsFragment == null) {
            fieldsFragment = AdPageFieldsFragment.newInstance(ad);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fields_container, fieldsFragment, AdPageFieldsFragment.TAG)
                    .commit();
        }
    }

    private void showSimilarAdsFragment(Ad ad) {
        // Here the container made visible is the same one that hosts the fragment, unlike the
        // fields case.
        contentView.findViewById(R.id.other_products_container).setVisibility(View.VISIBLE);
        Fragment similarAdsFragment = getChildFragmentManager().findFragmentByTag(SimilarAdsFragment.TAG);
        if (similarAdsFragment == null) {
            similarAdsFragment = SimilarAdsFragment.newInstance(ad);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.other_products_container, similarAdsFragment, SimilarAdsFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void updateFieldsFragment(Ad ad) {
        contentView.findViewById(R.id.fields_scroll).setVisibility(View.VISIBLE);
        Fragment fieldsFragment = getChildFragmentManager().findFragmentByTag(AdPageFieldsFragment.TAG);
        // The instanceof test is false for null, so nothing is updated when the fields fragment
        // was never attached.
        if (fieldsFragment instanceof AdFieldsUpdatable) {
            ((AdFieldsUpdatable) fieldsFragment).updateAd(ad);
        }
    }

    @Override
    public void updateSimilarAdsFragment(Ad ad) {
        contentView.findViewById(R.id.other_products_container).setVisibility(View.VISIBLE);
        Fragment similarAdsFragment = getChildFragmentManager().findFragmentByTag(SimilarAdsFragment.TAG);
        // Updates only a similar-ads fragment that implements AdFieldsUpdatable; any other
        // fragment is left as is.
        if (similarAdsFragment instanceof AdFieldsUpdatable) {
            ((AdFieldsUpdatable) similarAdsFragment).updateAd(ad);
        }
    }

    @Override
    public String getDeactivatedText() {
        return getString(R.string.deactivated);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are forwarded: request code 106 goes to onEditResult and 107 to
        // onFreePushResult. Other codes and cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 106:
                    ((AdPagePresenter) getPresenter()).onEditResult();
                    break;
                case 107:
                    ((AdPagePresenter) getPresenter()).onFreePushResult();
                    break;
            }
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    private void ensureBottomActionsInflated() {
        // The stub is inflated only once; a ViewStub is removed from its parent on inflate, so a
        // second inflate would throw. The child buttons are looked up in the inflated bar.
        if (bottomActions == null) {
            bottomActions = bottomActionsStub.inflate();
            smsButton = ButterKnife.findById(bottomActions, R.id.sms);
            messageButton = ButterKnife.findById(bottomActions, R.id.msg);
            callButton = ButterKnife.findById(bottomActions, R.id.call);
        }
    }

    private void ensureMyAdBottomActionsInflated() {
        if (myAdBottomActions == null) {
            // Same guard for the owner's bar: the deactivate and sell-faster buttons are found
            // once and then reused.
            myAdBottomActions = myAdBottomActionsStub.inflate();
            deactivateButton = ButterKnife.findById(myAdBottomActions, R.id.deactivate_btn);
            sellFasterButton = ButterKnife.findById(myAdBottomActions, R.id.sell_faster_btn);
        }
    }

    @Override
    public void showDeactivateConfirmation() {
        // The dialog is tagged with the enum name, and its yes or no answer comes back through
        // onDialogResult as CONFIRM_DEACTIVATION.
        YesNoDialog.newInstance(PageDialogType.CONFIRM_DEACTIVATION,
                R.string.ad_deactivation_title, R.string.ad_deactivation_message, R.string.all_dialog_yes, R.string.all_dialog_no)
                .show(getChildFragmentManager(), PageDialogType.CONFIRM_DEACTIVATION.name());
    }

    @Override
    public void onDialogResult(Serializable type, Serializable result) {
        // Rate-us runs as a chain: a RATE_US result leads to the next dialog, typed
        // RATE_US_NEGATIVE_FEEDBACK, and that dialog's result leads to the thank-you dialog. The
        // THANK_YOU types fall through with no action.
        switch ((PageDialogType) type) {
            case RATE_US_NEGATIVE_FEEDBACK:
                feedbackDialogs.showThankYou(getContext(), getChildFragmentManager(), result, PageDialogType.THANK_YOU_FOR_FEEDBACK);
                break;
            case RATE_US:
                feedbackDialogs.showNext(getContext(), getChildFragmentManager(), result, PageDialogType.RATE_US_NEGATIVE_FEEDBACK);
                break;
            case CONFIRM_DEACTIVATION:
                // The result is cast to Boolean; only true confirms deactivation, and a no answer
                // does nothing.
                if ((Boolean) result) {
                    ((AdPagePresenter) getPresenter()).onDeactivateConfirmed();
                }
                break;
        }
    }

    /**
     * Identifies each dialog this fragment opens so its result can be dispatched in
     * onDialogResult.
     */
    private enum PageDialogType {
        RATE_US_NEGATIVE_FEEDBACK, RATE_US, THANK_YOU_FOR_FEEDBACK, THANK_YOU_SUPPORT, THANK_YOU_STANDARD_PAYMENT,
        CONFIRM_DEACTIVATION
    }
}
