/*
 * Defines the closed set of rows a profile list can hold, so a when over ProfileItemModel can be
 * exhaustive without an else branch.
 */
package app.profile.model

sealed class ProfileItemModel {
    data class ProfileCoverModel(val url: String?) : ProfileItemModel()
    data class ProfileGreetingMessageModel(val isActive: Boolean, val text: String?) : ProfileItemModel()
    data class ProfileLabelModel(val label: String) : ProfileItemModel()
    /**
     * The empty variants are objects that carry no data, so every use shares one instance. The
     * label, address, contact phones and social links each have such an empty counterpart.
     */
    object ProfileEmptyLabelModel : ProfileItemModel()
    data class ProfileCompanyNameModel(val name: String) : ProfileItemModel()
    data class ProfileUniqueNameItemModel(val name: String) : ProfileItemModel()
    data class ProfileAddressModel(val address: String) : ProfileItemModel()
    data class ProfileEmailModel(val email: String) : ProfileItemModel()
    object ProfileEmptyAddressModel : ProfileItemModel()
    data class ProfileContactPhonesModel(val phones: List<String>) : ProfileItemModel()
    object ProfileEmptyContactPhonesModel : ProfileItemModel()
    data class ProfileSiteLinkModel(val url: String) : ProfileItemModel()
    data class ProfileSocialLinksModel(val links: List<String>) : ProfileItemModel()
    object ProfileEmptySocialLinksModel : ProfileItemModel()
}
