/*
 * Abstract base whose subclasses carry a type string that they may override.
 */
package ui.base

abstract class TypedValue2(open val type: String)
