package app.bridetro

/** An ad's feature badge; it carries no fields. */
class AdBadge
