/*
 * Declares a contract that exposes error ids, a loading flag and ProfileMultiSelectModel items as
 * StateFlows, plus calls that add or update items by id.
 */
package classifieds.yalla.profile_presentation.delegate

import app.profile.model.ProfileMultiSelectModel
import kotlinx.coroutines.flow.StateFlow

interface ProfileListDelegate {
  fun addItems(adIds: List<Number>)

  fun clearErrors()

  fun dismiss()

  fun isRefreshing(): Boolean

  fun observeErrors(): StateFlow<List<Long>>

  fun observeLoadingState(): StateFlow<Boolean>

  fun observeItems(): StateFlow<List<ProfileMultiSelectModel>>

  fun updateItems(ids: List<Number>, statusId: Int)
}
