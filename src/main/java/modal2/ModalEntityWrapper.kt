/*
 * Wraps a ModalCacheNode form that may be null.
 */
package modal2

import app.blocks.ModalCacheNode

data class ModalEntityWrapper(val form: ModalCacheNode?)
