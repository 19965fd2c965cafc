/*
 * Captures every argument of one chipsHomeCategoryEntry call, including the changed, changed1 and
 * defaults ints. The call can then be replayed any number of times as a Function2 that takes a
 * Composer and an Integer, which is the shape Compose uses to re-run a composable.
 */
package classifieds.yalla.categories_presentation.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Re-invokes the category feed composable with the captured arguments.
public final class CategoryFeedLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final Integer iconRes;
    public final Function0 onClick;
    public final float width;
    public final float height;
    public final int maxLines;
    public final boolean selected;
    public final Integer backgroundColor;
    public final PaddingValues padding;
    /**
     * changed, changed1 and defaults are passed through untouched, in the positions where they
     * were captured.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Stores the values as given, with no copies or checks, so every invocation repeats the call
     * with identical arguments.
     */
    public CategoryFeedLambda(Modifier modifier, String title, String subtitle, String imageUrl, Integer iconRes, Function0 onClick, float width, float height, int maxLines, boolean selected, Integer backgroundColor, PaddingValues padding, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
        this.maxLines = maxLines;
        this.selected = selected;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Forwards all fifteen captured fields in declaration order, then casts the two invoke
     * arguments to Composer and Integer. A value of any other type throws ClassCastException. The
     * target's parameter order must match, because several neighbouring parameters share a type,
     * such as the two floats and the two Integers.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return CategoryFeedKt.chipsHomeCategoryEntry(this.modifier, this.title, this.subtitle, this.imageUrl, this.iconRes, this.onClick, this.width, this.height, this.maxLines, this.selected, this.backgroundColor, this.padding, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
