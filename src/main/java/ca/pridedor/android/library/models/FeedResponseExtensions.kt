/*
 * Each getter passes its receiver to FeedResponseKt on every read, so nothing is cached and the
 * result follows the cell's or item's current state.
 */
package ca.pridedor.android.library.models

// Kotlin forms of the FeedResponseKt predicates, which hold the one implementation of each.

val FeedCell.isAccessory: Boolean get() = FeedResponseKt.isAccessory(this)
val FeedCell.isCellGroup: Boolean get() = FeedResponseKt.isCellGroup(this)
val FeedCell.isImgThumbnail: Boolean get() = FeedResponseKt.isImgThumbnail(this)
val FeedCell.isPublishedDate: Boolean get() = FeedResponseKt.isPublishedDate(this)
val FeedCell.isTagList: Boolean get() = FeedResponseKt.isTagList(this)
val FeedCell.isTextBody: Boolean get() = FeedResponseKt.isTextBody(this)
val FeedCell.isTextDate: Boolean get() = FeedResponseKt.isTextDate(this)
val FeedCell.isTextDateRange: Boolean get() = FeedResponseKt.isTextDateRange(this)
val FeedCell.isTextTitle: Boolean get() = FeedResponseKt.isTextTitle(this)

val FeedItem2.isAnnouncement: Boolean get() = FeedResponseKt.isAnnouncement(this)
val FeedItem2.isFeatured: Boolean get() = FeedResponseKt.isFeatured(this)
val FeedItem2.isGroup: Boolean get() = FeedResponseKt.isGroup(this)
val FeedItem2.isPinned: Boolean get() = FeedResponseKt.isPinned(this)
val FeedItem2.isPrivateGroup: Boolean get() = FeedResponseKt.isPrivateGroup(this)

// The call form some feed code uses.
@JvmName("isCellGroupCall")
fun FeedCell.isCellGroup(): Boolean = FeedResponseKt.isCellGroup(this)
/**
 * A distinct JVM name is needed because the isPinned property getter and the isPinned() function
 * would both compile to a static isPinned(FeedItem2); Java callers see this one as isPinnedCall.
 */
@JvmName("isPinnedCall")
fun FeedItem2.isPinned(): Boolean = FeedResponseKt.isPinned(this)
