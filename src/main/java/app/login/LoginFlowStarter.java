/*
 * Starts the login chain: fetchAccount, then LoginDataLoader for community data, then
 * LikedIdsCallback and requestAuth, ending in LoginSuccessCallback opening the dashboard.
 */
package app.login;

import ca.pridedor.android.library.viewControllers.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginFlowStarter extends Lambda implements Function0 {
    public final LoginActivity activity;

    public LoginFlowStarter(LoginActivity loginActivity) {
        super(0);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        LoginActivity loginActivity = this.activity;
        LoginActivity.fetchAccount(loginActivity, new LoginDataLoader(loginActivity));
        return Unit.INSTANCE;
    }
}
