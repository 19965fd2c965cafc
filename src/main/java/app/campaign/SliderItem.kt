package app.campaign

import common.model.Identifiable

/**
 * Campaign list item for the loyalty intro block (drawn by PlaceholderRenderer). It has no data,
 * so one instance serves every list.
 */
object SliderItem : Identifiable {
    override fun id(): Long = 243L
}
