package input.keys;

public abstract class KeyEventUtils {
    // packs the value into the high 32 bits, low 32 bits are zero
    public static final long intToLong(int i) {
        return PackedPair.of((long) i << 32 | 0 & 0xffffffffL);
    }

    public static final int longToInt(long j) {
        // The arithmetic shift keeps the sign: 0xFFFFFFFF00000000L yields -1.
        return (int) (j >> 32);
    }
}
