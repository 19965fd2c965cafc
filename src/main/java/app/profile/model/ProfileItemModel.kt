package app.profile.model

/**
 * The object variants carry no data and sit beside the matching filled variants for label,
 * address, contact phones and social links. CoverModel.url and GreetingMessageModel.text are the
 * only nullable fields.
 */
sealed class ProfileItemModel {
    data class CoverModel(val url: String?) : ProfileItemModel()
    data class GreetingMessageModel(val isActive: Boolean, val text: String?) : ProfileItemModel()
    data class LabelModel(val label: String) : ProfileItemModel()
    object ProfileEmptyLabelModel : ProfileItemModel()
    data class CompanyNameModel(val name: String) : ProfileItemModel()
    data class ProfileUniqueNameItemModel(val name: String) : ProfileItemModel()
    data class AddressModel(val address: String) : ProfileItemModel()
    data class EmailModel(val email: String) : ProfileItemModel()
    object ProfileEmptyAddressModel : ProfileItemModel()
    data class ContactPhonesModel(val phones: List<Phone>) : ProfileItemModel()
    object ProfileEmptyContactPhonesModel : ProfileItemModel()
    data class SiteLinkModel(val url: String) : ProfileItemModel()
    data class SocialLinksModel(val links: List<SocialLink>) : ProfileItemModel()
    object ProfileEmptySocialLinksModel : ProfileItemModel()
}
