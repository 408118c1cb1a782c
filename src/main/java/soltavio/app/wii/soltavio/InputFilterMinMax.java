package soltavio.app.wii.soltavio;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Throws NumberFormatException if either string is not an int.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the existing text with the new characters in place of the replaced
            // part, as the edit leaves it. With min 1 and max 12, typing 5 after 1 gives 15, which
            // is rejected, and typing 1 before 2 gives 12, which is kept.
            int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Returning an empty string rejects the new characters (a deletion still goes ahead) and
        // returning null keeps them. Anything that does not parse as an int, such as a minus sign
        // alone, is rejected.
        return "";
    }

    /**
     * Bounds may be given in either order; both ends are inclusive.
     */
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
