/*
 * A one-argument lambda over a FeedItem list. For an index it calls items.get(index), discards the
 * element and returns null, so an out-of-range index still throws.
 */
package classifieds.yalla.shared.compose.widgets;

import classifieds.yalla.features.feed.FeedItem;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SearchSuggestionsItemsKey extends Lambda implements Function1 {
    private final List<? extends FeedItem> items;

    public SearchSuggestionsItemsKey(List<? extends FeedItem> items) {
        super(1);
        this.items = items;
    }

    public final Object invoke(int index) {
        this.items.get(index);
        return null;
    }

    @Override
    public Object invoke(Object index) {
        return invoke(((Number) index).intValue());
    }
}
