/*
 * Hosts the app's five-tab bottom navigation over a view pager. It also reacts to payment and
 * posting events, dialog results and the share flow. Tab clicks go through selectTab, which
 * records analytics and either opens login or calls handleTabSelection, which maps tabs to pager
 * pages. Tab 2 launches the post-ad screen and is never selected. Tabs 3 and 4 need a logged-in
 * session. The pager's bottom margin is kept in step with tab visibility. Payment events are
 * handled only between onResume and onPause, and the selected tab and last clicked tab survive
 * recreation through the saved state.
 */
package classifieds.yalla.features.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.page.AdPageInteractor;
import classifieds.yalla.features.ad.posting.AdPostedPageDialog;
import classifieds.yalla.features.ad.posting.PaymentEventSource;
import classifieds.yalla.features.banner_vip.VipBannerConfig;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.features.home.HomeAdsFragment;
import classifieds.yalla.features.profile.my.favorites.FavoritesListener;
import classifieds.yalla.features.searchresults.SearchResultsAdsFragment;
import classifieds.yalla.features.tracking.TrackingEvent;
import classifieds.yalla.shared.activity.BaseActivity;
import classifieds.yalla.shared.dialog.FeedbackDialogs;
import classifieds.yalla.shared.dialog.ProgressDialogFragment;
import classifieds.yalla.shared.dialog.ThankYouDialog;
import classifieds.yalla.shared.event.AdPostedEvent;
import classifieds.yalla.shared.event.TabClickEvent;
import classifieds.yalla.shared.exception.NetworkException;
import classifieds.yalla.shared.fragment.DialogResultListener;
import classifieds.yalla.shared.helper.FragmentPlacer;
import classifieds.yalla.shared.model.Pair;
import classifieds.yalla.shared.share.ShareOptions;
import classifieds.yalla.shared.util.ErrorLogger;
import classifieds.yalla.shared.util.ErrorReportConfig;
import classifieds.yalla.shared.util.SessionTracker;
import classifieds.yalla.shared.util.bus.ActivityResultEmitter;
import classifieds.yalla.shared.util.bus.AnalyticsEvent;
import classifieds.yalla.shared.widget.ScrollableViewPager;

import com.lalafo.R;

import java.io.Serializable;
import java.util.Calendar;

import javax.inject.Inject;

public class HostActivity extends BaseActivity implements HostListener, FavoritesListener, DialogResultListener {

    @Inject
    AdPageInteractor router;
    @Inject
    ActivityResultEmitter analytics;
    @Inject
    FeedbackDialogs ratingDialogs;
    @Inject
    VipBannerConfig vipBannerConfig;
    @Inject
    PaymentEventSource paymentEvents;

    @BindView(R.id.bottom_container)
    TabLayout tabs;

    @BindView(R.id.pager)
    ScrollableViewPager viewPager;

    /**
     * Last tab passed to selectTab, even one that redirected to login, so a successful login
     * result can reopen it; it is also sent as the previous tab in the next TabClickEvent.
     */
    private int click_pos;

    /**
     * Holds the most recently created progress dialog so dismissProgress can close it; it stays
     * null until the first share request.
     */
    private ProgressDialogFragment progressDialog;

    /**
     * Builds a launch intent whose "tab_pos" extra is applied by onCreate only on a fresh start,
     * not when the activity is recreated from saved state.
     */
    public static Intent newIntentWithLink(final Context context, final Link link, final int tabPos) {
        Intent intent = new Intent(context, HostActivity.class);
        intent.putExtra("deep_link", link);
        intent.putExtra("tab_pos", tabPos);
        return intent;
    }

