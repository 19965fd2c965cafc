/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package classifieds.yalla.shared.glide;

public abstract class GlideBaseModule {
}
