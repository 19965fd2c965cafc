/*
 * Holds one category's limit display data as an immutable tree, nesting child categories of the
 * same type, and exposes its id through Identifiable.
 */
package profile.limit

import common.model.Identifiable

data class ProfileCategoryLimitVM(
    val id: Long,
    val name: String,
    val iconImage: String?,
    val children: List<ProfileCategoryLimitVM>,
    val limits: String,
    val totalAds: Long,
    val hasChildrenLimits: Boolean,
    val hasLimit: Boolean,
    val isPaid: Boolean,
) : Identifiable {
    override fun id(): Long = id
}
