/*
 * Shows a conversation's messages in a RecyclerView backed by a SortedList kept in order of
 * creation time. The sorted list's callback turns each insert or change into notifications for
 * this adapter, so adding a message is enough to update the screen. Each position's view type
 * chooses the layout: 1 for the current user's own messages, which use the right-aligned layout,
 * and 0 for everyone else's.
 */
package classifieds.yalla.features.chats;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.model.chats.Message;

import com.lalafo.R;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter {

    private static final String logTag = MessagesAdapter.class.getSimpleName();

    /**
     * SortedListAdapterCallback forwards the list's inserts, moves and changes to this adapter's
     * notify methods, so addMessage and addMessages never notify by hand.
     */
    private SortedListAdapterCallback sortedCallback = new SortedListAdapterCallback(this) {

        @Override
        public int compare(Object o1, Object o2) {
            return compareMessages((Message) o1, (Message) o2);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return contentsEqual((Message) oldItem, (Message) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object item1, Object item2) {
            return itemsEqual((Message) item1, (Message) item2);
        }

        // Oldest first: a smaller dateCreate sorts earlier, and equal times compare as 0.
        public int compareMessages(Message first, Message second) {
            int result = 0;

            if (first.getDateCreate() > second.getDateCreate()) {
                result = 1;
            } else if (first.getDateCreate() < second.getDateCreate()) {
                result = -1;
            }

            return result;
        }

        public boolean contentsEqual(Message item1, Message item2) { //NOSONAR
            // Case-insensitive text match that decides whether a row matched by itemsEqual must be
            // redrawn.
            return item1.getMessage().equalsIgnoreCase(item2.getMessage());
        }

        public boolean itemsEqual(Message item1, Message item2) { //NOSONAR
            // Identity key made of the sender hash followed by the creation time, e.g. "ab" and 17
            // give "ab17". The sorted list uses this to replace an existing entry rather than add
            // a duplicate.
            return (item1.getUserHash()+item1.getDateCreate()).equalsIgnoreCase(item2.getUserHash()+item2.getDateCreate());
        }
    };

    private SortedList<Message> messages = new SortedList<>(Message.class, sortedCallback);

    private long currentUserId;

    public MessagesAdapter(long currentUserId){
        this.currentUserId = currentUserId;
    }

    private boolean isCurrentUser(long userFrom) {//NOSONAR
        return currentUserId == userFrom;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a message sent by currentUserId, 0 any other sender; createItemViewHolder uses
        // this value to choose the layout.
        return isCurrentUser(messages.get(position).getUserFrom()) ? 1 : 0;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(viewType == 1 ? R.layout.layout_message_right_item : R.layout.layout_message_left_item, parent, false));
    }

    public void bindItem(ItemViewHolder item, int position) {
        Message m = messages.get(position);
        bindMessageText(item, m);
        bindDateText(item, m);
    }

    private void bindMessageText(ItemViewHolder item, Message m) {
        item.mMsgTv.setText(m.getMessage());
    }

    private void bindDateText(ItemViewHolder item, Message m) {
        item.mDateTv.setText(m.getFormattedDateCreate());
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    public void addMessage(Message message) {
        messages.add(message);
    }

    public void addMessages(List<Message> messages){
        // A batch add, which the sorted list can sort and report as one update rather than one per
        // message.
        this.messages.addAll(messages);
    }

    //View Holders

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        @BindView(R.id.msg) TextView mMsgTv;
        @BindView(R.id.date) TextView mDateTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            ButterKnife.bind(this, view);
        }
    }
}