    public static Intent newIntent(final Context context) {
        return new Intent(context, HostActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (vipBannerConfig.isEnabled()) {
            navigator.showVipBanner(getSupportFragmentManager());
        }

        tracker.trackScreen("Home");
        trackScreen(0);

        setContentView(R.layout.activity_host);
        ButterKnife.bind(this);

        setupViews(savedInstanceState);

        onContentViewSet();

        // On recreation, setupViews has already restored the saved tab, so the extra is ignored to
        // avoid overriding it; selectTab still applies the login check and analytics.
        if (savedInstanceState == null && getIntent().hasExtra("tab_pos")) {
            selectTab(getIntent().getIntExtra("tab_pos", 0));
        }
    }

    @Override
    protected void injectDependencies(Context context) {
        App.getComponent(context).inject(this);
    }

    private void setupViews(Bundle savedInstanceState) {
        // Tabs must exist before restoreTab runs, since selectTabIfExists looks the saved position
        // up with getTabAt.
        setupPager();
        setupTabs();
        if (savedInstanceState != null) restoreTab(savedInstanceState);
    }

    private void setupPager() {
        HostPagerAdapter adapter = new HostPagerAdapter(getSupportFragmentManager());
        viewPager.setCanScroll(false);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // destroy and recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateHomeFragment(position);
                trackScreen(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateHomeFragment(int position){
        // Page 0 is assumed to hold a HomeAdsFragment; the lookup can return null before the pager
        // has created it, hence the check.
        HomeAdsFragment fragment = (HomeAdsFragment)viewPager.getFragment(getSupportFragmentManager(), 0);
        if (fragment!=null){
            // Refreshing is turned on only while the home page is showing and turned off on every
            // other page.
            if (position==0) {
                fragment.setRefreshing(true);
            }else{
                fragment.setRefreshing(false);
            }
        }
    }

    private void setupTabs() {
        addTab(0, R.string.home, R.drawable.menu_home_selector);
        addTab(1, R.string.categories, R.drawable.menu_categories_selector);
        addTab(2, R.string.add, R.drawable.menu_add_selector);
        addTab(3, R.string.chats, R.drawable.menu_chat_selector);
        addTab(4, R.string.profile, R.drawable.menu_profile_selector);
    }

    /**
     * Takes a pager page index, not a tab index; only pages 0 and 1 report a screen name, and
     * other pages are not tracked here.
     */
    private void trackScreen(int position) {
        String screenId = null;
        if (position == 0) {
            screenId = "Main";
        } else if (position == 1) {
            screenId = "Categories";
        }
        if (screenId != null) {
            tracker.trackScreen(screenId);
        }
    }

    private void restoreTab(Bundle savedInstanceState) {
        // Uses handleTabSelection directly, so restoring skips both the analytics event and the
        // login redirect of selectTab.
        selectTabIfExists(savedInstanceState.getInt("tab_pos", 0));
        click_pos = savedInstanceState.getInt("clicked_tab_pos", 0);
    }

    private void selectTabIfExists(int pos) {
        TabLayout.Tab tab = tabs.getTabAt(pos);
        if (tab != null) {
            handleTabSelection(pos);
        }
    }

    private void addTab(int pos, int titleId, int iconId) {
        configureTab(pos, R.layout.layout_tab, titleId, iconId);
    }

    private void configureTab(int pos, int layoutId, int titleId, int iconId) {
        TabLayout.Tab tab = tabs.newTab();
        // The tab is inserted at pos, so setupTabs must add tabs in ascending order for positions
        // to line up with getTabView.
        tabs.addTab(tab, pos);
        tab.setCustomView(layoutId);
        ((TextView) tab.getCustomView().findViewById(R.id.title)).setText(titleId);
        ((ImageView) tab.getCustomView().findViewById(R.id.icon)).setImageResource(iconId);
        // Each tab view is tagged with its tab index; onTabClicked, updateTabTouch and
        // TabTapListener all read the position back from this tag.
        View view = getTabView(pos);
        view.setTag(pos);
        updateTabTouch(view);
    }

    private void updateTabTouch(View tabView) {
        int pos = (Integer) tabView.getTag();
        // Plain clicks are enabled only for tabs 0 and 1, and for 3 and 4 when logged in; the post
        // tab and locked tabs get a touch listener instead.
        if (isNotPostTab(pos) && !isTabRequiringLogin(pos)) {
            enableTabClick(tabView);
        } else {
            disableTabClick(tabView);
        }
    }

    private void enableTabClick(View view) {
        view.setClickable(true);
        view.setOnTouchListener(null);
        view.setOnClickListener(this::onTabClicked);
    }

    /**
     * Reached only through the click listener set by enableTabClick.
     */
    void onTabClicked(View v) {
        selectTab((Integer) v.getTag());
    }


    // Treats a short press on a tab that cannot be selected directly as a tap.
    private class TabTapListener implements View.OnTouchListener {

        /**
         * Time of the last ACTION_DOWN; it is compared against ACTION_UP to tell a tap from a long
         * press.
         */
        private long pressTime;
        private int tabPos;

        public TabTapListener(int tabPos) {
            this.tabPos = tabPos;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Example: down at 1000 ms and up at 1150 ms gives 150 < 200, so the tab is
                    // selected; up at 1250 ms gives 250 and the press is ignored.
                    if (currentTime - pressTime < 200) {
                        selectTab(tabPos);
                    }
                    break;
            }
            // Consumes every touch event so the TabLayout never selects this tab on its own; only
            // selectTab can act on it.
            return true;
        }
    }

    private void disableTabClick(View view) {
        view.setOnClickListener(null);
        view.setClickable(false);
        // Swaps the click listener for the tap listener, so a quick tap still reaches selectTab,
        // which then redirects to login when needed.
        view.setOnTouchListener(new TabTapListener((Integer) view.getTag()));

    }

    private View getTabView(int pos) {
        // Relies on the TabLayout's first child being the strip that holds the tab views in
        // insertion order.
        return ((LinearLayout) tabs.getChildAt(0)).getChildAt(pos);
    }

    private View getSelectedTabView() {
        return getTabView(getSelectedTabIndex());
    }

    private int getSelectedTabIndex() {
        return tabs.getSelectedTabPosition();
    }

    private void selectTab(int pos) {
        // The event is sent before the login check, so a tap that ends on the login screen is
        // still counted.
        analytics.emit(AnalyticsEvent.TAB_CLICKED, new TabClickEvent(click_pos, pos));
        click_pos = pos;
        // Only tabs 3 and 4 can require login; in that case the pager and tab selection stay
        // unchanged.
        if (isTabRequiringLogin(pos)) {
            navigator.openLogin(this);
        } else {
            handleTabSelection(pos);
        }
    }

    @Override
    public void showHome() {
        if (isNotPostTab(0))
            tabs.getTabAt(0).select();
        viewPager.setCurrentItem(0, false);
        resetBottomMargin();
    }

    private void handleTabSelection(int pos) {
        // Tab 2 is never marked selected, so after opening the post screen the previously selected
        // tab stays highlighted.
        if (isNotPostTab(pos))
            tabs.getTabAt(pos).select();
        // Tab indices skip the post tab when mapped to pager pages: tab 0 maps to page 0, tab 1 to
        // page 1, tab 3 to page 2 and tab 4 to page 3.
        switch (pos) {
            case 0:
                viewPager.setCurrentItem(0, false);
                SearchResultsAdsFragment fragment = findSearchResultsFragment();
                // When an expanded search is present on the home tab, the pager keeps space for
                // the tabs; otherwise home content runs to the bottom edge.
                if (fragment != null && fragment.isSearchExpanded()) {
                    setBottomMarginToTabsHeight();
                } else {
                    resetBottomMargin();
                }
                break;
            case 1:
                viewPager.setCurrentItem(1, false);
                setBottomMarginToTabsHeight();
                break;
            case 2:
                trackPostClick();
                navigator.openPostAd(this);
                break;
            case 3:
                viewPager.setCurrentItem(2, false);
                setBottomMarginToTabsHeight();
                break;
            case 4:
                viewPager.setCurrentItem(3, false);
                setBottomMarginToTabsHeight();
                break;
        }
    }

    private void resetBottomMargin() {
        setBottomMargin(0);
    }

    private void setBottomMarginToTabsHeight() {
        setBottomMargin(getResources().getDimensionPixelSize(R.dimen.tabs_height));
    }

    private boolean isTabRequiringLogin(int pos) {
        return isProtectedTab(pos) && !isUserLoggedIn();
    }

    private boolean isNotPostTab(int pos) {
        return pos != 2;
    }

    private boolean isProtectedTab(int pos) {
        return pos == 3 || pos == 4;
    }

    private boolean isUserLoggedIn() {
        return sessionTracker.isUserLogged();

    }


    private void trackPostClick() {
        TrackingEvent event = new TrackingEvent.TrackingEventBuilder()
                .put("source", "Main")
                .build();
        tracker.trackEvent(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first one.
        sessionTracker.startGCMRegistrationFlow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing in onResume and unsubscribing in onPause means payment events are handled
        // only while this activity is in the foreground.
        subscribeEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeEvents();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the highlighted tab, which is never 2 because the post tab is not selected.
        outState.putInt("tab_pos", tabs.getSelectedTabPosition());
        outState.putInt("clicked_tab_pos", click_pos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 106:
                // Request code 106 reapplies the click-or-tap handling for the currently selected
                // tab to match the current login state; on RESULT_OK the tab that triggered the
                // login is opened.
                updateTabTouch(getSelectedTabView());
                if (resultCode == Activity.RESULT_OK) {
                    selectTab(click_pos);
                }
                break;

            case 112:
                int pos = getSelectedTabIndex();
                // Request code 112 sends the user back to home when a login-only tab is showing
                // but there is no positive user id, and then opens login.
                if ((pos == 3 || pos == 4) && sessionTracker.getUserId() <= 0) {
                    selectTab(0);
                    navigator.openLogin(this);
                }
                break;

            case 201:
                // Request code 201 emits true when the result was RESULT_CANCELED and false
                // otherwise.
                analytics.emit(AnalyticsEvent.AD_FEATURE_CANCELED, resultCode == Activity.RESULT_CANCELED);
                break;
        }
    }

    private boolean isCategoriesTabSelected() {
        return tabs != null && tabs.getSelectedTabPosition() == 1;
    }

    private boolean isHomeTabSelected() {
        return tabs != null && tabs.getSelectedTabPosition() == 0;
    }

    private boolean hasBackStack() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    private SearchResultsAdsFragment findSearchResultsFragment() {
        return FragmentPlacer.find(this, SearchResultsAdsFragment.class, SearchResultsAdsFragment.TAG);
    }

    @Override
    public void onBackPressed() {
        SearchResultsAdsFragment fragment = findSearchResultsFragment();
        // An open search results fragment takes priority: its search is closed and its back stack
        // entry popped before any other handling.
        if (fragment != null) {
            fragment.onSearchClosed();
            getSupportFragmentManager().popBackStack();
        } else if (!isCategoriesTabSelected() && hasBackStack()) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void hideTabs() {
        tabs.setVisibility(View.GONE);
        // On the home tab the margin is left unchanged when tabs are hidden or shown.
        if (!isHomeTabSelected()) {
            resetBottomMargin();
        }
    }

    @Override
    public void showTabs() {
        tabs.setVisibility(View.VISIBLE);
        if (!isHomeTabSelected()) {
            setBottomMarginToTabsHeight();
        }
    }

    private void setBottomMargin(int bottomMargin) {
        // Changes the margin and requests layout only when the value actually differs, avoiding
        // extra layout passes on repeated calls.
        if (((FrameLayout.LayoutParams) viewPager.getLayoutParams()).bottomMargin != bottomMargin) {
            ((FrameLayout.LayoutParams) viewPager.getLayoutParams()).bottomMargin = bottomMargin;
            viewPager.requestLayout();
        }
    }

    @Override
    public View getTabsView() {
        return tabs;
    }

    // Payment

    public enum DialogAction {
        THANK_YOU_WITH_SHARE,
        THANK_YOU_AFTER_POSTING,
        THANK_YOU_STANDARD_PAYMENT,
        RATE_US_NEGATIVE_FEEDBACK,
        RATE_US,
        THANK_YOU_FOR_FEEDBACK,
        THANK_YOU_SUPPORT
    }

    protected void unsubscribeEvents() {
        paymentEvents.unsubscribe();
    }

    protected void subscribeEvents() {
        paymentEvents.subscribe(new SessionTracker<AdPostedEvent>() {
            @Override
            public void call(AdPostedEvent event) {
                // Types 1 to 4 each open one dialog: type 1 shows the ad-posted dialog, and types
                // 2 to 4 show thank-you dialogs with different messages, passing the ad id for
                // types 2 and 4; any other type is ignored.
                switch (event.getType()) {
                    case 1:
                        showAdPostedDialog(event.getAdId());
                        break;
                    case 2:
                        navigator.showThankYouDialog(getSupportFragmentManager(), HostActivity.DialogAction.THANK_YOU_AFTER_POSTING, getString(R.string.payment_thanks_for_payment), getString(R.string.payment_feature_will_be_activated_after_verification), event.getAdId());
                        break;
                    case 3:
                        navigator.showThankYouDialog(getSupportFragmentManager(), HostActivity.DialogAction.THANK_YOU_STANDARD_PAYMENT, getString(R.string.payment_thanks_for_payment), getString(R.string.payment_feature_will_be_activated_soon));
                        break;
                    case 4:
                        navigator.showThankYouDialog(getSupportFragmentManager(), HostActivity.DialogAction.THANK_YOU_SUPPORT, getString(R.string.payment_thanks_for_payment), getString(R.string.payment_we_will_contact_soon), event.getAdId());
                        break;
                }
            }
        });
    }

    @Override
    public void onDialogAction(Serializable action, Serializable data) {
        // The action must be a DialogAction, or the cast throws; the two rating actions chain into
        // the next dialog by passing the follow-up action to use.
        switch ((HostActivity.DialogAction) action) {
            case RATE_US_NEGATIVE_FEEDBACK:
                ratingDialogs.onNegativeFeedbackResult(this, getSupportFragmentManager(), data, HostActivity.DialogAction.THANK_YOU_FOR_FEEDBACK);
                break;
            case RATE_US:
                ratingDialogs.onRateUsResult(this, getSupportFragmentManager(), data, HostActivity.DialogAction.RATE_US_NEGATIVE_FEEDBACK);
                break;
            case THANK_YOU_AFTER_POSTING:
                handleThankYouResult(data);
                break;
            case THANK_YOU_WITH_SHARE:
                handleAdPostedResult(data);
                break;
            case THANK_YOU_SUPPORT:
                handleThankYouResult(data);
                break;
        }
    }

    public void showAdPostedDialog(long adId) {
        AdPostedPageDialog dialog = AdPostedPageDialog.newInstance(HostActivity.DialogAction.THANK_YOU_WITH_SHARE, adId);
        // The enum name doubles as the fragment tag for the dialog.
        dialog.show(getSupportFragmentManager(), HostActivity.DialogAction.THANK_YOU_WITH_SHARE.name());
    }

    public void handleThankYouResult(Serializable data) {
        // Expects a Pair whose first item is a ThankYouDialog action and whose second item is the
        // ad id as a Long; only OK reopens the ad-posted dialog for that ad.
        Pair result = (Pair) data;
        switch ((ThankYouDialog.DialogAction) result.first) {
            case OK:
                showAdPostedDialog((Long) result.second);
                break;
        }
    }


    private void handleAdPostedResult(Serializable data) {
        Pair result = (Pair) data;
        switch ((AdPostedPageDialog.DialogAction) result.first) {
            case SHARE:
                // For SHARE, the second item is itself a Pair of the ad id as a Long and the share
                // option as an Integer.
                final Pair adInfo = (Pair) result.second;
                // Progress is shown when the link request starts and dismissed when it finishes;
                // success passes the link on to share and failure goes to handleError.
                router.getShareLink((Long) adInfo.first).doOnStart(this::showProgress).doOnFinish(this::dismissProgress)
                        .execute(link -> showSharedResult(adInfo, link), this::handleError);
                break;
        }
    }

    void showProgress() {
        showProgressDialog(true);
    }

    void showSharedResult(Pair adInfo, String link) {
        // The Integer share option selects both the name reported here and the share target used
        // by navigator.shareAd.
        onScreenName(ShareOptions.nameOf((Integer) adInfo.second));
        navigator.shareAd(this, link, (Integer) adInfo.second);
    }

    private void onScreenName(String screenName) {
        // Intentionally left empty.
    }

    void handleError(Throwable e) {
        // Every error is logged, but only a NetworkException shows its message to the user.
        ErrorLogger.log(e, ErrorReportConfig.create());
        if (e instanceof NetworkException) {
            NetworkException ex = (NetworkException) e;
            showToast(ex.getMessage());
        }
    }

    private void showProgressDialog(boolean cancelable) {
        // Each call replaces the field with a new dialog, so dismissProgress closes only the most
        // recent one.
        progressDialog = ProgressDialogFragment.newInstance(getSupportFragmentManager(), R.string.please_wait, R.string.loading, cancelable);
    }

    final void dismissProgress() {
        // The null check covers the case where no progress dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
