package app.campaign

import common.model.Identifiable

/**
 * Campaign list item shown when no business profile offer is available (drawn by
 * NoBusinessProfilesRenderer). It has no data, so one instance serves every list.
 */
object ProfileItem : Identifiable {
    override fun id(): Long = 242L
}
