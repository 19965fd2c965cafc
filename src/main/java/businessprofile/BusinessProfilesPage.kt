/*
 * Holds one page of identifiable items plus a nullable link to the next page.
 */
package businessprofile

import common.model.Identifiable

data class BusinessProfilesPage(
    val data: List<Identifiable>,
    val nextLink: String?
)
