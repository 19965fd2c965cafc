/*
 * Builds reusable composable lambdas for the top categories screen. Two of them are small pieces:
 * a title text and a close icon. The other eight are four renderings of TopCategoriesScreen, each
 * fed a fixed CategoriesState. Each rendering comes as a pair: a scaffold lambda that calls
 * TopCategoriesScreen, and a surface lambda that hands that scaffold lambda to the design system
 * Surface as its content. Every lambda has the same shape: skip when Compose allows it, otherwise
 * open a trace section if tracing is on, emit the content, then close the section. The lambdas
 * keep no state of their own, and scaffold state is remembered inside each call.
 */
package classifieds.yalla.features.category.presentation.top

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.features.category.shared.models.sampleCategories
import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

// Cached composable lambdas used by the top categories screen.
object `ComposableSingletons$TopCategoriesScreenKt` {
    /**
     * Renders the localized categories title as one Text. The string is read through the composer
     * with stringResource, so it comes from the current configuration's resources.
     */
    val categoriesTitle =
        composableLambdaInstance(725811677, false) { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The trace calls run only while a trace is being recorded. The id passed here is
                // the same key given to composableLambdaInstance, which ties the section to this
                // lambda.
                if (isTraceInProgress()) {
                    traceEventStart(725811677, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-1.<anonymous> (TopCategoriesScreen.kt:54)")
                }
                // Only the string resource is supplied here; the remaining positions are null or
                // zero values and masks that Text interprets itself.
                Text(
                    stringResource(StringRes.categories, composer, 0),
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
                    131070
                )
                // Closes the section opened above; both calls sit behind the same
                // isTraceInProgress check, so start and end stay paired on the same path.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    
    /**
     * Draws the steel close drawable as an Icon, with the painter loaded through painterResource
     * on the current composer.
     */
    val closeIcon = composableLambdaInstance(1622388986, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1622388986, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-2.<anonymous> (TopCategoriesScreen.kt:57)")
            }
            Icon(
                painterResource(DrawableRes.ic_close_steel, composer, 0),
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
        }
    }
    
    /**
     * Success state with data: the sample list is shown with exactly one category selected and a
     * selection limit of 10.
     */
    val successWithCategories = composableLambdaInstance(389760547, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(389760547, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-3.<anonymous> (TopCategoriesScreen.kt:123)")
            }
            // sampleCategories must return at least two entries, because categories[1] below
            // throws IndexOutOfBoundsException otherwise; the selected id comes from that second
            // entry.
            val categories = sampleCategories()
            // The four empty lambdas make every callback a no-op, so this rendering only shows
            // state and never changes it. rememberScaffoldState keeps one scaffold state for this
            // call site across recompositions.
            TopCategoriesScreen(
                rememberScaffoldState(null, null, composer, 0, 3),
                CategoriesState(
                    status = ScreenContentStatus.Success,
                    categories = categories,
                    selectedCategoriesIds = listOf(categories[1].categoryId),
                    maxCount = 10
                ),
                {},
                {},
                {},
                {},
                composer,
                224704,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    
    /**
     * Wraps successWithCategories in Surface as its content lambda, so the screen is drawn on the
     * design system surface; the property is read each time this lambda runs.
     */
    val successSurface = composableLambdaInstance(808236767, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(808236767, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-4.<anonymous> (TopCategoriesScreen.kt:122)")
            }
            // Only the content lambda is given a real value; the other positions carry null or
            // zero, with the trailing masks left for Surface to interpret.
            Surface(
                null,
                null,
                0L,
                0L,
                null,
                0.0f,
                successWithCategories,
                composer,
                0x180000,
                63
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    
    /**
     * Loading state with no categories and no selection, so TopCategoriesScreen has only the
     * Loading status to render from.
     */
    val loadingScaffold = composableLambdaInstance(-1604513508, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1604513508, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-5.<anonymous> (TopCategoriesScreen.kt:146)")
            }
            TopCategoriesScreen(
                rememberScaffoldState(null, null, composer, 0, 3),
                CategoriesState(
                    status = ScreenContentStatus.Loading,
                    categories = emptyList(),
                    selectedCategoriesIds = emptyList(),
                    maxCount = 10
                ),
                {},
                {},
                {},
                {},
                composer,
                224704,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    
    /**
     * Same wrapper as successSurface, with loadingScaffold as the content.
     */
    val loadingSurface = composableLambdaInstance(-1186037288, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1186037288, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-6.<anonymous> (TopCategoriesScreen.kt:145)")
            }
            Surface(
                null,
                null,
                0L,
                0L,
                null,
                0.0f,
                loadingScaffold,
                composer,
                0x180000,
                63
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    
    /**
     * Failure state that still carries the sample list and one selected id, so the screen receives
     * data alongside a Failure status; how the two are weighed is decided inside
     * TopCategoriesScreen.
     */
    val failureScaffold = composableLambdaInstance(1995529706, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1995529706, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-7.<anonymous> (TopCategoriesScreen.kt:168)")
            }
            // The same precondition as the success case applies: at least two sample categories
            // are needed for categories[1].
            val categories = sampleCategories()
            TopCategoriesScreen(
                rememberScaffoldState(null, null, composer, 0, 3),
                CategoriesState(
                    status = ScreenContentStatus.Failure,
                    categories = categories,
                    selectedCategoriesIds = listOf(categories[1].categoryId),
                    maxCount = 10
                ),
                {},
                {},
                {},
                {},
                composer,
                224704,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    
    /**
     * Surface wrapper that places failureScaffold as its content.
     */
    val failureSurface = composableLambdaInstance(-1880961370, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1880961370, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-8.<anonymous> (TopCategoriesScreen.kt:167)")
            }
            Surface(
                null,
                null,
                0L,
                0L,
                null,
                0.0f,
                failureScaffold,
                composer,
                0x180000,
                63
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    
    /**
     * Differs from loadingScaffold only in its status: the list and selection are both empty, but
     * the status is Success, so this is the finished-with-no-results case.
     */
    val emptySuccessScaffold = composableLambdaInstance(-341372819, false) { composer: Composer, changed: Int ->
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-341372819, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-9.<anonymous> (TopCategoriesScreen.kt:191)")
            }
            TopCategoriesScreen(
                rememberScaffoldState(null, null, composer, 0, 3),
                CategoriesState(
                    status = ScreenContentStatus.Success,
                    categories = emptyList(),
                    selectedCategoriesIds = emptyList(),
                    maxCount = 10
                ),
                {},
                {},
                {},
                {},
                composer,
                224704,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
    
    /**
     * The last wrapper places emptySuccessScaffold inside Surface; like the other three surface
     * lambdas, it adds no state and no parameters of its own.
     */
    val emptySuccessSurface =
        composableLambdaInstance(2121629737, false) { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(2121629737, changed, -1, "classifieds.yalla.features.category.presentation.top.ComposableSingletons\$TopCategoriesScreenKt.lambda-10.<anonymous> (TopCategoriesScreen.kt:190)")
                }
                Surface(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    0.0f,
                    emptySuccessScaffold,
                    composer,
                    0x180000,
                    63
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
