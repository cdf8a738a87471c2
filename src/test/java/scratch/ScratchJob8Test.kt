package scratch

import api.ApiService
import api.RetrofitClient
import ca.pridedor.android.library.models.Feed
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StubServerRule

@RunWith(RobolectricTestRunner::class)
class ScratchJob8Test {
    @get:Rule val stub = StubServerRule()
    @Test
    fun parse() {
        val context = RuntimeEnvironment.getApplication()
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val body = JsonObject()
        body.addProperty(context.getString(R.string.api_credential), "member")
        body.addProperty(context.getString(R.string.api_password), "password1")
        val t = api.login(body).execute().body()!!.get(context.getString(R.string.api_access_token)).asString
        for (id in listOf("n1", "e1", "j2", "p1")) {
            val o = api.getFeedItem("Bearer " + t, id).execute().body()!!
            try {
                val feed = Gson().fromJson(o.getAsJsonObject("feedItem"), Feed::class.java)
                System.err.println("DEBUG ok " + feed.id + " " + feed.feedItem.dateTimes.size)
            } catch (e: Throwable) {
                System.err.println("DEBUG fail " + id + " " + o); e.printStackTrace()
            }
        }
    }
}
