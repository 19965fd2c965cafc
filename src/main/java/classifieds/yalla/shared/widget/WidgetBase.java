/*
 * Empty abstract base type that declares no state or behaviour.
 */
package classifieds.yalla.shared.widget;

public abstract class WidgetBase {
}
