package classifieds.yalla.features.filter.models

import v5.BaseFilterParam

interface FilterParam : RequiredParam, BaseFilterParam {
  fun getOnFeed(): Boolean
  /**
   * Marked override, so a supertype already declares isDepends.
   */
  override val isDepends: Boolean
}
