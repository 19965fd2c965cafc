/*
 * Combines RequiredParam and Dependable and adds a getOnFeed flag to filter parameters.
 */
package classifieds.yalla.features.filter.models

import dependency.Dependable

interface FilterParam : RequiredParam, Dependable {
  fun getOnFeed(): Boolean
  override val isDepends: Boolean
}
