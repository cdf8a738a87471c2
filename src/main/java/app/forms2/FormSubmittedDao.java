/*
 * Declares the submission operations keyed by user email and feed id: list the matches, insert
 * several, and delete.
 */
package app.forms2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface FormSubmittedDao {

    @NotNull
    ArrayList<FormSubmitted> findByFeedAndUser(@NotNull String userEmail, @NotNull String feedId);

    void insertSubmissions(@NotNull FormSubmitted... submitted);

    void deleteByFeedAndUser(@NotNull String userEmail, @NotNull String feedId);
}
