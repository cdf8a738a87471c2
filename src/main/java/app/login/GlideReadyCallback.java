/*
 * Glide request listener that runs the same callback whether the image load fails or succeeds. The
 * caller learns only that loading has ended.
 */
package app.login;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GlideReadyCallback implements RequestListener {
    public final Function0<Unit> callback;

    public GlideReadyCallback(Function0<Unit> function0) {
        this.callback = function0;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean z) {
        this.callback.invoke();
        // Returning false keeps Glide's default handling, so the target still receives the image
        // or the error drawable.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        this.callback.invoke();
        return false;
    }
}
