/*
 * Empty abstract base for types that implement Identifiable.
 */
package app.feed.title;

import common.model.Identifiable;

public abstract class BaseIdentifier implements Identifiable {
}
