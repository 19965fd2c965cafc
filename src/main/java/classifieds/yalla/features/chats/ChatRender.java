/*
 * Draws one row of the chat list and handles selecting it. render() fills the row from a ChatItem:
 * the ad image, an HTML title, a date, the other member's name, the last message text, a selection
 * mark and an unread tint. A long press asks selectionPredicate for the new state, and a click
 * asks selectionResolver whether to change it. Both handlers write the result back into the
 * ChatItem, so a recycled row redraws with the same state.
 */
package classifieds.yalla.features.chats;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.images.loader.AdImageLoader;
import ads2.Ad;
import classifieds.yalla.model.chats.Chat;
import classifieds.yalla.model.chats.Message;
import classifieds.yalla.shared.tuple.Pair;
import classifieds.yalla.shared.utils.DateFormatter;
import classifieds.yalla.shared.utils.LetterDrawableFactory;
import classifieds.yalla.shared.utils.StringUtils;
import classifieds.yalla.shared.widget.CapitalizedTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;

import rx.functions.Func1;

public class ChatRender extends Renderer<ChatRender.ChatItem> {   //NOSONAR

    @BindView(R.id.mark) ImageView mark;
    @BindView(R.id.image) SimpleDraweeView image;
    @BindView(R.id.title) CapitalizedTextView title;
    @BindView(R.id.from) CapitalizedTextView from;
    @BindView(R.id.msg) CapitalizedTextView msg;
    @BindView(R.id.date) CapitalizedTextView date;
    @BindView(R.id.selection_container) RelativeLayout selectionContainer;

    /**
     * Id of the viewing user, passed to Chat so it returns the other member's username for the
     * sender line and the letter mark.
     */
    private final long userId;
    private View rootView;
    private AdImageLoader imageLoader;
    /**
     * The first value says whether a click changes selection at all; the second is the new
     * selected state to show.
     */
    private final Func1<Chat, Pair<Boolean, Boolean>> selectionResolver;
    private final Func1<Chat, Boolean> selectionPredicate;


    public ChatRender(AdImageLoader imageLoader, long userId
            , Func1<Chat, Pair<Boolean, Boolean>> selectionResolver
            , Func1<Chat, Boolean> selectionPredicate) {
        this.imageLoader = imageLoader;
        this.userId = userId;
        this.selectionResolver = selectionResolver;
        this.selectionPredicate = selectionPredicate;
    }

    @Override
    protected void setUpView(View view) { //NOSONAR
        ButterKnife.bind(this, view);
        // hookListeners attaches its listeners to rootView, so this must be set before it runs.
        rootView = view;
    }

    @Override
    protected void hookListeners(View view) {
        rootView.setOnLongClickListener(this::toggleSelection);
        rootView.setOnClickListener(this::onItemClick);
    }

    /**
     * Returns true so the long press is consumed and does not also deliver a click.
     */
    boolean toggleSelection(View view) {
        Chat model = getContent().chat;
        boolean selected = selectionPredicate.call(model);

        applySelection(selected);
        // Stored in the ChatItem because render() reapplies this flag whenever the row is rebound.
        getContent().selected = selected;
        return true;
    }

    void onItemClick(View view) {
        Pair<Boolean, Boolean> selected = selectionResolver.call(getContent().chat);
        // When the resolver answers false, the click leaves both the row and the item unchanged.
        if (selected.first) {
            boolean isSelected = selected.second;
            applySelection(isSelected);
            getContent().selected = isSelected;
        }
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_chat_list_item, parent, false);
    }

    @Override
    public void render() {//NOSONAR

        ChatRender.ChatItem chatItem = getContent();
        Chat chat = chatItem.chat;

        // A chat without an ad passes an empty URL to the loader.
        imageLoader.loadImage(image, adImageUrl(chat.getAd()));

        title.setVisibility(View.VISIBLE);
        title.setText(formatTitle(chat));

        date.setVisibility(View.VISIBLE);
        date.setText(DateFormatter.formatDate(getDisplayDate(chat)));

        from.setText(chat.getOtherMemberUsername(getUserId()));
        // A chat with no last message shows an empty line rather than stale text from a recycled
        // row.
        msg.setText(chat.getLastMessage() != null ? chat.getLastMessage().getMessage() : "");

        // Applied on every bind because views are reused; otherwise a recycled row could keep
        // another chat's mark.
        applySelection(chatItem.selected);
        rootView.setBackgroundColor(getBackgroundColor(chat));
    }

    private void applySelection(boolean selected) {
        selectionContainer.setActivated(selected);

        // A selected row shows the delete icon; an unselected one shows a letter drawable built
        // from the other member's username.
        mark.setImageDrawable(selected ? ContextCompat.getDrawable(getContext(), R.drawable.chat_select_delete_ic)
                : createLetterMark(getContent().chat));
    }

    private String adImageUrl(Ad ad) {
        return ad != null ? ad.getImage() : "";
    }

    private Spanned formatTitle(Chat chat) { //NOSONAR
        // The title may hold HTML markup that is turned into styled text; a null or empty title
        // becomes an empty string first.
        return Html.fromHtml(!StringUtils.isEmpty((CharSequence) chat.getTitle()) ? chat.getTitle() : "");
    }

    // Falls back to the chat creation date when there is no dated last message
    private long getDisplayDate(Chat chat) {//NOSONAR
        long messageDate = getMessageDate(chat.getLastMessage());
        // Example: with no last message, or one whose dateCreate is 0 or negative, the chat's own
        // creation date is shown instead.
        return isNoDate(messageDate) ? chat.getDateCreate() : messageDate;
    }

    private long getMessageDate(Message message) {//NOSONAR
        return message != null ? message.getDateCreate() : 0L;
    }

    private boolean isNoDate(long date) {//NOSONAR
        return date <= 0L;
    }

    private long getUserId() {//NOSONAR
        return userId;
    }

    private Drawable createLetterMark(Chat chat) {   //NOSONAR
        return LetterDrawableFactory.create(chat.getOtherMemberUsername(getUserId())
                , getContext().getResources().getDimensionPixelSize(R.dimen.default_mark_letter_font_size));
    }

    private int getBackgroundColor(Chat chat) {   //NOSONAR
        // Any unread count above zero gives the faint black tint; otherwise the row is set back to
        // transparent, clearing a tint left by a previous bind.
        return ContextCompat.getColor(getContext(), (chat.getUnreadCount() > 0L) ? R.color.black_5_alpha : R.color.transparent);
    }

    /**
     * Pairs a chat with its selection flag; the chat is fixed, but the click handlers change
     * selected.
     */
    public static class ChatItem {

        public final Chat chat;
        public boolean selected;


        public ChatItem(Chat chat, boolean selected) {//NOSONAR
            this.chat = chat;
            this.selected = selected;
        }
    }
}
