package validation;

/**
 * Checks of values the app keeps.
 */
public final class Validator {

    private Validator() {
    }

    /**
     * @return true when the value is neither null nor empty
     */
    public static boolean isValid(String value) {
        return value != null && !value.isEmpty();
    }
}
