/*
 * Empty abstract base that leaves Identifiable's methods to concrete subclasses.
 */
package classifieds.yalla.features.feed;

import common.model.Identifiable;

public abstract class AbstractFeedIdentifier implements Identifiable {
}
