/*
 * Checks the static helpers on Networking's companion object: how HTTP status codes map to
 * ResultCodes, and when isJwtExpired reports a token as expired. The expiry tests build their
 * tokens here, with a payload whose exp is set relative to the current time.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Networking's static helpers: HTTP status mapping and the JWT expiry check. */
@RunWith(RobolectricTestRunner.class)
public class NetworkingTest {

    /** A header.payload.signature token whose payload carries the given exp (seconds). */
    private static String jwt(long exp) {
        // JWT segments use base64url without '=' padding, so the encoder matches that form; the
        // signature segment is a literal and is never checked.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(("{\"sub\":\"user\",\"exp\":" + exp + "}").getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".signature";
    }

    /**
     * Uses whole seconds since the epoch, the same unit as the exp claim; dividing milliseconds by
     * 1000 drops the fraction.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void mapsStatusCodesToResultCodes() {
        assertEquals(ResultCodes.SUCCESS, Networking.Companion.mapStatusCode(200));
        assertEquals(ResultCodes.SUCCESS, Networking.Companion.mapStatusCode(204));
        assertEquals(ResultCodes.SERVER_ERROR, Networking.Companion.mapStatusCode(503));
        assertEquals(ResultCodes.UNPROCESSABLE, Networking.Companion.mapStatusCode(422));
        assertEquals(ResultCodes.NOT_FOUND, Networking.Companion.mapStatusCode(404));
        assertEquals(ResultCodes.CONFLICT, Networking.Companion.mapStatusCode(409));
        assertEquals(ResultCodes.BAD_REQUEST, Networking.Companion.mapStatusCode(400));
        // 401 has no ResultCodes value of its own in this mapping and falls into OTHER.
        assertEquals(ResultCodes.OTHER, Networking.Companion.mapStatusCode(401));
    }

    @Test
    public void expiredTokenIsExpired() {
        assertTrue(Networking.Companion.isJwtExpired(jwt(now() - 3600)));
    }

    @Test
    public void tokenWithinThe30SecondBufferIsExpired() {
        // A token still valid for 10 more seconds already counts as expired, so the check treats
        // tokens close to exp as expired.
        assertTrue(Networking.Companion.isJwtExpired(jwt(now() + 10)));
    }

    @Test
    public void validTokenIsNotExpired() {
        assertFalse(Networking.Companion.isJwtExpired(jwt(now() + 3600)));
    }

    @Test
    public void malformedTokenIsExpired() {
        assertTrue(Networking.Companion.isJwtExpired("not-a-jwt"));
        // Two cases: no dot-separated segments at all, and a payload that is not valid base64url.
        // Both report expired rather than throwing.
        assertTrue(Networking.Companion.isJwtExpired("header.%%%.signature"));
    }
}
