package app.math.util;

public final class ProgressionUtils {
    /**
     * Calculates the last element of a progression with the given [start] and [end] values
     * and non-zero [step].
     */
    public static final int lastProgressionElement(int start, int end, int step) {
        int i;
        if (step > 0) {
            // Example: start 1, end 10, step 4. The distance 9 mod 4 is 1, so the last element is
            // 9.
            i = start < end ? end - distanceModulo(end, start, step) : end;
        } else {
            if (step < 0) {
                return start <= end ? end : end + distanceModulo(start, end, -step);
            }
            else throw new IllegalArgumentException("Step is zero.");
        }
        return i;
    }

    /**
     * Result is in [0, b) for positive b, so mod(-7, 3) is 2 where Java's % gives -1.
     */
    private static final int mod(int a, int b) {
        int remainder = a % b;
        return remainder >= 0 ? remainder : remainder + b;
    }

    private static final int distanceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }
}
