/*
 * Composes one row of a lazy suggestion list from the FeedItem at the given index in items. When
 * itemTitle returns a non-null title, the row passes it to TextKt.b with a modifier built by
 * ClickableKt.e around a SearchSuggestionClickAction and then by PaddingKt.l, a style using
 * getSp(16), and the colour resource id that textColor returns. The action reports the same
 * FeedItem to onItemClicked. A divider follows every row, whether or not it has a title.
 */
package classifieds.yalla.shared.compose.widgets;

import V.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import classifieds.yalla.features.feed.FeedItem;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SearchSuggestionsItemContent extends Lambda implements Function4 {
    /**
     * Read with List.get(index), so an index past the end throws.
     */
    final List items;

    final Function1 itemTitle;
    final Function1 textColor;
    final Function1 onItemClicked;

    public SearchSuggestionsItemContent(List items, Function1 itemTitle, Function1 textColor, Function1 onItemClicked) {
        super(4);
        this.items = items;
        this.itemTitle = itemTitle;
        this.textColor = textColor;
        this.onItemClicked = onItemClicked;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller left a group of bits at 0, composer.changed fills it: 4 or 32 if the
        // value changed, 2 or 16 if it did not. For example, changed 0 with both values unchanged
        // gives 18, so the body runs.
        if ((changed & 14) == 0) {
            dirty = changed | (composer.changed(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when dirty & 731 equals 146 and composer.getSkipping() is true. For
        // example, changed 128 with P and c both false gives 146.
        if ((dirty & 731) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)");
            }
            // The cast throws ClassCastException if the element is not a FeedItem.
            FeedItem feedItem = (FeedItem) this.items.get(index);
            composer.startReplaceableGroup(119605418);
            String title = (String) this.itemTitle.invoke(feedItem);
            // This inner group wraps only the conditional title text and closes before the
            // divider, which keeps the divider outside the conditional part.
            composer.startReplaceableGroup(1943521384);
            if (title != null) {
                // The first suggestion gets a larger top and a smaller bottom padding
                float topPadding = DpKt.getDp(index == 0 ? (float) 32 : 24);
                // Index 0 gives topPadding 32 and bottomPadding 10; every other index gives 24 for
                // both.
                float bottomPadding = DpKt.getDp(index == 0 ? (float) 10 : 24);
                androidx.compose.ui.Modifier clickableModifier = ClickableKt.e(androidx.compose.ui.Modifier.Companion, false, null, null,
                        new SearchSuggestionClickAction(this.onItemClicked, feedItem), 7, null);
                // The same 24 goes to both side arguments of PaddingKt.l.
                float horizontalPadding = 24;
                androidx.compose.ui.Modifier paddedModifier = PaddingKt.l(clickableModifier, DpKt.getDp(horizontalPadding), topPadding,
                        DpKt.getDp(horizontalPadding), bottomPadding);
                TextStyle textStyle = TextStyle.c(MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).g(), 0L, TextUnitKt.getSp(16), null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null);
                // textColor must return a Number, and its int value is used as the colour resource
                // id; any other type throws ClassCastException.
                TextKt.b(title, paddedModifier, androidx.compose.ui.res.ColorResources_androidKt.colorResource(((Number) this.textColor.invoke(feedItem)).intValue(), composer, 0), 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
            }
            composer.endReplaceableGroup();
            // This call sits outside the title check, so a row with a null title still gets a
            // divider.
            WidgetsKt.Divider(null, 0L, 0.0f, 0.0f, composer, 0, 15);
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
