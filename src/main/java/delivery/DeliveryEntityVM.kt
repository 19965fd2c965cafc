package delivery

import common.list.BlockList

/**
 * Holds the two lists as one value, so delivery methods and FAQs travel together.
 */
data class DeliveryEntityVM(
    val deliveryMethods: BlockList<DeliveryMethodVM>,
    val faqs: BlockList<FaqVM>
)
