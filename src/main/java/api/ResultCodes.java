package api;

/** The status codes that Networking.mapStatusCode returns for an HTTP status. */
public final class ResultCodes {
    public static final int SUCCESS = 1;
    public static final int SERVER_ERROR = 2;
    public static final int UNPROCESSABLE = 3;
    public static final int NOT_FOUND = 4;
    public static final int CONFLICT = 5;
    public static final int BAD_REQUEST = 6;
    public static final int OTHER = 7;

    private ResultCodes() {
    }
}
