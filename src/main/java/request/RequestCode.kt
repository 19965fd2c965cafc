package request

/** A result request code scoped to [owner], so two live screens using the same code do not get each other's results. */
fun requestCode(code: Int, owner: Any): Int = code * owner.hashCode()
