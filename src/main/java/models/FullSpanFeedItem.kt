package models

/** A feed item that takes the whole row of the feed grid instead of one column. */
interface FullSpanFeedItem
