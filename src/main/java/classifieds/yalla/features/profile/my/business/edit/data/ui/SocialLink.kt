/*
 * Lists the social networks a business profile can show, each pairing a drawable icon resource
 * with the host names listed for that network.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import androidx.annotation.DrawableRes
import app.resources2.DrawableIds

/**
 * Some networks list more than one host, such as a short domain and a full one: YOUTUBE lists both
 * youtube.com and youtu.be.
 */
enum class SocialLink(@DrawableRes val iconId: Int, val hosts: List<String>) {
    FACEBOOK(
            iconId = DrawableIds.ic_business_fb,
            hosts = listOf("fb.com", "facebook.com")
    ),
    INSTAGRAM(
            iconId = DrawableIds.ic_business_instagram,
            hosts = listOf("instagram.com")
    ),
    YOUTUBE(
            iconId = DrawableIds.ic_business_youtube,
            hosts = listOf("youtube.com", "youtu.be")
    ),
    TWITTER(
            iconId = DrawableIds.ic_business_twitter,
            hosts = listOf("twitter.com")
    ),
    ODNOKLASSNIKI(
            iconId = DrawableIds.ic_business_ok,
            hosts = listOf("ok.ru", "odnoklassniki.ru")
    ),
    LINKEDIN(
            iconId = DrawableIds.ic_business_linkedin,
            hosts = listOf("linked.in", "linkedin.com")
    ),
    VK(
            iconId = DrawableIds.ic_business_vk,
            hosts = listOf("vk.com", "vkontakte.ru")
    );
}
