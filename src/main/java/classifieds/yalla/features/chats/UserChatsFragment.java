/*
 * Hosts the user's chats as tabs over a pager of child fragments. setupViews first gives the pager
 * its adapter, then links the tabs to it, then titles the toolbar. showTabs and hideTabs let other
 * code turn swiping and the tab strip on or off together.
 */
package classifieds.yalla.features.chats;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import classifieds.yalla.shared.fragment.BaseFragment;
import classifieds.yalla.shared.widget.ScrollableViewPager;

import com.lalafo.R;

public class UserChatsFragment extends BaseFragment {

    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.pager) ScrollableViewPager pager;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabs_container) FrameLayout tabsContainer;

    public static UserChatsFragment newInstance() {
        // The fragment is created with an empty arguments bundle.
        Bundle args = new Bundle();
        UserChatsFragment fragment = new UserChatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_user_chats;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupPager();
        setupTabs();
        setupToolbar();
    }

    //Initialize

    private void setupPager() {
        ChatsPagerAdapter adapter = new ChatsPagerAdapter(getChildFragmentManager(), getContext());
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate those fragments.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);
    }

    private void setupTabs() {
        // Builds the tabs from the pager's adapter, so the adapter must already be set in
        // setupPager.
        tabs.setupWithViewPager(pager);
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.chats);
    }

    //ControlUI

    public void showTabs() {
        pager.setCanScroll(true);
        tabsContainer.setVisibility(View.VISIBLE);
    }

    public void hideTabs() {
        pager.setCanScroll(false);
        tabsContainer.setVisibility(View.GONE);
    }
}
