/*
 * Captures the inputs for one ad card so Compose can call it later as a Function2 with a Composer
 * and an int. Those inputs are a modifier, an AdModel, an item list, five click callbacks, and
 * column and row indices. invoke forwards all ten captured values, then those two arguments, to
 * FeedCartWidgetKt.feedCartPromoLabelCard and returns its result. The fields are final and set
 * only in the constructor, so every invocation sees the same values.
 */
package classifieds.yalla.feed_presentation.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import classifieds.yalla.ads_presentation.model.AdModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedCartWidgetLambda implements Function2 {

    public final Modifier modifier;
    public final AdModel ad;
    public final List items;
    public final Function1 onClick;
    public final Function1 onFavoriteClick;
    public final Function1 onShareClick;
    public final Function1 onCallClick;
    public final Function1 onChatClick;
    public final int columnIndex;
    public final int rowIndex;

    public FeedCartWidgetLambda(Modifier modifier, AdModel ad, List items,
                                Function1 onClick, Function1 onFavoriteClick,
                                Function1 onShareClick, Function1 onCallClick,
                                Function1 onChatClick, int columnIndex, int rowIndex) {
        this.modifier = modifier;
        this.ad = ad;
        this.items = items;
        this.onClick = onClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onShareClick = onShareClick;
        this.onCallClick = onCallClick;
        this.onChatClick = onChatClick;
        this.columnIndex = columnIndex;
        this.rowIndex = rowIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or the casts throw ClassCastException, while a
        // null p1 or p2 passes through the casts unchanged. Argument order must match
        // feedCartPromoLabelCard, because swapping same-typed neighbours such as the Function1
        // callbacks or the two indices still compiles.
        return FeedCartWidgetKt.feedCartPromoLabelCard(
                this.modifier, this.ad, this.items,
                this.onClick, this.onFavoriteClick,
                this.onShareClick, this.onCallClick, this.onChatClick,
                this.columnIndex, this.rowIndex,
                (Composer) p1, (Integer) p2);
    }
}
