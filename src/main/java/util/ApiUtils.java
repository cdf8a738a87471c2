package util;

import api.Networking;

import retrofit2.Response;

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

    /** The support-ticket types sent for categories 1..3 (support_category_options, in order). */
    private static final String[] SUPPORT_TYPES = {"TECHNICAL", "ACCOUNT", "FEEDBACK"};

    /**
     * The code of a stored user-type string: "REGISTERED" 1, "GUEST" 2, "NONE" 3, anything else 0.
     */
    public static int parseUserType(String userType) {
        if ("REGISTERED".equals(userType)) {
            return UserTypes.REGISTERED;
        } else if ("GUEST".equals(userType)) {
            return UserTypes.GUEST;
        } else if ("NONE".equals(userType)) {
            return UserTypes.NONE;
        }
        return 0;
    }

    /**
     * True when the server refused the call's token (HTTP 401): the caller refreshes the token and
     * retries.
     */
    public static boolean isUnauthorized(Response<?> response, Networking.Companion networking) {
        return networking.isUnauthorized(response.code());
    }

    /** A support category is one of 1..3. */
    public static void ensureCategory(int category) {
        if (category < 1 || category > SUPPORT_TYPES.length) {
            throw new IllegalArgumentException("Unknown support category " + category);
        }
    }

    /** The ticket type the server gets for a support category 1..3. */
    public static String categoryToType(int category) {
        return SUPPORT_TYPES[category - 1];
    }
}
