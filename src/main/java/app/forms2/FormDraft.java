/*
 * Holds one saved form draft row: the form id, the user's email, the draft content as a JSON
 * object and a publishedOn string, plus a mutable row id. The DAO builds instances from query rows
 * and sets id afterwards, since the constructor does not take it.
 */
package app.forms2;

import com.google.gson.JsonObject;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class FormDraft {

    @NotNull
    public final String formId;

    @NotNull
    public final String userEmail;

    @NotNull
    public final JsonObject draft;

    @NotNull
    public final String publishedOn;

    // 0 until the row is stored; the insert statement turns 0 into NULL so SQLite assigns the id
    public long id;

    public FormDraft(@NotNull String formId, @NotNull String userEmail,
                     @NotNull JsonObject draft, @NotNull String publishedOn) {
        this.formId = formId;
        this.userEmail = userEmail;
        this.draft = draft;
        this.publishedOn = publishedOn;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as result = (h + result) * 31, which gives h(formId)*31^3 +
        // h(userEmail)*31^2 + h(draft)*31 + h(publishedOn) in int arithmetic that may wrap. id is
        // left out here and in equals, so two drafts that differ only in id are equal.
        int result = formId.hashCode() * 31;
        result = (userEmail.hashCode() + result) * 31;
        result = (draft.hashCode() + result) * 31;
        return publishedOn.hashCode() + result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormDraft)) {
            return false;
        }
        FormDraft other = (FormDraft) o;
        if (!Objects.equals(formId, other.formId)) {
            return false;
        }
        if (!Objects.equals(userEmail, other.userEmail)) {
            return false;
        }
        if (!Objects.equals(draft, other.draft)) {
            return false;
        }
        if (!Objects.equals(publishedOn, other.publishedOn)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "FormDraft(formId=" + formId + ", userEmail=" + userEmail + ", draft=" + draft
                + ", publishedOn=" + publishedOn + ")";
    }
}
