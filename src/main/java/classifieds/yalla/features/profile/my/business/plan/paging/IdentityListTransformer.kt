/*
 * A list filter that returns the current list unchanged and ignores the refresh flag.
 */
package classifieds.yalla.features.profile.my.business.plan.paging

import classifieds.yalla.features.business.util.ListFilter

class IdentityListTransformer : ListFilter<Any?> {

    override fun filter(current: List<Any?>, refresh: Boolean): List<Any?> {
        return current
    }

}
