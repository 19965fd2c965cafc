package app.deeplink.core;

/**
 * Returns all filter items at once as an array.
 */
public interface FilterItemsProvider {
    FilterItem[] getItems();
}
