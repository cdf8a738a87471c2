/*
 * Shows a disclaimer built from four string resources. The community and province names are each
 * wrapped in an HTML link when their URL resource is non-empty. The text is put into a template,
 * parsed as HTML and set on the text view with LinkMovementMethod so the links respond to taps.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ca.pridedor.android.library.databinding.ViewDisclaimerBinding;
import ca.pridedor.android.mgbhlmfn.R;

import app.compat.CompatUtils;

public final class DisclaimerView extends LinearLayout {

    public DisclaimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewDisclaimerBinding binding = ViewDisclaimerBinding.inflate(LayoutInflater.from(context), this,
                true);

        String nameCommunity = context.getString(R.string.label_disclaimer_community);

        String nameProvince = context.getString(R.string.label_disclaimer_province);

        String urlProvince = context.getString(R.string.label_disclaimer_province_url);

        String urlCommunity = context.getString(R.string.label_disclaimer_community_url);

        // An empty URL leaves the name as plain text.
        if (urlCommunity.length() > 0) {
            nameCommunity = "<a href=\"" + urlCommunity + "\">" + nameCommunity + "</a>";
        }

        String labelProvince = nameProvince;
        if (urlProvince.length() > 0) {
            labelProvince = "<a href=\"" + urlProvince + "\">" + labelProvince + "</a>";
        }

        // When the province name and URL are both empty, the single-argument template is used with
        // only the community part. Otherwise both parts go into the two-argument template.
        String res = nameProvince.length() == 0 && urlProvince.length() == 0 ?
                context.getString(R.string.label_disclaimer_single, nameCommunity)
                : context.getString(R.string.label_disclaimer, nameCommunity, labelProvince);

        // From API 24 the text is parsed by CompatUtils; older versions use the one-argument
        // Html.fromHtml.
        Spanned spanned = Build.VERSION.SDK_INT >= 24
                ? CompatUtils.parseHtmlCompacted(res)
            : Html.fromHtml(res);
        binding.tvDisclaimer.setText(spanned);
        // Without this movement method, the anchors are styled but do not respond to taps.
        binding.tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
