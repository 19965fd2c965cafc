/*
 * Shows typed text through a mask where each '*' holds one typed character and other mask
 * characters appear as literals. filter builds the shown string, and the offset mapping moves
 * cursor positions both ways by counting '*' slots.
 */
package app.compose2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.abs

internal class MaskVisualTransformation(val mask: String) : VisualTransformation {
    // Mask positions that are literal characters rather than '*' placeholders
    private val inputPositions: List<Int> = mask.indices.filter { mask[it] != '*' }

    override fun filter(text: AnnotatedString): TransformedText {
        var inputIdx = 0
        var maskIdx = 0
        var output = ""
        while (inputIdx < text.length) {
            val ch = text[inputIdx++]
            // Literals are added only before a typed character, so mask "**-**" with input "123"
            // shows "12-3", and trailing literals stay hidden.
            while (maskIdx in inputPositions) {
                output += mask[maskIdx++]
            }
            output += ch
            maskIdx++
        }
        return TransformedText(AnnotatedString(output), createOffsetMapping())
    }

    private fun createOffsetMapping(): OffsetMapping {
        return object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                var charCount = 0
                var i = 0
                while (charCount < abs(offset) && i < mask.length) {
                    if (mask[i++] == '*') charCount++
                }
                // With mask "**-**" and offset 3, the loop ends at i = 4 after three '*', giving 4
                // + 3 - 3 = 4.
                return i + abs(offset) - charCount
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (abs(offset) == 0) return 0
                var value = mask
                var count = 0
                for (i in 0 until mask.length) {
                    if (i >= abs(offset)) {
                        value = value.substring(0, i)
                        break
                    }
                    if (mask[i] == '*') count++
                }
                // With the same mask and offset 4, three '*' among the first four characters give
                // 3 + 4 - 4 = 3.
                return count + abs(offset) - value.length
            }
        }
    }
}
