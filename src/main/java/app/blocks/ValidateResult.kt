/*
 * Result of block validation: the blocks, an analytics map, a validity flag and optional toast
 * text.
 */
package app.blocks

import blocks.BlockList

data class ValidateResult(
    val blocks: BlockList,
    val dadaForAnalytics: Map<String, String>, val isValid: Boolean,
    val toastErrorMessage: String?)
