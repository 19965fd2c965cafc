/*
 * Refetches the current user, reports identity verification by analytics and a toast, then resumes
 * the order click.
 */
package classifieds.yalla.features.cart

import app.resources4.StringResources

private suspend fun CartViewModel.reloadUserBlock() {
    loadingFlow.value = loadingFlow.value.copy(loadingDialog = true)
    // Passes the stored featured value into the user fetch.
    profileOperations.getMyUser(userStorage.loadFeatured())

    cartAnalytics.trackGovIdentityVerified()
    toaster.show(resStorage.getString(StringResources.cart__your_identity_is_verified))

    loadingFlow.value = loadingFlow.value.copy(loadingDialog = false)
    onMakeOrderClick(isRedirect = false, gotFlow = true)
}
