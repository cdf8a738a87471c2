/*
 * A single shared function object that maps a Tag to its getTag() value. ArticleDetailsView passes
 * INSTANCE to joinToString to build its comma-separated tags line.
 */
package ca.pridedor.android.library.customViews;

import ca.pridedor.android.library.models.Tag;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a tag to its text.
 */
public final class TagTextMapper extends Lambda implements Function1 {

    public static final TagTextMapper INSTANCE = new TagTextMapper();

    public TagTextMapper() {
        // The argument 1 declares a function of one parameter.
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // A value that is not a Tag fails this cast.
        Tag tag = (Tag) o;
        return tag.getTag();
    }
}
