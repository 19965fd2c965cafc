/*
 * Declares an empty abstract class with no members or behavior.
 */
package classifieds.yalla.platform;

public abstract class PlatformComponent {
}
