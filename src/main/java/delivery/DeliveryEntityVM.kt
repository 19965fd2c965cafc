/*
 * Groups delivery-method blocks and FAQ blocks into one immutable value.
 */
package delivery

import blocks.BlockList

data class DeliveryEntityVM(
    val deliveryMethods: BlockList,
    val faqs: BlockList
)
