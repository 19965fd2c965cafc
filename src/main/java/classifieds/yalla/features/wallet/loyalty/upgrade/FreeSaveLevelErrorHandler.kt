/*
 * After a free save fails, clears loading and the up-button lock, and shows the API message if
 * there is one.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import classifieds.yalla.data.api.ex.BaseApiException

internal fun UpgradeLevelViewModel.freeSaveLevelError(e: Throwable) {
	mutableLoading.value = false
	if (e is BaseApiException) {
		toaster.show(e.errorMessage)
	}
	mutableUpButtonLock.value = false
}
