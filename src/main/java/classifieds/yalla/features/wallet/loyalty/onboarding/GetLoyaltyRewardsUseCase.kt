/*
 * Assembles the content of the loyalty rewards list, with one LoyaltyReward per reward type, each
 * pairing that type with the items displayed for it. Strings are resolved through ResourceStorage
 * and text blocks are made by EditProfileReducer. The contact and working-day data come from
 * ProfileParamsReducer, so the result reflects the state of these dependencies at the moment of
 * the call. Nothing is cached: each call to buildRewardBlocks builds every item again, making a
 * new IdProvider.generateId() call for each item it constructs directly. Because the function is
 * suspend, callers must run it from a coroutine.
 */
package classifieds.yalla.features.wallet.loyalty.onboarding

import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.profile.my.edit.EditProfileReducer
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlock
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.features.profile.my.edit_v2.params.ProfileParamsReducer
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyRewardType
import classifieds.yalla.shared.IdProvider
import classifieds.yalla.translations.data.local.ResourceStorage
import divider.DividerItem
import loyalty.GreetingsItem
import loyalty.IconTextItem
import loyalty.LoyaltyReward
import loyalty.NoCompetitorsItem
import profileparams.ContactsItem
import profileparams.WorkHoursItem
import com.lalafo.R

/**
 * Keeps no mutable state of its own, and its three dependencies are used only inside
 * buildRewardBlocks. Every reward's first four items follow one shape: a preview item, a
 * DividerItem, a title text block built with createTextBlock's default kind, then a description
 * block of the caption kind. CONTACTS adds four icon rows after that, and PRO adds three. A caller
 * reading items by position therefore sees eight items for CONTACTS, seven for PRO and four for
 * each of the other eight rewards, forty-seven items in all.
 */
