/*
 * Renders the label of a loyalty level card button, choosing between two string resources by the
 * button type.
 */
package classifieds.yalla.loyalty_presentation.ui.widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.storage.StringResolver
import classifieds.yalla.loyalty.domain.model.LoyaltyButtonType

@Suppress("FunctionName")
internal class LevelCardButtonText(private val type: LoyaltyButtonType) {

    @Composable
    fun Content() {
        Text(
            text = StringResolver.getString(
                if (type == LoyaltyButtonType.SAVE) {
                    app.resources4.StringResources.loyalty_save_level
                } else {
                    // Every type other than SAVE falls through to this ads-limit text, including
                    // any type added later.
                    app.resources4.StringResources.increase_ads_limit
                }
            )
        )
    }

}
