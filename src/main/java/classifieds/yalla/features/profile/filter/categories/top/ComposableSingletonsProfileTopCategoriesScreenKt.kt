/*
 * Holds composable lambdas for the top categories screen: three small ones render a title text, a
 * close icon and a clear-all text, and the rest build ProfileTopCategoriesScreen in four states.
 * Each of lambda4, lambda6, lambda8 and lambda10 is then wrapped in Surface by the next lambda.
 * Every screen callback is an empty lambda, so these screens render but ignore input.
 */
package classifieds.yalla.features.profile.filter.categories.top

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.features.category.shared.models.sampleCategories
import classifieds.yalla.shared.presentation.compose.component.ScreenContentStatus
import painter.painterResource
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import androidx.compose.ui.res.stringResource

// Composable lambdas of the top categories screen and its previews, kept as singletons.
internal object ComposableSingletonsProfileTopCategoriesScreenKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Text(stringResource(StringRes.categories))
    }

    /**
     * The content description is null, so accessibility services get no label for this icon.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = {
        Icon(painterResource(DrawableRes.ic_close_steel), null)
    }

    @JvmField
    var lambda3: @Composable () -> Unit = {
        Text(stringResource(StringRes.all_clear))
    }

    /**
     * Success state with sample data and the second category preselected; indexing at 1 needs
     * sampleCategories to return at least two items.
     */
    @JvmField
    var lambda4: @Composable () -> Unit = {
        val categories = sampleCategories()
        ProfileTopCategoriesScreen(
            rememberScaffoldState(),
            ProfileTopCategoriesViewState(
                ScreenContentStatus.Success,
                categories,
                listOf(categories[1].categoryId),
                true,
                true
            ),
            {},
            {},
            {}
        )
    }

    /**
     * lambda4 is read when this lambda runs, not when it is created, so reassigning that var
     * changes what this wrapper shows.
     */
    @JvmField
    var lambda5: @Composable () -> Unit = {
        Surface(content = lambda4)
    }

    /**
     * Loading state with no data; the three-argument constructor leaves the remaining fields at
     * their defaults.
     */
    @JvmField
    var lambda6: @Composable () -> Unit = {
        ProfileTopCategoriesScreen(
            rememberScaffoldState(),
            ProfileTopCategoriesViewState(ScreenContentStatus.Loading, emptyList(), emptyList()),
            {},
            {},
            {}
        )
    }

    @JvmField
    var lambda7: @Composable () -> Unit = {
        Surface(content = lambda6)
    }

    /**
     * The Failure state keeps the sample list and selection, so the error view is shown with data
     * present.
     */
    @JvmField
    var lambda8: @Composable () -> Unit = {
        val categories = sampleCategories()
        ProfileTopCategoriesScreen(
            rememberScaffoldState(),
            ProfileTopCategoriesViewState(
                ScreenContentStatus.Failure,
                categories,
                listOf(categories[1].categoryId)
            ),
            {},
            {},
            {}
        )
    }

    @JvmField
    var lambda9: @Composable () -> Unit = {
        Surface(content = lambda8)
    }

    /**
     * Success with empty lists and both trailing flags false covers the empty-result case.
     */
    @JvmField
    var lambda10: @Composable () -> Unit = {
        ProfileTopCategoriesScreen(
            rememberScaffoldState(),
            ProfileTopCategoriesViewState(ScreenContentStatus.Success, emptyList(), emptyList(), false, false),
            {},
            {},
            {}
        )
    }

    @JvmField
    var lambda11: @Composable () -> Unit = {
        Surface(content = lambda10)
    }
}
