/*
 * A click handler bound to one FeedItem: invoke() calls onClick(), which passes item to
 * onItemClicked, then returns Unit.INSTANCE. SearchSuggestionsItemContent makes a new one for each
 * titled row it composes.
 */
package classifieds.yalla.shared.compose.widgets;

import classifieds.yalla.features.feed.FeedItem;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class SearchSuggestionClickAction extends Lambda implements Function0 {
    private final Function1 onItemClicked;
    private final FeedItem item;

    SearchSuggestionClickAction(Function1 onItemClicked, FeedItem item) {
        super(0);
        this.onItemClicked = onItemClicked;
        this.item = item;
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public final void onClick() {
        onItemClicked.invoke(item);
    }
}
