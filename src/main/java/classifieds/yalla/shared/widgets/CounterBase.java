/*
 * Empty abstract base type with no fields or methods.
 */
package classifieds.yalla.shared.widgets;

public abstract class CounterBase {
}