class GetLoyaltyRewardsUseCase(
    private val resStorage: ResourceStorage,
    private val editProfileReducer: EditProfileReducer,
    private val profileParamReducer: ProfileParamsReducer
) {

    /** Builds every loyalty reward together with the preview blocks shown for it. */
    suspend fun buildRewardBlocks(): List<LoyaltyReward> {
        // Passed as the kind of the second text block of every reward, so changing this one value
        // changes how all ten descriptions are rendered. The first text block of each reward
        // passes no kind and gets whatever createTextBlock uses by default, so the two blocks can
        // differ in look only through this value.
        val expandedType = BlockKind.Caption
        // The list order is the order of rewards handed to the caller: UNIQUE_URL, SOCIAL_LINKS,
        // CONTACTS, GALLERY, WORK_HOURS, BANNER, BRANDING, PRO, NO_COMPETITORS, GREETINGS. Kotlin
        // evaluates arguments top to bottom, so id requests and reducer fetches also run in this
        // order. For example, GALLERY yields a ProfileBlock with img_gallery and type Gallery,
        // then a divider, the photogallery title and the caption description. WORK_HOURS takes its
        // days from workingHours(), but its hours field is the fixed literal 10:00 - 18:00
        // whatever the profile holds, while CONTACTS fills phones, emails, site and address from
        // the reducer.
        return listOf(

            LoyaltyReward(LoyaltyRewardType.UNIQUE_URL, listOf(
                ProfileBlock(
                    id = IdProvider.generateId(),
                    bgRes = R.drawable.img_unique_link,
                    title = R.string.edit_profile_example_link,
                    type = ProfileBlockType.UniqueName
                ),
                DividerItem(IdProvider.generateId()),
                editProfileReducer.createTextBlock(
                    resStorage.getString(R.string.unique_name_on_lalafo)
                ),
                editProfileReducer.createTextBlock(
                    title = resStorage.getString(R.string.loyalty_link_description),
                    kind = expandedType
                )
            )),

            LoyaltyReward(LoyaltyRewardType.SOCIAL_LINKS, listOf(
                ProfileBlock(
                    id = IdProvider.generateId(),
                    bgRes = R.drawable.img_socials,
                    title = R.string.edit_profile_example_social,
                    type = ProfileBlockType.Socials
                ),
                DividerItem(IdProvider.generateId()),
                editProfileReducer.createTextBlock(
                    resStorage.getString(R.string.edit_business_social_profile)
                ),
                editProfileReducer.createTextBlock(
                    title = resStorage.getString(R.string.loyalty_social_links_description),
                    kind = expandedType
                )
            )),

            LoyaltyReward(LoyaltyRewardType.CONTACTS, listOf(
                ContactsItem(
                    id = IdProvider.generateId(),
                    title = R.string.edit_profile_additional_contacts,
                    phones = profileParamReducer.fetchPhones(),
                    emails = profileParamReducer.fetchEmails(),
                    site = profileParamReducer.fetchWebsite(),
                    address = profileParamReducer.fetchAddress()
                ),
                DividerItem(IdProvider.generateId()),
                editProfileReducer.createTextBlock(
                    resStorage.getString(R.string.edit_profile_additional_contacts)
                ),
                editProfileReducer.createTextBlock(
                    title = resStorage.getString(R.string.loyalty_extended_contacts_description),
                    kind = expandedType
                ),
                IconTextItem(
                    id = IdProvider.generateId(),
                    icon = R.drawable.ic_phone,
                    text = resStorage.getString(R.string.loyalty_several_numbers)
                ),
                IconTextItem(
                    id = IdProvider.generateId(),
                    icon = R.drawable.ic_mail,
                    text = resStorage.getString(R.string.all_email)
                ),
                IconTextItem(
                    id = IdProvider.generateId(),
                    icon = R.drawable.ic_web_site,
                    text = resStorage.getString(R.string.edit_business_website_link)
                ),
                IconTextItem(
                    id = IdProvider.generateId(),
                    icon = R.drawable.ic_pin_green,
                    text = resStorage.getString(R.string.posting_v2_choose_location_param_address)
                )
            )),

            LoyaltyReward(LoyaltyRewardType.GALLERY, listOf(
                ProfileBlock(
                    id = IdProvider.generateId(),
                    bgRes = R.drawable.img_gallery,
                    title = R.string.edit_profile_example_gallery,
                    type = ProfileBlockType.Gallery
                ),

                DividerItem(IdProvider.generateId()),

                editProfileReducer.createTextBlock(
                    resStorage.getString(R.string.photogallery)
                ),

                editProfileReducer.createTextBlock(
                    title = resStorage.getString(R.string.loyalty_gallery_description),
                    kind = expandedType
                )
            )),

            LoyaltyReward(LoyaltyRewardType.WORK_HOURS, listOf(
                WorkHoursItem(
                    id = IdProvider.generateId(),
                    title = R.string.edit_profile_example_work_time,
                    days = profileParamReducer.workingHours(),
                    hours = "10:00 - 18:00"
                ),
                DividerItem(IdProvider.generateId()),
                editProfileReducer.createTextBlock(
                    resStorage.getString(R.string.edit_business_worktime)
                ),
                editProfileReducer.createTextBlock(
                    title = resStorage.getString(R.string.loyalty_work_description),
                    kind = expandedType
                )
            )),

            LoyaltyReward(LoyaltyRewardType.BANNER, listOf(
                ProfileBlock(
                    id = IdProvider.generateId(),
                    bgRes = R.drawable.img_banner,
                    title = R.string.edit_profile_example_banner,
                    type = ProfileBlockType.Banner
                ),
                DividerItem(IdProvider.generateId()),
                editProfileReducer.createTextBlock(
                    resStorage.getString(R.string.edit_profile_banner)
                ),
                editProfileReducer.createTextBlock(
                    title = resStorage.getString(R.string.loyalty_banner_description),
                    kind = expandedType
                )
            )),

            LoyaltyReward(
                LoyaltyRewardType.BRANDING,
                listOf(
                    ProfileBlock(
                        id = IdProvider.generateId(),
                        bgRes = R.drawable.img_branding,
                        title = R.string.edit_profile_example_branding,
                        type = ProfileBlockType.Branding
                    ),
                    DividerItem(IdProvider.generateId()),
                    editProfileReducer.createTextBlock(
                        resStorage.getString(R.string.edit_profile_branding)
                    ),
                    editProfileReducer.createTextBlock(
                        title = resStorage.getString(R.string.loyalty_branding_description),
                        kind = expandedType
                    )
                )
            ),

            LoyaltyReward(
                LoyaltyRewardType.PRO, listOf(
                    ProfileBlock(
                        id = IdProvider.generateId(),
                        bgRes = R.drawable.img_example_pro,
                        title = R.string.all_business,
                        type = ProfileBlockType.PRO
                    ),
                    DividerItem(IdProvider.generateId()),

                    editProfileReducer.createTextBlock(
                        resStorage.getString(R.string.loyalty_business_and_pro)
                    ),
                    editProfileReducer.createTextBlock(
                        title = resStorage.getString(R.string.loyalty_pro_icon_description),
                        kind = expandedType
                    ),
                    IconTextItem(
                        id = IdProvider.generateId(),
                        icon = R.drawable.ic_check_green,
                        text = resStorage.getString(R.string.loyalty_pro_icon_description)
                    ),
                    IconTextItem(
                        id = IdProvider.generateId(),
                        icon = R.drawable.ic_check_green,
                        text = resStorage.getString(R.string.loyalty_business_tag)
                    ),
                    IconTextItem(
                        id = IdProvider.generateId(),
                        icon = R.drawable.ic_check_green,
                        text = resStorage.getString(R.string.loyalty_business_list)
                    )
                )
            ),

            LoyaltyReward(
                LoyaltyRewardType.NO_COMPETITORS, listOf(
                    NoCompetitorsItem(IdProvider.generateId()),
                    DividerItem(IdProvider.generateId()),

                    editProfileReducer.createTextBlock(
                        title = resStorage.getString(R.string.edit_profile_no_competitors)
                    ),

                    editProfileReducer.createTextBlock(
                        title = resStorage.getString(R.string.loyalty_replace_competitors),
                        kind = expandedType
                    )
                )
            ),

            LoyaltyReward(
                LoyaltyRewardType.GREETINGS, listOf(
                    GreetingsItem(IdProvider.generateId()),

                    DividerItem(IdProvider.generateId()),

                    editProfileReducer.createTextBlock(
                        title = resStorage.getString(R.string.profile_management__greeting_messages)
                    ),

                    editProfileReducer.createTextBlock(
                        title = resStorage.getString(R.string.loyalty_welcome_messages_description),
                        kind = expandedType
                    )
                )
            )
        )
    }

}
