/*
 * Shows one tab's list of chats in a RecyclerView and forwards the user's actions to a
 * ChatListPresenter, which answers through the ChatListView methods. Pull-to-refresh, row clicks
 * and row long clicks are bound to presenter methods in initViews. showActionMode hides the
 * parent's tabs and opens a contextual bar with a delete action. That action asks for
 * confirmation, and a yes answer reaches onDialogResult, which calls deleteSelectedChats.
 * resetActionMode undoes the selection state: it ends the bar, clears the adapter's selection and
 * shows the tabs again. The parent fragment must be a UserChatsFragment, since both paths cast to
 * it.
 */
package classifieds.yalla.features.chats.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.chats.ChatListAdapter;
import classifieds.yalla.features.chats.ChatRender;
import classifieds.yalla.features.chats.UserChatsFragment;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.features.deeplink.MessagesLink;
import classifieds.yalla.features.images.loader.AdImageLoader;
import classifieds.yalla.features.tracking.analytics.AnalyticsTracker;
import classifieds.yalla.model.chats.Chat;
import classifieds.yalla.model.users.UserManager;
import classifieds.yalla.shared.dialog.YesNoDialog;
import classifieds.yalla.shared.fragment.DialogResultListener;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.ti_base.BaseTabMvpFragment;
import classifieds.yalla.shared.widget.DividerItemDecoration;
import classifieds.yalla.shared.widget.SwipeRefreshLayout;

import com.lalafo.R;
import com.pedrogomez.renderers.RendererBuilder;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChatListFragment extends BaseTabMvpFragment implements ChatListView, DialogResultListener {

    @BindView(R.id.list) RecyclerView mChatsRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty) View emptyView;
    /**
     * Despite the name, this holds an AdImageLoader, and its only use here is as the first
     * argument to ChatRender.
     */
    @Inject AdImageLoader chatRepository;
    @Inject UserManager userManager;
    /**
     * A Provider is used so that providePresenter gets an instance it can configure with the list
     * type before handing it back.
     */
    @Inject Provider<ChatListPresenter> presenterProvider;

    @Inject AnalyticsTracker analytics;

    private ChatListAdapter adapter;
    /**
     * Non-null only while the contextual bar is open; setActionModeTitle and resetActionMode both
     * check it before use.
     */
    private ActionMode actionMode;
    @Inject ActivityHelper settings;

    /**
     * The type is stored under "type", the same key providePresenter reads back, so the two keys
     * must stay equal.
     */
    public static ChatListFragment newInstance(ChatListType type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.getComponent(context).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        analytics.trackScreen("Messages");

        FragmentActivity context = getActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mChatsRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        mChatsRecyclerView.setLayoutManager(layoutManager);

        // A bound method reference evaluates its receiver when it is created, so getPresenter()
        // must already return the presenter by the time initViews runs.
        swipeRefreshLayout.setOnRefreshListener(((ChatListPresenter) getPresenter())::refresh);

        // The current user id is read once here, so the renderer keeps that value until the views
        // are built again.
        ChatRender renderer = new ChatRender(
                chatRepository,
                userManager.getUserId(),
                ((ChatListPresenter) getPresenter())::onChatClicked,
                ((ChatListPresenter) getPresenter())::onChatLongClicked);

        adapter = new ChatListAdapter(new RendererBuilder<>(renderer));

        mChatsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showActionMode() {
        ((UserChatsFragment) getParentFragment()).hideTabs();
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The returned ActionMode is kept so that the title can be updated later and the mode
        // finished from resetActionMode.
        actionMode = activity.startSupportActionMode(new android.support.v7.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.action_mode_chat_delete, menu);
                // Returning true lets the action mode start with the inflated delete menu.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_mode_delete:
                        showDeleteConfirmation();
                        break;
                }
                // Every item click is reported as handled, including ids other than delete.
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                ((ChatListPresenter) getPresenter()).onActionModeDestroyed();
                // The presenter is told first, then the fragment clears its own selection, adapter
                // state and tab visibility.
                resetActionMode();
            }
        });
    }

    /**
     * Tags the confirmation dialog so onDialogResult can recognise its answer; its name also
     * serves as the dialog's fragment tag.
     */
    private enum DialogRequest {
        DELETE_CHATS
    }

    private void showDeleteConfirmation() {
        // Yes and no use the shared dialog strings; the answer comes back keyed by DELETE_CHATS.
        YesNoDialog.newInstance(DialogRequest.DELETE_CHATS, R.string.chat_delete_are_you_sure,
                R.string.all_dialog_yes, R.string.all_dialog_no)
                .show(getChildFragmentManager(), DialogRequest.DELETE_CHATS.name());
    }

    @Override
    public void openChat(Chat chat) {
        settings.openChat(getActivity(), chat);
    }

    @Override
    public void setActionModeTitle(String title) {
        // Title updates that arrive while no bar is open are dropped.
        if (actionMode != null) {
            actionMode.setTitle(title);
        }
    }

    @Override
    public void showLoading() {
        // Swiping is disabled while the spinner shows, so a second refresh can't start during a
        // load.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        // Finishing a load also ends selection mode, so selections never survive a reload.
        resetActionMode();
    }

    @Override
    protected void initEmptyState() {
        ((ChatListPresenter) getPresenter()).loadChats();
    }

    @Override
    public void showStatus(String status) {
        // If rows are present, the status appears as a message over the list; if the list is
        // empty, an error view takes the place of the empty view.
        emptyView.setVisibility(View.GONE);
        if (hasChats()) {
            showErrorMessage(status);
        } else {
            showErrorView(status);
        }
    }

    @Override
    public void showChats(List<ChatRender.ChatItem> chats) {
        adapter.setItems(chats);
        // For example, an empty list leaves zero items, so the empty view becomes VISIBLE; one or
        // more chats hide it.
        emptyView.setVisibility(hasChats() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void resetActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
        // The adapter is null if this runs before initViews.
        if (adapter != null) {
            adapter.clearSelection();
            // A full refresh is used so that every row redraws without its selected look.
            adapter.notifyDataSetChanged();
        }
        ((UserChatsFragment) getParentFragment()).showTabs();
    }

    public boolean hasChats() {
        // Returns false before initViews has created the adapter.
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public boolean isMessagesLink(Link link) {
        // Only MessagesLink instances match; any other link, or null, gives false.
        return link instanceof MessagesLink;
    }

    @Override
    public ChatListPresenter providePresenter(){
        // A new presenter is taken from the provider and given the type that newInstance put into
        // the arguments.
        ChatListPresenter presenter = presenterProvider.get();
        Serializable type = getArguments().getSerializable("type");
        presenter.setType((ChatListType) type);
        return presenter;
    }

    @Override
    public void onDialogResult(Serializable actionId, Serializable result) {
        // Deletion happens only for the DELETE_CHATS request with a true answer; the result is
        // unboxed, so it must be a Boolean.
        if (actionId == DialogRequest.DELETE_CHATS && (Boolean) result) {
            ((ChatListPresenter) getPresenter()).deleteSelectedChats();
        }
    }
}
