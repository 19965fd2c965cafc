package app.adfeatures

/** An ad's feature badge; it carries no fields. */
class AdBadge
