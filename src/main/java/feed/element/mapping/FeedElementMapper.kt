/*
 * Converts promo feed DTOs into app feed models field by field: a scheme maps each of its
 * elements, and each element maps its items, so one call on the scheme converts the whole tree.
 */
package feed.element.mapping

import app.feedelement.FeedElement
import app.feedelement.FeedElementItem
import app.feedelement.FeedElementScheme
import classifieds.yalla.promo_elements.data.model.FeedElementDTO
import classifieds.yalla.promo_elements.data.model.FeedElementItemDTO
import classifieds.yalla.promo_elements.data.model.FeedElementSchemeDTO

/**
 * A null item list stays null rather than becoming an empty list.
 */
internal fun FeedElementDTO.toFeedElement() = FeedElement(
    id = id,
    kind = kind,
    title = title,
    lines = lines,
    orderId = orderId,
    deepLinkAction = deepLinkAction,
    items = items?.map { it.toFeedElementItem() }
)

internal fun FeedElementItemDTO.toFeedElementItem() = FeedElementItem(
    id = id,
    image = image,
    images = images,
    title = title,
    orderId = orderId,
    deepLinkAction = deepLinkAction,
    currency = currency,
    symbol = symbol,
    price = price,
    priceType = priceType,
    isNegotiable = isNegotiable,
    isVip = isVip,
    isFreedom = isFreedom,
    isPPV = isPPV,
    isIdentity = isIdentity,
    campaignShow = campaignShow,
    trackingInfo = trackingInfo,
    description = description,
    titleColor = titleColor,
    descriptionColor = descriptionColor,
    backgroundColor = backgroundColor
)

internal fun FeedElementSchemeDTO.toFeedScheme() = FeedElementScheme(
    panelType = config?.categoryView?.panelType,
    withPhoto = config?.categoryView?.withPhoto ?: false,
    lines = config?.categoryView?.lines ?: 1,
    elements = elements.map { it.toFeedElement() }
)
