/*
 * Keeps two toggle-style selection lists and a refreshing flag as StateFlows. updateItems toggles
 * (id, statusId) models in one list, which observeItems exposes. addItems toggles bare ad ids in a
 * second list, which observeErrors exposes. clearErrors resets both lists and the flag, while
 * dismiss only sets the flag to true.
 */
package classifieds.yalla.profile_presentation.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.profile.model.ProfileMultiSelectModel

class ProfileAdsSelectionDelegate : ProfileListDelegate {

    private val _selectedItems = MutableStateFlow<List<ProfileMultiSelectModel>>(emptyList())
    private val selectedItems: StateFlow<List<ProfileMultiSelectModel>> = _selectedItems
    private val _selectedAdIds = MutableStateFlow<List<Long>>(emptyList())
    private val selectedAdIds: StateFlow<List<Long>> = _selectedAdIds
    private val _isRefreshing = MutableStateFlow(false)
    private val isRefreshing: StateFlow<Boolean> = _isRefreshing

    override fun observeItems() = selectedItems

    override fun clearErrors() {
        _selectedItems.value = listOf()
        _selectedAdIds.value = listOf()
        _isRefreshing.value = false
    }

    override fun dismiss() {
        _isRefreshing.value = true
    }

    /**
     * Each id is toggled, matched through ProfileMultiSelectModel's equals: a model already
     * present is removed and an absent one is added. For example, calling twice with ids [1, 2]
     * and status 3 leaves the list empty, and an id repeated within one call cancels itself out.
     */
    override fun updateItems(ids: List<Number>, statusId: Int) {
        // A copy is edited and then assigned, so collectors receive a new list value instead of a
        // mutated one.
        val existingIds = _selectedItems.value.toMutableList()
        ids.forEach {
            val item = ProfileMultiSelectModel(it.toLong(), statusId)
            if (existingIds.contains(item)) {
                existingIds.remove(item)
            } else {
                existingIds.add(item)
            }
        }
        _selectedItems.value = existingIds
    }

    /**
     * Applies the same toggling to plain Long ids. toLong truncates fractional Number values, so
     * 2.7 counts as 2.
     */
    override fun addItems(adIds: List<Number>) {
        val existingIds = _selectedAdIds.value.toMutableList()
        adIds.forEach {
            val id = it.toLong()
            if (existingIds.contains(id)) {
                existingIds.remove(id)
            } else {
                existingIds.add(id)
            }
        }
        _selectedAdIds.value = existingIds
    }

    override fun observeLoadingState(): StateFlow<Boolean> = isRefreshing

    /**
     * Reads the current flag synchronously, without collecting the flow.
     */
    override fun isRefreshing() = _isRefreshing.value

    override fun observeErrors() = selectedAdIds
}
