/*
 * Shows a tabbed ViewPager whose pages come from AuthTypePagerAdapter. When the "type" argument is
 * 11 (sign in), the second page is pre-selected. setupViews, called by the base class, sets the
 * adapter before linking the tabs, because setupWithViewPager builds its tabs from the pager's
 * adapter. The action bar title is set to the auth string on every start.
 */
package classifieds.yalla.features.login;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import classifieds.yalla.shared.fragment.BaseFragment;

import com.lalafo.R;

public class AuthTypeFragment extends BaseFragment {
    public static final String TAG = AuthTypeFragment.class.getSimpleName();
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;

    /**
     * The type goes into the arguments bundle so it survives fragment re-creation; isSignInType
     * reads it back by the same key.
     */
    public static AuthTypeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AuthTypeFragment fragment = new AuthTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_type;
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
        // The default of -1 keeps a missing key from matching; for example, 11 gives true and 10
        // gives false.
        return getArguments() != null && getArguments().getInt("type", -1) == 11;
    }

    //region Private

    private void setupViewPager() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        AuthTypePagerAdapter adapter = new AuthTypePagerAdapter(getChildFragmentManager(), getAppContext());
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(pageChangeListener);
        if (isSignInType()) {
            // Page 1 is the second tab, reached only for the sign-in type.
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
