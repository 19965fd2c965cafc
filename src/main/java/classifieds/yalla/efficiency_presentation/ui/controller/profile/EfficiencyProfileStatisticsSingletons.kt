/*
 * Holds fixed Compose content for the efficiency statistics screen: a title, a back arrow, an info
 * icon, a message for when there are no recommendations, and an add-ad label. Each piece is a
 * nested object with a Content composable. A matching property wraps that object in a lambda built
 * once when the outer object initializes. Callers can therefore pass the same slot instance into
 * other composables rather than creating a new lambda on each recomposition.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.compose.resources.PainterResources
import app.resources2.DrawableIds
import localization.StringResources
import com.lalafo.R.string as StringIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import resources.ids.DrawableResourceIds

object EfficiencyProfileStatisticsSingletons {

    val analyticsTitleLambda: @Composable (() -> Unit) =
        @Composable { AnalyticsTitleSingleton.Content() }

    object AnalyticsTitleSingleton {
        @Composable
        fun Content() {
            Text(
                text = StringResources.string(StringIds.profile_analytics__efficiency),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title
            )
        }

    }

    val backArrowLambda: @Composable (() -> Unit) =
        @Composable { BackArrowIconSingleton.Content() }

    object BackArrowIconSingleton {
        @Composable
        fun Content() {
            // A null contentDescription makes accessibility services treat this icon as
            // decorative.
            Icon(
                painter = PainterResources.painter(DrawableResourceIds.ic_back_arrow),
                contentDescription = null
            )
        }

    }

    val infoIconLambda: @Composable (() -> Unit) =
        @Composable { InfoIconSingleton.Content() }

    object InfoIconSingleton {
        @Composable
        fun Content() {
            // Unlike the back arrow, which keeps the default icon tint, this icon is tinted with
            // the theme's info color.
            Icon(
                painter = PainterResources.painter(DrawableIds.ic_info_view),
                contentDescription = null,
                tint = AppTheme.colors.icon.info
            )
        }
    }

    /**
     * This is typed as a LazyItemScope extension so it can serve directly as a lazy list item
     * body. The with block brings the object's extension Content into scope.
     */
    val noRecommendationsLambda: @Composable (LazyItemScope.() -> Unit) =
        @Composable { with(NoRecommendationsSingleton) { Content() } }

    object NoRecommendationsSingleton {
        @Composable
        fun LazyItemScope.Content() {
            // The text fills the row width and is centered, so the message sits in the middle of
            // the list with medium padding around it.
            Text(
                text = StringResources.string(StringIds.profile_analytics__no_recommendations_available),
                modifier = Modifier
                    .padding(Spacing.medium)
                    .fillMaxWidth(),
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
        }
    }

    val addAdLambda: @Composable (() -> Unit) =
        @Composable { AddAdButtonSingleton.Content() }

    object AddAdButtonSingleton {
        @Composable
        fun Content() {
            Text(
                text = StringResources.string(StringIds.fab_add_ad),
                color = AppTheme.colors.text.buttonText,
                style = AppTheme.typography.button
            )
        }

    }
}
