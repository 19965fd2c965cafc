/*
 * Empty abstract base type with no members to inherit.
 */
package classifieds.yalla.translations.data.datastore;

public abstract class TranslationsBase {
}
