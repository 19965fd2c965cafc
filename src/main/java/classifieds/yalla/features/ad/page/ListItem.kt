package classifieds.yalla.features.ad.page

import common.model.Identifiable

/**
 * A list item of the ad page screens; its id comes from Identifiable.
 */
interface ListItem : Identifiable
