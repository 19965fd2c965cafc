/*
 * Extends the item source contract with a key, an identity, a payload, a title and an untyped data
 * collection.
 */
package api;

public interface ItemDetails extends ItemSource {
    Object getKey();

    Object getIdentity();

    Object getPayload();

    String getTitle();

    Iterable getData();
}
