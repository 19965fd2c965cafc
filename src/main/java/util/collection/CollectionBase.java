/*
 * Abstract base that combines java.util.Collection, CollectionMarker and j$.util.Collection
 * without adding members.
 */
package util.collection;

import java.util.Collection;

import markers.CollectionMarker;

public abstract class CollectionBase implements Collection, CollectionMarker, j$.util.Collection {
}
