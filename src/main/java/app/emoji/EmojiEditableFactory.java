package app.emoji;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * Editable factory shared by every EmojiEditTextHelper. Where the platform's DynamicLayout watcher
 * class exists, editables are SpannableBuilders that keep emoji spans intact while the layout
 * watches them; otherwise the platform's editable is used.
 */
final class EmojiEditableFactory extends Editable.Factory {
    static final Object lock = new Object();
    static volatile EmojiEditableFactory instance;
    private static Class<?> watcherClass;

    EmojiEditableFactory() {
        try {
            watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Editable newEditable(CharSequence source) {
        if (watcherClass != null) {
            return SpannableBuilder.create(watcherClass, source);
        }
        return super.newEditable(source);
    }
}
