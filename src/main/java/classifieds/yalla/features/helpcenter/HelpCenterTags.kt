/*
 * Turns a HelpCenterBundle into help center tags: "android", dark mode, app version and country,
 * plus user_id only when the bundle has a user id.
 */
package classifieds.yalla.features.helpcenter

import classifieds.yalla.shared.navigation.bundles.HelpCenterBundle

class HelpCenterTags {
    fun buildTags(bundle: HelpCenterBundle): Array<String> {
        val tags = mutableListOf<String>()

        tags.add("android")
        tags.add("dark_mode:${bundle.darkMode}")
        tags.add("app_version:${bundle.appVersion}")
        tags.add("country:${bundle.country}")

        if (bundle.userId != null) tags.add("user_id:${bundle.userId}")

        return tags.toTypedArray()
    }
}
