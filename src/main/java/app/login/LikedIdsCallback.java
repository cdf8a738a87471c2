/*
 * Receives the liked IDs fetched through LoginActivity.fetchCommunity and starts authentication,
 * handing them to LoginSuccessCallback so the dashboard intent can carry them.
 */
package app.login;

import ca.pridedor.android.library.viewControllers.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LikedIdsCallback extends Lambda implements Function1 {
    public final LoginActivity activity;

    public LikedIdsCallback(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "likedIds");
        LoginActivity loginActivity = this.activity;
        loginActivity.requestAuth(new LoginSuccessCallback(loginActivity, str), false);
        return Unit.INSTANCE;
    }
}
