/*
 * Sends the presenter's username as a profile update through the posting operations.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody

internal suspend fun EditPostingPresenter.publishProfile() {
    val body = UpdateProfileInfoBody(username)
    postingOperations.updateProfileField(body)
}
