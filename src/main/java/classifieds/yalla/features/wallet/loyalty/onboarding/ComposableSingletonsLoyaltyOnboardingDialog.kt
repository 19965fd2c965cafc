/*
 * Holds one reusable composable for a lazy list item: an empty Spacer 90 dp tall, created once in
 * this object and reused wherever the lambda is passed.
 */
package classifieds.yalla.features.wallet.loyalty.onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsLoyaltyOnboardingDialogKt {
    // Trailing empty space at the end of the onboarding list
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(90.dp))
    }
}
