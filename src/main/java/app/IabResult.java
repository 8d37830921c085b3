package app;

/**
 * Outcome of a billing operation: the store's response code (0 = OK; the helper's own codes are
 * negative, e.g. -1005 = user cancelled) and a message.
 */
public class IabResult {
    public int response;
    public String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
