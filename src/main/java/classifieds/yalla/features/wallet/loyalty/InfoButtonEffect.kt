/*
 * Suspend effect body that calls the given callback once each time it runs and ignores its
 * coroutine scope.
 */
package classifieds.yalla.features.wallet.loyalty

import kotlinx.coroutines.CoroutineScope

private class InfoButtonEffect(
    private val onInfoButtonView: Function0<Unit>
) : SuspendFunction1<CoroutineScope, Unit> {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onInfoButtonView()
    }
}
