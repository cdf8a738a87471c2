package api

import retrofit2.Retrofit

/** The app's one Retrofit instance, as built by RetrofitClient. */
val retrofit: Retrofit
    get() = RetrofitClient.getRetrofit()
