/*
 * Failure path for boost data: clears loading, passes the error to handleFilterException, then
 * clears the filter loading flag.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

internal fun UpgradeLevelViewModel.getBoostDataError(e: Throwable) {
	mutableLoading.value = false
	handleFilterException(e)
	mutableFilterLoadState.value = mutableFilterLoadState.value.withFlags(isLoading = false)
}
