/*
 * Returns the first SocialLink value, in declaration order, that has any host occurring as a
 * substring of the link, or null when no host matches.
 */
package classifieds.yalla.features.profile.my.business

import classifieds.yalla.features.profile.my.business.edit.data.ui.SocialLink

class SocialLinkMatcher {

    fun findSocialLink(link: String): SocialLink? {
        for (item in SocialLink.values()) {
            item.hosts.forEach { url ->
                if (link.contains(url)) {
                    return item
                }
            }
        }

        return null
    }
}
