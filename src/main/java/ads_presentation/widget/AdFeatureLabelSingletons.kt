/*
 * Collects the feature label crossfade, loading and failure lambdas in one object for shared
 * reuse.
 */
package ads_presentation.widget

internal object AdFeatureLabelSingletons {
    val crossfadeContent = AdFeatureLabelCrossfadeContent
    val placeholderContent = AdFeatureLabelPlaceholderContent
    val backgroundContent = AdFeatureLabelBackgroundContent
}
