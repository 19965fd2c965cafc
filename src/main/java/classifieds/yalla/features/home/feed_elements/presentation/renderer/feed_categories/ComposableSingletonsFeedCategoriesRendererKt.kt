/*
 * Supplies the row content of the feed categories header as one shared composable lambda. The row
 * holds a weighted "categories" title, a "see all" label and an arrow icon, with colors from app
 * color resources and text styles from the Material theme. The lambda is built once when the
 * object initializes and handed out through getLambda1, so every caller gets the same instance.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.feed_categories


import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier



import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringIds
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsFeedCategoriesRendererKt {
    // Button content: "categories" title, "see all" label and an arrow icon
    @JvmField
    var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1246031914, false, { scope: RowScope, composer: Composer, changed: Int ->
        var dirty = changed
        // The scope is compared only when the caller's flags carry no verdict on it. A result of 4
        // marks it changed and 2 marks it unchanged, and that result is merged into dirty for the
        // skip test below.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Skip recomposition when nothing changed
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            // Skipping leaves the row's earlier output in place, so none of the texts or the icon
            // are re-emitted.
            composer.skipToGroupEnd()
        } else {
            // Tracing runs only while a trace is being recorded, and it must stay paired with the
            // traceEventEnd at the end of this branch.
            if (isTraceInProgress()) {
                traceEventStart(1246031914, dirty, -1, "classifieds.yalla.features.home.feed_elements.presentation.renderer.feed_categories.ComposableSingletons\$FeedCategoriesRendererKt.lambda-1.<anonymous> (FeedCategoriesRenderer.kt:87)")
            }
            val modifier = Modifier
            // A weight of 1.0f gives the title all the remaining row width, so the label and the
            // arrow sit at the row's end however long the title is.
            val titleModifier = with(scope) { modifier.weight(1.0f) }
            val title = stringResource(StringIds.categories)
            val materialTheme = MaterialTheme.a
            val themeStable = MaterialTheme.b
            val titleStyle = materialTheme.c(composer, themeStable).c()
            TextKt.a(title, titleModifier, colorResource(ColorIds.primary_text), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
            val seeAllModifier = PaddingKt.m(modifier, 0.0f, 0.0f, 8.dp, 0.0f, 11, null)
            val seeAll = stringResource(StringIds.ppv__see_all)
            val seeAllStyle = materialTheme.c(composer, themeStable).b()
            // The label and the arrow both use secondary_text while the title uses primary_text,
            // so keep these in step when changing colors.
            TextKt.a(seeAll, seeAllModifier, colorResource(ColorIds.secondary_text), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, seeAllStyle, composer, 48, 0, 65528)
            val iconModifier = SizeKt.o(modifier, 14.dp)
            IconKt.a(painterResource(DrawableIds.ic_arrow_next), "", iconModifier, colorResource(ColorIds.secondary_text), composer, 440, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }) as Function3<RowScope, Composer, Int, Unit>

    fun getLambda1(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_1
    }
}
