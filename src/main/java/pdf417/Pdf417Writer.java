/*
 * Renders text as a PDF417 barcode into a ByteMatrix. encode reads optional hints to configure a
 * Pdf417Encoder. renderMatrix then encodes the text and chooses an orientation and a whole-number
 * scale. toMatrix copies the module grid into a cleared output surrounded by a margin. Without
 * hints, the margin is 30 and the error correction level is 2.
 */
package pdf417;

import android.support.v4.media.MediaBrowserCompat$MediaBrowserImplApi21$$ExternalSyntheticThrowCCEIfNotNull0;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.pdf417.encoder.Compaction;

import barcode.Pdf417Encoder;

import java.nio.charset.Charset;
import java.util.Map;

import common.ByteMatrix;

public final class Pdf417Writer implements Writer {
    /**
     * The output is the input size plus the margin on each side, where input cells equal to 1 are
     * set and all others stay cleared. For example, 3 rows of 10 columns with margin 2 give a
     * matrix 14 wide and 7 high. The input must have at least one row.
     */
    private static ByteMatrix toMatrix(byte[][] input, int margin) {
        int doubleMargin = margin * 2;
        ByteMatrix output = new ByteMatrix(input[0].length + doubleMargin, input.length + doubleMargin);
        output.clear();
        // Input row 0 lands on the lowest row inside the margin and later rows move upward, so the
        // image is flipped vertically. With height 7 and margin 2, row 0 goes to y 4 and row 2
        // goes to y 2.
        int y = (output.getHeight() - margin) - 1;
        int row = 0;
        while (row < input.length) {
            byte[] rowBytes = input[row];
            for (int x = 0; x < input[0].length; x++) {
                if (rowBytes[x] == 1) {
                    output.set(x + margin, y);
                }
            }
            row++;
            y--;
        }
        return output;
    }

    private static ByteMatrix renderMatrix(Pdf417Encoder pdf417Encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) {
        pdf417Encoder.encode(contents, errorCorrectionLevel);
        // This is the base grid at scale 1 horizontally and 4 vertically, used only to choose the
        // orientation and scale.
        byte[][] codeMatrix = pdf417Encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when the requested box and the code disagree about being taller than wide. For
        // example, a 100 by 300 box with a code 200 columns wide and 40 rows high compares true
        // with false, so the grid is rotated.
        if ((height > width) != (codeMatrix[0].length < codeMatrix.length)) {
            codeMatrix = rotate(codeMatrix);
            rotated = true;
        }
        // This is the largest whole factor that fits both dimensions. For example, a 400 by 200
        // box and a 100 by 40 grid give min(4, 5) = 4.
        int scale = Math.min(width / codeMatrix[0].length, height / codeMatrix.length);
        // At scale 0 or 1 the base grid is used unscaled, so the result can be larger than the
        // requested width and height.
        if (scale <= 1) {
            return toMatrix(codeMatrix, margin);
        }
        // Re-renders from the encoder with the chosen scale in x and four times it in y, keeping
        // the 1-to-4 ratio; scale 3 gives 3 and 12. The encoder output is unrotated, so the
        // rotation is applied again below.
        byte[][] scaledMatrix = pdf417Encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
        if (rotated) {
            scaledMatrix = rotate(scaledMatrix);
        }
        return toMatrix(scaledMatrix, margin);
    }

    // Turns the matrix by 90 degrees.
    private static byte[][] rotate(byte[][] source) {
        int width = source[0].length;
        int height = source.length;
        // The result swaps the dimensions, giving one row for each source column and one column
        // for each source row.
        byte[][] rotated = new byte[width][height];
        for (int row = 0; row < source.length; row++) {
            // Source row 0 becomes the last column and the bottom row becomes column 0, which
            // makes the turn clockwise.
            int targetColumn = (source.length - row) - 1;
            for (int column = 0; column < source[0].length; column++) {
                rotated[column][targetColumn] = source[row][column];
            }
        }
        return rotated;
    }

    @Override
    public ByteMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        // Any format other than PDF_417 is rejected before any encoding work is done.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got ".concat(String.valueOf(format)));
        }
        Pdf417Encoder pdf417Encoder = new Pdf417Encoder();
        int margin = 30;
        int errorCorrectionLevel = 2;
        // With a null hints map, all defaults apply.
        if (hints != null) {
            EncodeHintType compactHint = EncodeHintType.PDF417_COMPACT;
            if (hints.containsKey(compactHint)) {
                // Hint values are read through toString, so both a Boolean and the text "true"
                // work. Boolean.valueOf treats any other text as false.
                pdf417Encoder.setCompact(Boolean.valueOf(hints.get(compactHint).toString()));
            }
            EncodeHintType compactionHint = EncodeHintType.PDF417_COMPACTION;
            if (hints.containsKey(compactionHint)) {
                // Compaction.valueOf throws IllegalArgumentException unless the text matches a
                // constant name exactly.
                pdf417Encoder.setCompaction(Compaction.valueOf(hints.get(compactionHint).toString()));
            }
            EncodeHintType dimensionsHint = EncodeHintType.PDF417_DIMENSIONS;
            if (hints.containsKey(dimensionsHint)) {
                // A dimensions hint is not supported here and always throws.
                MediaBrowserCompat$MediaBrowserImplApi21$$ExternalSyntheticThrowCCEIfNotNull0.m(hints.get(dimensionsHint));
                throw null;
            }
            EncodeHintType marginHint = EncodeHintType.MARGIN;
            if (hints.containsKey(marginHint)) {
                // parseInt throws NumberFormatException for non-numeric text. A negative value
                // passes through to the output size calculation.
                margin = Integer.parseInt(hints.get(marginHint).toString());
            }
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(errorCorrectionHint)) {
                // Non-numeric text throws NumberFormatException here as well, and the level is
                // passed to the encoder unchecked.
                errorCorrectionLevel = Integer.parseInt(hints.get(errorCorrectionHint).toString());
            }
            EncodeHintType characterSetHint = EncodeHintType.CHARACTER_SET;
            if (hints.containsKey(characterSetHint)) {
                // Charset.forName throws for unknown or unsupported charset names.
                pdf417Encoder.setEncoding(Charset.forName(hints.get(characterSetHint).toString()));
            }
        }
        // All encoder settings must be in place before this call, because renderMatrix encodes
        // right away.
        return renderMatrix(pdf417Encoder, contents, errorCorrectionLevel, width, height, margin);
    }
}
