/*
 * Wraps a feed id as an Identifiable; id() returns the value given at construction unchanged.
 */
package classifieds.yalla.features.feed;

import common.model.Identifiable;

public final class FeedIdentifier implements Identifiable {

    private final long feedId;

    public FeedIdentifier(long feedId) {
        this.feedId = feedId;
    }

    @Override
    public long id() {
        return feedId;
    }
}
