/*
 * FilterScreenPresenter builds a real router only while isApplicable is true.
 */
package app.deeplink.core

interface FilterVisibilityCheck {
    val isApplicable: Boolean
}
