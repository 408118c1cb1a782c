package soltavio.app.wii.soltavio;

/**
 * Text checks shared by the screens.
 */
public class Strings {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
