/*
 * Holds one form submission row: feed id, user email, headline, a publishedDate string, a numeric
 * sentDate, optional filled text and a mutable row id. Every value is fixed at construction except
 * id, which the DAO sets after reading a row. Equality and hashing use the six content fields and
 * ignore id.
 */
package app.forms2;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FormSubmitted {

    @NotNull
    public final String feedId;

    @NotNull
    public final String userEmail;

    @NotNull
    public final String headline;

    @NotNull
    public final String publishedDate;

    public final long sentDate;

    @Nullable
    public final String filled;

    // 0 until the row is stored; the insert statement turns 0 into NULL so SQLite assigns the id
    public long id;

    public FormSubmitted(@NotNull String feedId, @NotNull String userEmail, @NotNull String headline,
                         @NotNull String publishedDate, long sentDate, @Nullable String filled) {
        this.feedId = feedId;
        this.userEmail = userEmail;
        this.headline = headline;
        this.publishedDate = publishedDate;
        this.sentDate = sentDate;
        this.filled = filled;
    }

    @Override
    public final int hashCode() {
        int result = feedId.hashCode() * 31;
        result = (userEmail.hashCode() + result) * 31;
        result = (headline.hashCode() + result) * 31;
        result = (publishedDate.hashCode() + result) * 31;
        // sentDate is folded to an int by XOR of its high and low 32 bits, as Long.hashCode does.
        // For sentDate = 2^32 + 5, (2^32 + 5) ^ 1 = 2^32 + 4, which casts to 4. A null filled adds
        // 0.
        return (result + (int) (sentDate ^ sentDate >>> 32)) * 31 + (filled == null ? 0 : filled.hashCode());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FormSubmitted)) {
            return false;
        }
        FormSubmitted other = (FormSubmitted) o;
        if (!Objects.equals(feedId, other.feedId)) {
            return false;
        }
        if (!Objects.equals(userEmail, other.userEmail)) {
            return false;
        }
        if (!Objects.equals(headline, other.headline)) {
            return false;
        }
        if (!Objects.equals(publishedDate, other.publishedDate)) {
            return false;
        }
        // sentDate is a primitive long, so it is compared with != instead of Objects.equals.
        if (sentDate != other.sentDate) {
            return false;
        }
        if (!Objects.equals(filled, other.filled)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "FormSubmitted(feedId=" + feedId + ", userEmail=" + userEmail + ", headline=" + headline
                + ", publishedDate=" + publishedDate + ", sentDate=" + sentDate + ", filled=" + filled + ")";
    }
}
