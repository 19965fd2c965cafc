package classifieds.yalla.shared.compose.widgets;

import classifieds.yalla.features.feed.FeedItem;
import j8.k_2;
import kotlin.jvm.internal.Lambda;
import s8.a_2;
import s8.l_2;

/**
 * Captures the item when it is created, so a click reports the item from the composition that
 * built this action.
 */
final class SearchSuggestionClickAction extends Lambda implements a_2 {
    private final l_2 onItemClicked;
    private final FeedItem item;

    SearchSuggestionClickAction(l_2 onItemClicked, FeedItem item) {
        super(0);
        this.onItemClicked = onItemClicked;
        this.item = item;
    }

    @Override
    public Object invoke() {
        onClick();
        return k_2.a;
    }

    public final void onClick() {
        onItemClicked.invoke(item);
    }
}
