/*
 * Builds a display version from the package's own PackageInfo: the version name, an "a" when the
 * is_sideloaded resource parses as true, a space, and the version code in parentheses, for example
 * "2.3a (45)".
 */
package app.forms;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ca.pridedor.android.mgbhlmfn.R;

public final class VersionInfo {

    public static String getVersionString(Context context) {
        if (context == null)
            return "";

        StringBuilder version = new StringBuilder();
        // If getPackageInfo throws, nothing has been appended yet, so the result is an empty
        // string.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            version.append(versionName);
            boolean isSideloaded = Boolean.parseBoolean(context.getString(R.string.is_sideloaded));
            if (isSideloaded)
                version.append("a");
            version.append(" ");
            // getLongVersionCode exists from API 28, and older versions read the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                long versionCode = packageInfo.getLongVersionCode();
                version.append('(');
                version.append(versionCode);
                version.append(')');
            } else {
                int versionCode = packageInfo.versionCode;
                version.append('(');
                version.append(versionCode);
                version.append(')');
            }
        } catch (PackageManager.NameNotFoundException exception) {
            // Since we're querying ourselves, this should not throw
        }
        return version.toString();
    }
}
