package util;

/**
 * Response and session helpers shared by the api, login and dashboard code. The user type is kept as
 * an int code: 1 registered member, 2 guest, 3 none (0 is read as none).
 */
public final class ApiUtils {

    private ApiUtils() {
    }

    /** The user-type codes that SessionPrefs stores and parseUserType returns. */
    public static final class UserTypes {
        public static final int REGISTERED = 1;
        public static final int GUEST = 2;
        public static final int NONE = 3;

        private UserTypes() {
        }
    }
}
