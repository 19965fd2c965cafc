/*
 * Empty abstract class; it declares no members and cannot be instantiated.
 */
package classifieds.yalla.app;

public abstract class AppComponentBase {
}
