/*
 * Handles one page of support tickets returned as JSON. Each element of the "tickets" array is
 * parsed with Gson into a SupportTicket and added to the shared list. The activity is then asked
 * to load the next page with the same limit. A missing array counts as empty, and a parse failure
 * stops the refresh indicator and ends loading.
 */
package app.login;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ca.pridedor.android.library.models.SupportTicket;
import ca.pridedor.android.library.viewControllers.SupportTicketsActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SupportTicketsLoader extends Lambda<Unit> implements Function1<JsonObject, Unit> {
    public final SupportTicketsActivity activity;
    /**
     * One list shared across pages; each page adds to the same instance, which is passed back to
     * loadTickets.
     */
    public final ArrayList<SupportTicket> tickets;
    public final int page;
    public final int limit;

    public SupportTicketsLoader(int page, int limit, SupportTicketsActivity supportTicketsActivity, ArrayList<SupportTicket> arrayList) {
        super(1);
        this.activity = supportTicketsActivity;
        this.tickets = arrayList;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public final Unit invoke(JsonObject obj) {
        JsonObject jsonObject = (JsonObject) obj;
        Intrinsics.checkNotNullParameter(jsonObject, "data");
        JsonArray asJsonArray = jsonObject.getAsJsonArray("tickets");
        if (asJsonArray == null) {
            // With no "tickets" key the loop adds nothing, and loadTickets is still called for the
            // next page.
            asJsonArray = new JsonArray();
        }
        SupportTicketsActivity supportTicketsActivity = this.activity;
        ArrayList<SupportTicket> arrayList = this.tickets;
        for (JsonElement next : asJsonArray) {
            try {
                arrayList.add(new Gson().fromJson(next, SupportTicket.class));
            } catch (Exception unused) {
                // Tickets parsed before the failing element stay in the list.
                SwipeRefreshLayout swipeRefreshLayout = supportTicketsActivity.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A ticket that cannot be parsed ends loading without requesting the next page
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                    throw null;
                }
            }
        }
        // Example: page 3 with limit 20 asks for page 4 with limit 20.
        int nextPage = this.page + 1;
        int limit = this.limit;
        supportTicketsActivity.loadTickets(arrayList, nextPage, limit);
        return Unit.INSTANCE;
    }
}
