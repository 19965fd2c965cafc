/*
 * Holds six composable lambdas as shared singletons: a thin back-arrow icon, an "all clear" text
 * label, and two pairs of preview lambdas for ProfileChildCategoriesScreen. Each lambda receives a
 * Composer and a changed bitmask, and runs its body unless the inputs are unchanged and the
 * composer is skipping, in which case it skips to the group end. In each preview pair the surface
 * lambda passes its scaffold lambda to SurfaceKt.Surface as content. The scaffold lambda builds a
 * sample ProfileChildCategoriesState and renders the screen with no-op callbacks. Trace events
 * bracket every body while tracing is active.
 */
package classifieds.yalla.features.profile.filter.categories.child

import androidx.compose.material.IconKt
import androidx.compose.material.ScaffoldKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import classifieds.yalla.design_system.design.compose.SurfaceKt
import classifieds.yalla.features.category.shared.models.categoryModelSample
import classifieds.yalla.features.category.shared.models.categoryModelSamples
import images.PainterResources
import localization.StringResources
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd

/**
 * Object properties are initialized once, so every reference to one of these fields reads the same
 * lambda instance instead of allocating a new one.
 */
object `ComposableSingletons$ProfileChildCategoriesScreenKt` {
    /**
     * The integer key given to composableLambdaInstance is repeated in traceEventStart, so trace
     * entries can be matched to this lambda; each lambda here uses its own key.
     */
    val backArrowIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(932551517, false) { composer: Composer, changed: Int ->
        if (0x0000000B and changed != 0x00000002 || !composer.skipping) {
            // Start and end are both gated on isTraceInProgress, so an end is emitted only when a
            // matching start was.
            if (isTraceInProgress()) {
                traceEventStart(932551517, changed, -1, "classifieds.yalla.features.profile.filter.categories.child.ComposableSingletons\$ProfileChildCategoriesScreenKt.lambda-1.<anonymous> (ProfileChildCategoriesScreen.kt:59)")
            }

            // The back-arrow drawable is loaded through PainterResources and given a null content
            // description, so no accessibility label is attached.
            IconKt.Icon(
                PainterResources.painterResource(DrawableRes.ic_back_arrow_thin, composer, 0),
                null,
                null,
                0L,
                composer,
                56,
                12
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the output of the previous composition in place for this group.
            composer.skipToGroupEnd()
        }
    }

    val allClearText = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(929418373, false) { composer: Composer, changed: Int ->
        if (0x0000000B and changed != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(929418373, changed, -1, "classifieds.yalla.features.profile.filter.categories.child.ComposableSingletons\$ProfileChildCategoriesScreenKt.lambda-2.<anonymous> (ProfileChildCategoriesScreen.kt:70)")
            }

            // The label is looked up through StringResources on each composition that is not
            // skipped, so it follows the current locale.
            TextKt.Text(
                StringResources.stringResource(StringRes.all_clear, composer, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                0x0001fffe
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    val scaffoldPreview = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(921829140, false) { composer: Composer, changed: Int ->
        if (0x0000000B and changed != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(921829140, changed, -1, "classifieds.yalla.features.profile.filter.categories.child.ComposableSingletons\$ProfileChildCategoriesScreenKt.lambda-3.<anonymous> (ProfileChildCategoriesScreen.kt:150)")
            }

            // The state below reads loadedCategories[1], so the sample list must hold at least two
            // entries, or an index exception is thrown.
            val loadedCategories = categoryModelSamples()
            val selectedCategory = categoryModelSample()
            val scaffoldState = ScaffoldKt.rememberScaffoldState(null, null, composer, 0, 3)
            // Only the second sample's id is marked as selected. The loading flag is false while
            // the error and loaded flags are both true.
            val previewState = ProfileChildCategoriesState(
                selectedCategory = selectedCategory,
                allCategories = loadedCategories,
                selectedCategoryName = selectedCategory.name,
                selectedCategoriesIds = listOf(loadedCategories[1].categoryId),
                isLoading = false,
                isError = true,
                isLoaded = true
            )
            // Every callback is an empty lambda, so taps in the preview change nothing.
            ProfileChildCategoriesScreen(
                scaffoldState = scaffoldState,
                state = previewState,
                onSaveClick = { },
                onBackClick = { },
                onHeaderClicked = {  },
                onList = { },
                onCategoriesSearch = { },
                composer = composer,
                changed = 1797568,
                mask0 = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * This property must stay declared after scaffoldPreview: properties initialize in declaration
     * order, and moving it above would pass a not-yet-initialized content field.
     */
    val surfacePreview = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(741383640, false) { composer: Composer, changed: Int ->
        if (0x0000000B and changed != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(741383640, changed, -1, "classifieds.yalla.features.profile.filter.categories.child.ComposableSingletons\$ProfileChildCategoriesScreenKt.lambda-4.<anonymous> (ProfileChildCategoriesScreen.kt:149)")
            }

            // The wrapped scaffoldPreview is invoked as the surface content with this composer.
            SurfaceKt.Surface(
                modifier = null,
                color = 0L,
                contentColor = 0L,
                shape = null,
                border = null,
                elevation = 0f,
                content = scaffoldPreview,
                composer = composer,
                changed = 1572864,
                mask0 = 63
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    val selectedScaffoldPreview = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(555417156, false) { composer: Composer, changed: Int ->
        if (0x0000000B and changed != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(555417156, changed, -1, "classifieds.yalla.features.profile.filter.categories.child.ComposableSingletons\$ProfileChildCategoriesScreenKt.lambda-5.<anonymous> (ProfileChildCategoriesScreen.kt:178)")
            }

            val loadedCategories = categoryModelSamples()
            val selectedCategory = categoryModelSample()
            // Apart from where the scaffold state is created, this state differs from
            // scaffoldPreview's only in isLoading = true. This shows the loading presentation over
            // the same sample data and selection.
            val previewState = ProfileChildCategoriesState(
                selectedCategory = selectedCategory,
                allCategories = loadedCategories,
                selectedCategoryName = selectedCategory.name,
                selectedCategoriesIds = listOf(loadedCategories[1].categoryId),
                isLoading = true,
                isError = true,
                isLoaded = true
            )
            // rememberScaffoldState keeps the same scaffold state across recompositions of this
            // preview instead of recreating it.
            val scaffoldState = ScaffoldKt.rememberScaffoldState(null, null, composer, 0, 3)
            ProfileChildCategoriesScreen(
                scaffoldState = scaffoldState,
                state = previewState,
                onSaveClick = { },
                onBackClick = { },
                onHeaderClicked = {  },
                onList = { },
                onCategoriesSearch = { },
                composer = composer,
                changed = 1797568,
                mask0 = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * As with surfacePreview, this field relies on selectedScaffoldPreview being declared and
     * initialized above it.
     */
    val selectedSurfacePreview = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(45776640, false) { composer: Composer, changed: Int ->
        if (0x0000000B and changed != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(45776640, changed, -1, "classifieds.yalla.features.profile.filter.categories.child.ComposableSingletons\$ProfileChildCategoriesScreenKt.lambda-6.<anonymous> (ProfileChildCategoriesScreen.kt:177)")
            }

            // The surface hosts selectedScaffoldPreview, which gives the loading variant the same
            // container as the first preview pair.
            SurfaceKt.Surface(
                modifier = null,
                color = 0L,
                contentColor = 0L,
                shape = null,
                border = null,
                elevation = 0f,
                content = selectedScaffoldPreview,
                composer = composer,
                changed = 1572864,
                mask0 = 63
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
