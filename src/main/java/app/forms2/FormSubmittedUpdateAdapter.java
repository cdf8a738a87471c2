package app.forms2;

import n1.h_2;
import n1.p_2;

import org.jetbrains.annotations.NotNull;

public final class FormSubmittedUpdateAdapter extends h_2<FormSubmitted> {

    public FormSubmittedUpdateAdapter(@NotNull p_2 database) {
        super(database);
    }

    @NotNull
    public String c() {
        // There are eight placeholders: the seven SET values, then the id again for the WHERE
        // clause.
        return "UPDATE OR ABORT `FormSubmitted` SET `feedId` = ?,`userEmail` = ?,`headline` = ?,`publishedDate` = ?,`sentDate` = ?,`filled` = ?,`id` = ? WHERE `id` = ?";
    }
}
