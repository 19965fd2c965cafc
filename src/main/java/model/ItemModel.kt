package model

/** Marker for list items; identity comes from the item's own id(). */
interface ItemModel
