/*
 * Holds two independent, static username checks.
 */
package ba.flink.ekona.helper;

public class HelperClass {
    public static boolean isOnlyLettersNumbersUnderscores(String username)
    {
        String regex = "[a-zA-Z0-9_]+";

        // The whole string must match, so empty input returns false.
        return username.matches(regex);
    }
    public static boolean startsWithLetter(String username)
    {
        // Empty input throws here.
        char firstChar = username.charAt(0);

        return Character.isLetter(firstChar);
    }
}
