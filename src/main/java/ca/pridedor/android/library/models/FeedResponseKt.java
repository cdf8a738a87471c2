/*
 * Static predicates that classify feed data by comparing a type string with fixed literals:
 * FeedItem2 groups are checked through getType and FeedCell cells through getCellType. Each match
 * is exact and case-sensitive, and a value with any other type string makes every predicate for
 * its kind return false.
 */
package ca.pridedor.android.library.models;

public final class FeedResponseKt {
    public static final boolean isAccessory(FeedCell isAccessory) {
        // The literal is the receiver of equals, so a null cell type gives false instead of
        // throwing; a null FeedCell argument still throws.
        return "Accessory".equals(isAccessory.getCellType());
    }

    public static final boolean isAnnouncement(FeedItem2 isAnnouncement) {
        // Same literal-first comparison as the cell checks, so a FeedItem2 whose getType returns
        // null is simply not an announcement group.
        return "AnnouncementGroup".equals(isAnnouncement.getType());
    }

    public static final boolean isCellGroup(FeedCell isCellGroup) {
        return "CellGroup".equals(isCellGroup.getCellType());
    }

    public static final boolean isFeatured(FeedItem2 isFeatured) {
        return "FeaturedGroup".equals(isFeatured.getType());
    }

    public static final boolean isGroup(FeedItem2 isGroup) {
        return "GroupedGroup".equals(isGroup.getType());
    }

    public static final boolean isImgThumbnail(FeedCell isImgThumbnail) {
        return "ImgThumb".equals(isImgThumbnail.getCellType());
    }

    public static final boolean isPinned(FeedItem2 isPinned) {
        return "PinnedArrayGroup".equals(isPinned.getType());
    }

    public static final boolean isPrivateGroup(FeedItem2 isPrivateGroup) {
        return "PrivateGroup".equals(isPrivateGroup.getType());
    }

    public static final boolean isPublishedDate(FeedCell isPublishedDate) {
        return "PublishedOn".equals(isPublishedDate.getCellType());
    }

    public static final boolean isTagList(FeedCell isTagList) {
        return "TagList".equals(isTagList.getCellType());
    }

    public static final boolean isTextBody(FeedCell isTextBody) {
        return "TextBody".equals(isTextBody.getCellType());
    }

    public static final boolean isTextDate(FeedCell isTextDate) {
        return "TextDate".equals(isTextDate.getCellType());
    }

    public static final boolean isTextDateRange(FeedCell isTextDateRange) {
        return "TextDateRange".equals(isTextDateRange.getCellType());
    }

    public static final boolean isTextTitle(FeedCell isTextTitle) {
        return "TextTitle".equals(isTextTitle.getCellType());
    }
}
