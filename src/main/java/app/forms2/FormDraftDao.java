/*
 * Declares the draft operations keyed by user email and form id: look up one draft, insert or
 * update several, and delete.
 */
package app.forms2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FormDraftDao {

    @Nullable
    FormDraft findByFormAndUser(@NotNull String userEmail, @NotNull String formId);

    void insertDrafts(@NotNull FormDraft... drafts);

    void updateDrafts(@NotNull FormDraft... drafts);

    void deleteByFormAndUser(@NotNull String userEmail, @NotNull String formId);
}
