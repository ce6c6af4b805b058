package errors;

/**
 * An API call that failed, with the message of its failure.
 */
public class ApiError {

    private final String message;

    public ApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
