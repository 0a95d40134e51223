package input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Displays text masked: every character renders as the mask's first character, and a
 * subSequence is masked the same way; only the length comes from the real source text.
 */
public class MaskingTransformation extends PasswordTransformationMethod {

    public String mask;

    public MaskingTransformation(String mask) {
        this.mask = mask;
    }

    @Override
    public CharSequence getTransformation(final CharSequence source, final View view) {
        return new MaskedCharSequence(source);
    }

    public class MaskedCharSequence implements CharSequence {

        public CharSequence source;

        public MaskedCharSequence(final CharSequence source) {
            this.source = source;
        }

        // every character is displayed as the first character of the mask
        @Override
        public char charAt(int index) {
            // The mask must be non-empty; an empty mask makes every charAt call throw.
            return mask.charAt(0);
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedCharSequence(source.subSequence(start, end));
        }
    }

}
