package bindings

/** Tells whether the csat rating may be shown now. */
interface CsatCollector {
    suspend fun isCsatVisible(): Boolean
}
