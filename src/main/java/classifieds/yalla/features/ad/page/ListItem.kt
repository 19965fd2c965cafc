package classifieds.yalla.features.ad.page

import classifieds.yalla.features.feed.FeedItem
import common.model.Identifiable

/**
 * A list item of the ad page screens; its id comes from Identifiable, and it also fills the
 * renderer-driven lists that take FeedItem.
 */
interface ListItem : Identifiable, FeedItem
