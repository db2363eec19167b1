/*
 * Carries a numeric result code with the message to onFail, so callers can tell server codes from
 * local ones by their sign.
 */
package szacs.com.common.base;

/**
 * A failed request: the server's result code, or a negative local code when no usable reply came.
 * The message is never null.
 */
public class ErrorThrowable extends Exception {
    private final int code;

    public ErrorThrowable(int code, String message) {
        super(message == null ? "" : message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
