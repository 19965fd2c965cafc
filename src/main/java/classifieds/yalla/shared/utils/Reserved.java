/*
 * An abstract class that declares no fields, methods or constructors.
 */
package classifieds.yalla.shared.utils;

public abstract class Reserved {
}
