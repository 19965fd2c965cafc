/*
 * Suspending invokable that calls the stored onContinueView callback each time it runs.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import kotlinx.coroutines.CoroutineScope

internal class ContinueViewBlock(
    private val onContinueView: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onContinueView()
    }
}
