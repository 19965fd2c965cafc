/*
 * Produces the list of loyalty rewards, each tagged with the minimum level that unlocks it and an
 * icon. getRewards switches to the IO dispatcher and asks the experiments source whether to
 * include cashback. It then builds each entry through buildRewardItem, which gets its title from
 * getRewardTitle. When showTitles is false, no string lookups happen and every title is null.
 */
package classifieds.yalla.loyalty_presentation.delegate

import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources2.DrawableIds
import experiments.ExperimentsResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loyalty2.RewardFeatureModel
import app.resources4.StringResources

class LoyaltyRewardsItemsDelegateImpl(
  private val resStorage: LocalizedResources,
  private val experimentsResolver: ExperimentsResolver
) : LoyaltyRewardsSource {

  /**
   * Wraps the four values into a RewardFeatureModel. The level argument becomes minLevel, and the
   * title is resolved or nulled according to showTitles.
   */
  private fun buildRewardItem(
    level: Int,
    icon: Int,
    type: LoyaltyRewardType,
    showTitles: Boolean
  ) = RewardFeatureModel(
    minLevel = level,
    icon = icon,
    title = getRewardTitle(showTitles = showTitles, type = type),
    type = type
  )

  /**
   * Returns null when titles are turned off. Otherwise it maps the type to its localized string.
   * Because this when is used as an expression with no else, it must cover every
   * LoyaltyRewardType, so any new type needs its own branch here.
   */
  private fun getRewardTitle(
    showTitles: Boolean,
    type: LoyaltyRewardType
  ) = if (!showTitles) null else when (type) {
    LoyaltyRewardType.CASHBACK -> resStorage.getString(StringResources.cashback_for_promotion)
    LoyaltyRewardType.UNIQUE_URL -> resStorage.getString(StringResources.unique_name_on_lalafo)
    LoyaltyRewardType.SOCIAL_LINKS -> resStorage.getString(StringResources.edit_business_social_profile)
    LoyaltyRewardType.CONTACTS -> resStorage.getString(StringResources.edit_profile_additional_contacts)
    LoyaltyRewardType.GALLERY -> resStorage.getString(StringResources.photogallery)
    LoyaltyRewardType.WORK_HOURS -> resStorage.getString(StringResources.edit_business_worktime)
    LoyaltyRewardType.BANNER -> resStorage.getString(StringResources.edit_profile_banner)
    LoyaltyRewardType.BRANDING -> resStorage.getString(StringResources.edit_profile_branding)
    LoyaltyRewardType.PRO -> resStorage.getString(StringResources.edit_profile_pro_badge)
    LoyaltyRewardType.NO_COMPETITORS -> resStorage.getString(StringResources.edit_profile_no_competitors)
    LoyaltyRewardType.GREETINGS -> resStorage.getString(StringResources.profile_management__greeting_messages)
  }

  override suspend fun getRewards(showTitles: Boolean): List<RewardFeatureModel> {
    // The experiment lookup and the string reads run inside this withContext, on the context
    // Dispatchers.IO returns.
    return withContext(Dispatchers.IO) {
      // Rewards appear in ascending minLevel order: 1, 1, 2, 3, 4, 5, 5, 5, 6, 7, 8. That order
      // comes from the add sequence alone, since nothing sorts the list afterwards.
      mutableListOf<RewardFeatureModel>().apply {

        // The cashback reward is listed only when the experiment allows it
        if (experimentsResolver.getExperimentsSource().fetchDiscountLevelPurchaseTwo()) {
          // With the experiment on, the list holds 11 rewards and starts with cashback at level 1.
          // With it off, the list holds 10 rewards and starts with UNIQUE_URL.
          add(buildRewardItem(1, DrawableIds.ic_lightning_1, LoyaltyRewardType.CASHBACK, showTitles))
        }
        add(buildRewardItem(1, DrawableIds.ic_web_site, LoyaltyRewardType.UNIQUE_URL, showTitles))
        add(buildRewardItem(2, DrawableIds.ic_link, LoyaltyRewardType.SOCIAL_LINKS, showTitles))
        add(buildRewardItem(3, DrawableIds.ic_phone_plus, LoyaltyRewardType.CONTACTS, showTitles))
        add(buildRewardItem(4, DrawableIds.ic_camera_placeholder, LoyaltyRewardType.GALLERY, showTitles))
        add(buildRewardItem(5, DrawableIds.ic_clock, LoyaltyRewardType.WORK_HOURS, showTitles))
        // Work hours, banner and branding all unlock at the same level, 5, and keep this relative
        // order.
        add(buildRewardItem(5, DrawableIds.ic_photo_placeholder, LoyaltyRewardType.BANNER, showTitles))
        add(buildRewardItem(5, DrawableIds.ic_branding, LoyaltyRewardType.BRANDING, showTitles))
        add(buildRewardItem(6, DrawableIds.ic_pro_no_bg, LoyaltyRewardType.PRO, showTitles))
        add(buildRewardItem(7, DrawableIds.ic_monopoly, LoyaltyRewardType.NO_COMPETITORS, showTitles))
        // Greetings is the last reward and has the highest level, 8.
        add(buildRewardItem(8, DrawableIds.ic_message_chat, LoyaltyRewardType.GREETINGS, showTitles))
      }
    }
  }
}
