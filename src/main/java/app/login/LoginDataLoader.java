/*
 * Passed to fetchAccount by LoginFlowStarter, it fetches community data next and continues with
 * LikedIdsCallback, which then requests authentication.
 */
package app.login;

import ca.pridedor.android.library.viewControllers.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginDataLoader extends Lambda implements Function0 {
    public final LoginActivity activity;

    public LoginDataLoader(LoginActivity loginActivity) {
        super(0);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        LoginActivity loginActivity = this.activity;
        LoginActivity.fetchCommunity(loginActivity, new LikedIdsCallback(loginActivity));
        return Unit.INSTANCE;
    }
}
