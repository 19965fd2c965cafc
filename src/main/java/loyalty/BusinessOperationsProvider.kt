package loyalty

/** The business profile operations as loyalty sees them; BusinessOperations is it. */
interface BusinessOperationsProvider
