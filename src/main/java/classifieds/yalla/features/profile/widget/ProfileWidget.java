/*
 * Declares an empty abstract base type with no fields, methods or behavior.
 */
package classifieds.yalla.features.profile.widget;

public abstract class ProfileWidget {
}
