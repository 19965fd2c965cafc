/*
 * Shows the current user's profile header with city, name and a letter icon above a tabbed pager,
 * under a toolbar with a settings item. setupViews builds the toolbar, header, icon, pager adapter
 * and tabs in that order. onViewCreated subscribes to ACCOUNT_CHANGED events, and each event
 * refreshes the header and icon on the main thread; onDestroyView drops that subscription. User
 * data is read again from userManager on every refresh, with empty strings standing in when there
 * is no user.
 */
package classifieds.yalla.features.profile.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import classifieds.yalla.features.deeplink.AccountLink;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.model.users.User;
import classifieds.yalla.shared.events.AccountChangedEvent;
import classifieds.yalla.shared.fragment.BaseFragment;
import classifieds.yalla.shared.prefs.AppPreferenceManager;
import classifieds.yalla.shared.reactive.SubscriptionUtils;
import classifieds.yalla.shared.reactive.bus.ActivityResultEmitter;
import classifieds.yalla.shared.reactive.bus.AnalyticsEvent;
import classifieds.yalla.shared.utils.LetterDrawableFactory;
import classifieds.yalla.shared.utils.StringUtils;
import classifieds.yalla.shared.widget.ScrollableViewPager;

import com.lalafo.R;

import javax.inject.Inject;

import rx.Subscription;

public class ProfileFragment extends BaseFragment {

	public static final String TAG = ProfileFragment.class.getSimpleName();
	/**
	 * Lives from onViewCreated until onDestroyView; it is replaced on each subscribe.
	 */
	private Subscription subscription;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.tabs) TabLayout tabs;
	@BindView(R.id.pager)
	ScrollableViewPager pager;
	@BindView(R.id.info) TextView infoTv;
	@BindView(R.id.user_name) TextView userNameTv;
	@BindView(R.id.icon) ImageView userIcon;
	@Inject AppPreferenceManager appPreferenceManager;
	@Inject ActivityResultEmitter activityResultEmitter;
	public static ProfileFragment newInstance() {
		return new ProfileFragment();
	}

	@Override protected int getLayoutId() {
		return R.layout.fragment_profile;
	}

	@Override protected boolean inject() {
		getAppComponent().inject(this);
		return true;
	}

	@Override protected void setupViews(Bundle savedInstanceState) { setupToolbar(); initViews(); }

	private void initViews() {
		updateHeader();
		refreshUserIcon();
		setupAdapter();
		setupTabs();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		subscribeToUpdates();
	}

	@Override public void onDestroyView() {super.onDestroyView(); SubscriptionUtils.unsubscribe(subscription);}

	// Refreshes the header whenever the account changes
	private void subscribeToUpdates() {
		// Dropping any earlier subscription first stops a second handler from piling up if the
		// view is created again.
		SubscriptionUtils.unsubscribe(subscription);
		// The map casts every ACCOUNT_CHANGED event to AccountChangedEvent, so an event of another
		// type would fail the stream; observeOn is needed because the handler touches views.
		subscription = activityResultEmitter.observe(AnalyticsEvent.ACCOUNT_CHANGED)
				.map(event -> (AccountChangedEvent) event).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::onAccountConfigurationChanged);
	}

	void onAccountConfigurationChanged(AccountChangedEvent profileInvalidator) { refreshUser(); }

	private void refreshUser() { updateHeader(); refreshUserIcon(); }

	private void updateHeader() { updateInfo(); updateUserName(); }

	private void updateInfo() {
		infoTv.setText(getCity2());
		// Visibility follows the text actually set, so with no user getCity2 gives "", the line
		// goes GONE and takes no space.
		infoTv.setVisibility(!StringUtils.isEmpty(infoTv.getText()) ? View.VISIBLE : View.GONE);
	}

	private void updateUserName() {
		userNameTv.setText(getUserName2());
		userNameTv.setVisibility(!StringUtils.isEmpty(userNameTv.getText()) ? View.VISIBLE : View.GONE);
	}

	private void setupAdapter() { ProfilePagerAdapter adapter = new ProfilePagerAdapter(getChildFragmentManager(), getAppContext()); pager.setAdapter(adapter); }

    /**
     * Redraws the avatar as a letter drawable built from the current name; with no user the name
     * passed is "".
     */
    public void refreshUserIcon() {
		userIcon.setImageDrawable(LetterDrawableFactory
										  .create(getUserName2(),
												   getResources().getDimensionPixelSize(R.dimen.large_mark_letter_font_size)));
    }

    private void setupTabs() { tabs.setupWithViewPager(pager); styleTabDividers(); }

	// Shows a divider between the tabs
	private void styleTabDividers() {
		// Relies on the TabLayout's first child being the LinearLayout strip that holds the tab
		// views; any other child type fails the cast.
		LinearLayout tabStrip = ((LinearLayout)tabs.getChildAt(0));
		tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(ContextCompat.getColor(getContext(), R.color.grey_11));
		int tabDividerWidth = getResources().getDimensionPixelSize(R.dimen.tab_divider_width);
		int tabDividerHeight = getResources().getDimensionPixelSize(R.dimen.tab_divider_height);
		// A GradientDrawable has no intrinsic size until setSize is called, and LinearLayout sizes
		// its dividers from that, so without this line no divider would show.
		drawable.setSize(tabDividerWidth, tabDividerHeight);
		int tabDividersPadding = getResources().getDimensionPixelSize(R.dimen.tab_divider_padding);
		tabStrip.setDividerPadding(tabDividersPadding);
		tabStrip.setDividerDrawable(drawable);
	}

    private void openSettings() { navigator.openSettings(getActivity()); }

	private User getCurrentUser() { return userManager.getUser(); }

	/**
	 * Returns "" when there is no user; a user whose city is null still yields null here.
	 */
	private String getCity2() { return getCurrentUser() == null ? "" : getCurrentUser().getCity(); }

	private String getUserName2() { return getCurrentUser() != null ? getCurrentUser().getUserName() : ""; }

	private void setupToolbar() {
		toolbar.setTitle(R.string.profile);
		toolbar.inflateMenu(R.menu.menu_profile);
		toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
	}

    /**
     * Only the settings item is consumed; any other id returns false, so the toolbar reports it as
     * not handled.
     */
    private boolean onMenuItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			case R.id.action_settings:
				openSettings();
				handled = true;
				break;
		}
		return handled;
	}

	@Override public boolean isAccountLink(Link link) { return link instanceof AccountLink; }
}
