/*
 * Checks a feed's access string against the exact, case-sensitive values "GROUP" and "PRIVATE". A
 * null access reads as "" and matches neither.
 */
package ca.pridedor.android.library.models;

import kotlin.jvm.internal.Intrinsics;

public final class FeedKt {
    public static final boolean isAccessGroup(Feed feed) {
        return Intrinsics.areEqual(feed.getAccess(), "GROUP");
    }

    public static final boolean isAccessPrivate(Feed feed) {
        return Intrinsics.areEqual(feed.getAccess(), "PRIVATE");
    }
}
