/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit builds an implementation
 * from it, as RetrofitClient.getRetrofit() sets up, and relative paths resolve against that
 * client's base URL. Each method returns a Call, which sends nothing until the caller executes or
 * enqueues it. Most methods pass the caller's Authorization string through unchanged, so it must
 * already carry any scheme prefix the server expects. JsonObject bodies are serialized by the Gson
 * converter, and responses are parsed either into model classes, into untyped Gson trees, or left
 * as raw ResponseBody for downloads. Paths under v2/open and the "Open" methods form a parallel
 * set beside the member endpoints.
 */
package api;

import ca.pridedor.android.library.models.AppVersionResponse;
import ca.pridedor.android.library.models.FeedResponse;
import ca.pridedor.android.library.models.ProfileResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * No Authorization header here or on login, because credentials travel in the JSON body; the
     * reply stays an untyped JsonObject for the caller to read.
     */
    @POST("v2/open/mobile/login")
    @Headers({"Accept: application/json"})
    Call<JsonObject> loginOpen(@Body JsonObject body);

    @POST("v1/users/mobile/login")
    @Headers({"Accept: application/json"})
    Call<JsonObject> login(@Body JsonObject body);

    @GET("v2/user/mobile/profile")
    @Headers({"Accept: application/json"})
    Call<ProfileResponse> getProfile(@Header("Authorization") String token);

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop the base
     * path, so with a base ending in /api/ the request goes to /api/v2/community/version-info.
     */
    @GET("/api/v2/community/version-info")
    @Headers({"Accept: application/json"})
    Call<AppVersionResponse> getAppVersionInfo(@Header("Authorization") String token);

    @GET("/api/v2/community/open/version-info")
    @Headers({"Accept: application/json"})
    Call<AppVersionResponse> getOpenAppVersionInfo(@Header("Authorization") String token);

    /**
     * page is a boxed Integer; when it is null Retrofit leaves the page parameter out of the query
     * entirely.
     */
    @GET("v2/support/mobile/tickets")
    @Headers({"Accept: application/json"})
    Call<JsonObject> getSupportTickets(@Header("Authorization") String token, @Query("page") Integer page);

    /**
     * Typed as JsonElement rather than JsonObject, so the reply may be an object, an array or a
     * primitive.
     */
    @POST("v2/support/ticket")
    @Headers({"Accept: application/json"})
    Call<JsonElement> createSupportTicket(@Header("Authorization") String token, @Body JsonObject body);

    /**
     * Each element of tags becomes its own needle[] parameter, e.g. ["a","b"] yields
     * needle[]=a&needle[]=b. With encoded = true the values are inserted without percent-encoding,
     * so callers must encode reserved characters themselves.
     */
    @GET("v2/feed/mobile/feed")
    @Headers({"Accept: application/json"})
    Call<FeedResponse> getFeed(
            @Header("Authorization") String token,
            @Query("orderKey") String sort,
            @Query("type") String type,
            @Query(value = "needle[]", encoded = true) List<String> tags
    );

    @GET("v2/support/mobile/ticket/{id}")
    @Headers({"Accept: application/json"})
    Call<JsonObject> getSupportTicket(@Header("Authorization") String token, @Path("id") String ticketId);

    @POST("v2/support/ticket/{id}/reply")
    @Headers({"Accept: application/json"})
    Call<JsonElement> replyToSupportTicket(
            @Header("Authorization") String token,
            @Path("id") String ticketId,
            @Body JsonObject body
    );

    @POST("v2/support/ticket/{id}/comment")
    @Headers({"Accept: application/json"})
    Call<JsonElement> commentOnSupportTicket(
            @Header("Authorization") String token,
            @Path("id") String ticketId,
            @Body JsonObject body
    );

    @GET("v2/open/tags/popular")
    @Headers({"Accept: application/json"})
    Call<JsonObject> getOpenPopularTags(@Header("Authorization") String token);

    /**
     * needle is a single search string here, unlike the repeated needle[] list used by the feed
     * endpoints.
     */
    @GET("v2/open/tags/search")
    @Headers({"Accept: application/json"})
    Call<JsonObject> searchOpenTags(@Header("Authorization") String token, @Query("needle") String needle);

    /**
     * Same FeedResponse shape as getFeed but with only the sort key, no type or tag filters.
     */
    @GET("v2/feed/mobile/likes")
    @Headers({"Accept: application/json"})
    Call<FeedResponse> getLikedFeed(@Header("Authorization") String token, @Query("orderKey") String sort);

    @GET("v2/likes/mobile/me")
    @Headers({"Accept: application/json"})
    Call<JsonObject> getMyLikes(@Header("Authorization") String token);

    @GET("v2/feed/open/feedItem/{id}")
    @Headers({"Accept: application/json"})
    Call<JsonObject> getOpenFeedItem(@Header("Authorization") String token, @Path("id") String id);
    @POST("v2/open/analytics/conversion/{id}")
    @Headers({"Accept: application/json"})
    Call<JsonElement> postOpenConversionAnalytics(@Header("Authorization") String token, @Path("id") String id);
    @POST("v2/open/analytics/content/{id}")
    @Headers({"Accept: application/json"})
    Call<JsonElement> postOpenContentAnalytics(@Header("Authorization") String token, @Path("id") String id);
    @GET("v2/open/download/{document_id}")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> downloadOpenDocument(
            @Header("Authorization") String token,
            @Path("document_id") String documentId
    );

    @POST("v1/users")
    @Headers({"Accept: application/json"})
    Call<JsonElement> createUser(@Body JsonObject body);

    @POST("v1/users/mobile/reset-request")
    @Headers({"Accept: application/json"})
    Call<JsonElement> requestPasswordReset(@Body JsonObject body);

    /**
     * Sends no Authorization header; the refresh credential must be inside refreshRequest.
     */
    @POST("v1/users/mobile/refresh")
    @Headers({"Accept: application/json"})
    Call<com.google.gson.JsonObject> refreshToken(@Body JsonObject refreshRequest);
    /**
     * v1 counterpart of postOpenConversionAnalytics; the response body is left as an untyped
     * JsonElement.
     */
    @POST("v1/analytics/conversion/{id}")
    @Headers({"Accept: application/json"})
    Call<JsonElement> postConversionAnalytics(
            @Header("Authorization") String token,
            @Path("id") String id
    );
    @POST("v1/analytics/content/{id}")
    @Headers({"Accept: application/json"})
    Call<JsonElement> postContentAnalytics(
            @Header("Authorization") String token,
            @Path("id") String id
    );
    @POST("v1/member/deviceToken")
    @Headers({"Accept: application/json"})
    Call<JsonElement> registerDeviceToken(
            @Header("Authorization") String token,
            @Body JsonObject body
    );

    @POST("v1/users/logout")
    @Headers({"Accept: application/json"})
    Call<JsonElement> logout(
            @Header("Authorization") String token,
            @Body JsonObject body
    );
    /**
     * DELETE with no request body; the account is identified only by the token.
     */
    @DELETE("v1/users/mobile/deletion")
    @Headers({"Accept: application/json"})
    Call<JsonElement> deleteAccount(@Header("Authorization") String token);

    /**
     * PATCH sends only what the body contains; the server decides how absent fields are treated.
     */
    @PATCH("v1/users/me/password")
    @Headers({"Accept: application/json"})
    Call<JsonElement> changePassword(
            @Header("Authorization") String token,
            @Body JsonObject body
    );

    @PATCH("v1/users/me/profile")
    @Headers({"Accept: application/json"})
    Call<JsonElement> updateProfile(
            @Header("Authorization") String token,
            @Body JsonObject body
    );
    /**
     * Takes the same query shape as getFeed, so the needle[] encoding rule there applies here too.
     */
    @GET("v2/feed/mobile/open")
    @Headers({"Accept: application/json"})
    Call<FeedResponse> getMobileOpenFeed(
            @Header("Authorization") String token,
            @Query("orderKey") String sort,
            @Query("type") String type,
            @Query(value = "needle[]", encoded = true) List<String> tags
    );
    @GET("v1/tags/mobile/popular")
    @Headers({"Accept: application/json"})
    Call<JsonObject> getPopularTags(
            @Header("Authorization") String token
    );

    @GET("v1/tags/mobile/search")
    @Headers({"Accept: application/json"})
    Call<JsonObject> searchTags(
            @Header("Authorization") String token,
            @Query("needle") String needle
    );

    /**
     * documentId is percent-encoded into the path; the approval details travel in the JSON body.
     */
    @POST("v1/base/documents/{document_id}/approval")
    @Headers({"Accept: application/json"})
    Call<JsonElement> approveDocument(
            @Header("Authorization") String token,
            @Path("document_id") String documentId,
            @Body JsonObject body
    );
    @GET("v2/feed/feedItem/{id}")
    @Headers({"Accept: application/json"})
    Call<JsonObject> getFeedItem(
            @Header("Authorization") String token,
            @Path("id") String id
    );

    @POST("v1/base/forms/mobile/submission")
    @Headers({"Accept: application/json"})
    Call<JsonElement> submitForm(
            @Header("Authorization") String token,
            @Body JsonObject body
    );

    @GET("v1/download/feedItem/document/{document_id}")
    @Headers({"Accept: application/json"})
    Call<ResponseBody> downloadFeedDocument(
            @Header("Authorization") String token,
            @Path("document_id") String documentId
    );

    @POST("v2/open/forms/submission")
    @Headers({"Accept: application/json"})
    Call<JsonElement> submitOpenForm(
            @Header("Authorization") String token,
            @Body JsonObject body
    );
    /**
     * likeFeedItem and dislikeFeedItem send no body; the action is chosen by the final path
     * segment.
     */
    @POST("v2/likes/{feedId}/like")
    @Headers({"Accept: application/json"})
    Call<JsonElement> likeFeedItem(
            @Header("Authorization") String token,
            @Path("feedId") String feedId
    );

    @POST("v2/likes/{feedId}/dislike")
    @Headers({"Accept: application/json"})
    Call<JsonElement> dislikeFeedItem(
            @Header("Authorization") String token,
            @Path("feedId") String feedId
    );
    @Streaming
    @GET
    retrofit2.Call<ResponseBody> downloadStream(@Url String fileUrl);

    @POST("v2/open/access")
    @Headers({"Accept: application/json"})
    Call<JsonElement> requestOpenAccess(
            @Header("Authorization") String token,
            @Body JsonObject body
    );

}
