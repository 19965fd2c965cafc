/*
 * Failure path for achievements: clears loading, passes the error to handleFilterException, and
 * clears the filter loading flag.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

internal fun UpgradeLevelViewModel.loadAchievementDataError(e: Throwable) {
	mutableLoading.value = false
	handleFilterException(e)
	mutableFilterLoadState.value = mutableFilterLoadState.value.withFlags(isLoading = false)
}
