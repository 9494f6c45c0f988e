package apiserver;

/** A failure answer: sent as {"code": code, "message": message, "data": null}. */
public class ApiException extends Exception {

    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
