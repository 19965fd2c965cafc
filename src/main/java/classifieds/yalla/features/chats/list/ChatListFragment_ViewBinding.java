/*
 * Binds the chat list fragment's RecyclerView, swipe layout and empty view from the inflated
 * layout, after the base binding handles the parent's views. unbind clears these three fields
 * after the base class unbinds.
 */
package classifieds.yalla.features.chats.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import classifieds.yalla.shared.ti_base.BaseTabMvpFragment_ViewBinding;
import classifieds.yalla.shared.widget.SwipeRefreshLayout;

import com.lalafo.R;

public class ChatListFragment_ViewBinding<T extends ChatListFragment> extends BaseTabMvpFragment_ViewBinding<T> {
    public ChatListFragment_ViewBinding(T target, View source) {
        super(target, source);

        // If a view id is missing or has the wrong class, the lookup throws an error that names
        // the field.
        target.mChatsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mChatsRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind, because the base unbind may clear
        // the shared target field.
        T target = this.target;

        super.unbind();

        target.mChatsRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;
    }
}
