/*
 * Marks a filter parameter that exposes its chosen values as a set.
 */
package classifieds.yalla.features.filter.models

interface FilterMultiChoiceParam : FilterParam {
  val selectedValues: Set<FilterParamValueVM>
  override val isDepends: Boolean
}
