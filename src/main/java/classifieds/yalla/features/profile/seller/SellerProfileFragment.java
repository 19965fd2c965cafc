/*
 * Shows a user's profile: a toolbar with back navigation, the name, the city, a letter icon and
 * two pager tabs. The user comes from the "user" argument that newInstance sets, falling back to
 * UserSession.getUser() when that argument is absent. Each getter reads the user again and yields
 * an empty string or id 0 when there is none. setupViews fills the header, builds the pager with
 * the user id and then links the tabs, and selecting page 0 or 1 notifies the injected presenter.
 * The presenter is injected in onAttach and asked to refresh the user on every onStart.
 */
package classifieds.yalla.features.profile.seller;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.features.profile.my.MyProfilePagerAdapter;
import classifieds.yalla.model.users.User;
import classifieds.yalla.shared.fragment.BaseFragment;
import classifieds.yalla.shared.util.LetterDrawableFactory;
import classifieds.yalla.shared.utils.StringUtils;
import classifieds.yalla.shared.widget.ScrollableViewPager;

import com.lalafo.R;

import javax.inject.Inject;

public class SellerProfileFragment extends BaseFragment {
    public static final String TAG = SellerProfileFragment.class.getSimpleName();

    @BindView(R.id.pager)
    ScrollableViewPager pager;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.user_name)
    TextView userNameTv;

    @BindView(R.id.icon)
    ImageView userIcon;

    @BindView(R.id.info)
    TextView infoTv;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    SellerProfilePresenter presenter;

    public static SellerProfileFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        SellerProfileFragment fragment = new SellerProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting on attach makes presenter available before onStart calls refreshUser.
        App.getAppComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_profile;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupToolbar();
        setupUserInfo();
        setUserIcon();
        setupPager();
        // setupTabs must come after setupPager, because setupWithViewPager builds the tabs from
        // the pager's adapter.
        setupTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.refreshUser();
    }

    private void setupUserInfo() {
        setupInfoText();
        setupUserNameText();
    }

    private void setupInfoText() {
        infoTv.setText(getCityName());
        // Set to GONE when the city text is empty, for example when there is no profile user at
        // all, so it takes no space.
        infoTv.setVisibility(!StringUtils.isEmpty(infoTv.getText()) ? View.VISIBLE : View.GONE);
    }

    private void setupUserNameText() {
        userNameTv.setText(getUserNameText());
        userNameTv.setVisibility(!StringUtils.isEmpty(userNameTv.getText()) ? View.VISIBLE : View.GONE);
    }

    private void setupPager() {

        // The adapter receives the user id, or 0 when no profile user is found.
        SellerProfilePagerAdapter sellerProfilePagerAdapter = new SellerProfilePagerAdapter(getChildFragmentManager(), getFragmentContext(), getUserId());
        new MyProfilePagerAdapter(getChildFragmentManager(), getFragmentContext());
        pager.setAdapter(sellerProfilePagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to the ads tab and position 1 to favorites; any other position
                // notifies nothing.
                if (isAdsTab(position)) {
                    presenter.onAdsTabSelected();
                } else if (isFavoritesTab(position)) {
                    presenter.onFavoritesTabSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private boolean isAdsTab(int position) {
        return position == 0;
    }

    private boolean isFavoritesTab(int position) {
        return position == 1;
    }

    public void setUserIcon() {
        int size = getResources().getDimensionPixelSize(R.dimen.large_mark_letter_font_size);
        // The letter drawable is built from the user name, which is an empty string when there is
        // no profile user.
        userIcon.setImageDrawable(LetterDrawableFactory.create(getUserNameText(), size));
    }

    private void setupTabs() {
        tabs.setupWithViewPager(pager);
        setupTabDividers();
    }

    private void setupTabDividers() {
        // Expects the TabLayout's first child to be the LinearLayout strip that holds the tab
        // views; the cast throws if it is not.
        LinearLayout tabStrip = ((LinearLayout)tabs.getChildAt(0));
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.grey_11));
        drawable.setSize(getResources().getDimensionPixelSize(R.dimen.tab_divider_width),
                getResources().getDimensionPixelSize(R.dimen.tab_divider_height));

        // With SHOW_DIVIDER_MIDDLE, dividers appear only between tabs, sized by the width and
        // height dimensions and inset at both ends by this padding.
        tabStrip.setDividerPadding(getResources().getDimensionPixelSize(R.dimen.tab_divider_padding));
        tabStrip.setDividerDrawable(drawable);
    }

    private User getProfileUser() {
        // The argument user wins when present; otherwise the session user is used, which can
        // itself be null, so every caller checks for null.
        return getArguments() != null && getArguments().getParcelable("user") != null
                ? (User) getArguments().getParcelable("user")
                : UserSession.getUser();
    }

    private String getCityName() {
        return getProfileUser() == null? "" : getProfileUser().getCity();
    }

    private String getUserNameText() {
        return getProfileUser() != null ? getProfileUser().getUserName() : "";
    }

    private long getUserId() {
        // Yields 0 when no user is available.
        return getProfileUser() != null ? getProfileUser().getId() : 0;
    }

    @Override
    public boolean handleLink(Link link) {
        return false;
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.profile);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_green);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    void onBackClicked(View v) {
        navigateBack();
    }

    private boolean navigateBack() {
        // Pops this fragment manager's back stack when it has entries. With none, it closes the
        // host Activity, as happens when SellerProfileActivity opened the profile directly.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
        // Always returns true; onBackClicked ignores the value.
        return true;
    }
}
