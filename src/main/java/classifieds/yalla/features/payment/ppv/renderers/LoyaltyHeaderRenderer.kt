/*
 * Shows the loyalty header for a LoyaltyHeaderVM by hosting Compose UI inside a plain view.
 * inflate creates the ComposeView and keeps it, and render later fills it from content, so render
 * must only run after inflate has set the lateinit field. The content is a padded column: a
 * TopBlueCard with the current and maximum limits and the category name and image, then a title
 * and a body text from localized strings.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import localization.localizedString
import app.loyalty2.LoyaltyHeaderVM
import app.renderer.BaseRenderer
import app.resources4.StringResources
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.payment.ppv.widget.TopBlueCard

class LoyaltyHeaderRenderer() : BaseRenderer<LoyaltyHeaderVM>() {
    /**
     * Set only in inflate; reading it in render before that throws, as with any unset lateinit
     * property.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View = with(parent) {
        ComposeView(context).also {
            composeView = it
        }
    }

    override fun render() = with(composeView) {
        // Each render calls setContent again and replaces the previous composition, so the card
        // and texts show the values of the current content.
        setContent {
            AppScaffold {
                Column(
                    modifier = Modifier.padding(
                        start = Spacing.regular,
                        end = Spacing.regular
                    ),
                    verticalArrangement = Arrangement.spacedBy(Spacing.regular),
                    horizontalAlignment = Alignment.Start
                ) {
                    TopBlueCard(
                        currentLimit = content.currentLimit,
                        maxLimit = content.maxLimit,
                        categoryName = content.categoryName,
                        imageUrl = content.categoryImageUrl,
                    )
                    Text(
                        text = localizedString(StringResources.ppv_activation_options),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.title,
                    )
                    Text(
                        text = localizedString(StringResources.ppv_purchase_promotion),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}
