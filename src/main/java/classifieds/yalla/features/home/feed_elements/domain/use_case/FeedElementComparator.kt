/*
 * Supplies a Comparator that decides the order of BannerSection items by their priority() values.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case

import feedsections.BannerSection

// Orders sections by descending priority
class FeedElementComparator : Comparator<BannerSection> {
    /**
     * Passing b before a reverses natural order, so priorities 3 and 5 sort with 5 first.
     */
    override fun compare(a: BannerSection, b: BannerSection) = compareValues(b.priority(), a.priority())
}
