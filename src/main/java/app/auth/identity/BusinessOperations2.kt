package app.auth.identity

/** The business profile operations as the feed sees them; BusinessOperations is it. */
interface BusinessOperations2
