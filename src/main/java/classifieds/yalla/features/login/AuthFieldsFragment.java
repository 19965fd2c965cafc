/*
 * Shows a tabbed ViewPager whose pages come from AuthFieldsPagerAdapter, which is built with the
 * user-name type from the arguments. When the "type" argument is 11 (sign in), the second page is
 * pre-selected. setupViews, called by the base class, creates the adapter before linking the tabs,
 * because setupWithViewPager builds its tabs from the pager's adapter. The action bar title is set
 * to the auth string on every start.
 */
package classifieds.yalla.features.login;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import classifieds.yalla.shared.fragment.BaseFragment;

import com.lalafo.R;

public class AuthFieldsFragment extends BaseFragment {
    public static final String TAG = AuthFieldsFragment.class.getSimpleName();

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;

    /**
     * Both values go into the arguments bundle so they survive fragment re-creation; isSignInType
     * and getUserNameType read them back by these same keys.
     */
    public static AuthFieldsFragment newInstance(int type, int userNameType) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("user_name_type", userNameType);
        AuthFieldsFragment fragment = new AuthFieldsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_fields;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupViewPager();
        setupTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.auth);
        }
    }

    // type 11 means sign in
    private boolean isSignInType() {
        return getArguments() != null && getArguments().getInt("type", -1) == 11;
    }

    private int getUserNameType() {
        // Expects the bundle set by newInstance; Bundle.getInt returns 0 when the key is absent.
        return getArguments().getInt("user_name_type");
    }

    //region Private

    private void setupViewPager() {
        // The child fragment manager is used because the adapter's pages are nested inside this
        // fragment.
        AuthFieldsPagerAdapter adapter = new AuthFieldsPagerAdapter(getChildFragmentManager(), getAppContext(), getUserNameType());
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(pageChangeListener);
        // For example, type 11 selects page 1, the second tab, while 10 or a missing key (read as
        // -1) leaves page 0.
        if (isSignInType()) {
            mPager.setCurrentItem(1);
        }
    }

    private void setupTabs() {
        mTabs.setupWithViewPager(mPager);
    }
    //endregion Private

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
