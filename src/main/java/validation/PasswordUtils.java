package validation;

/**
 * Password strength as the login judges it.
 */
public class PasswordUtils {

    /**
     * Weak: made of one kind of character only (all digits, all letters or all other signs).
     */
    public static boolean isWeakPassword(String password) {
        if (password == null || password.isEmpty()) {
            return true;
        }
        boolean digit = false, letter = false, other = false;
        for (char c : password.toCharArray()) {
            if (Character.isDigit(c)) digit = true;
            else if (Character.isLetter(c)) letter = true;
            else other = true;
        }
        return (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0) < 2;
    }
}
