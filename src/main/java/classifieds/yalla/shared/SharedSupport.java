/*
 * Empty abstract class holding no fields and no methods.
 */
package classifieds.yalla.shared;

public abstract class SharedSupport {
}
