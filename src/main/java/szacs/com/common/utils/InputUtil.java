/*
 * Checks form fields with whole-string regular expressions, since String.matches must match the
 * entire text.
 */
package szacs.com.common.utils;

/**
 * Checks of user input. Null never passes.
 */
public class InputUtil {
    /** Letters, digits or underscore, 4 to 25 long. */
    public static boolean isUsername(String s) {
        return s != null && s.matches("[A-Za-z0-9_]{4,25}");
    }

    /** Letters or digits, 6 to 40 long. */
    public static boolean isPasswordValid(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,40}");
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** A whole number that fits an int. */
    public static boolean isNumber(String s) {
        if (s == null || !s.matches("-?\\d+")) {
            return false;
        }
        try {
            // Parsing rejects digit strings past the int range, such as "2147483648", which the
            // pattern alone accepts.
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
