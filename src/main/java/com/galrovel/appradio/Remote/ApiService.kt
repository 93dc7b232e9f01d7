package com.galrovel.appradio.Remote

import com.galrovel.appradio.Config
import com.galrovel.appradio.programa.ProgramaModel
import com.galrovel.appradio.slides.SlideModel

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The panel's web API. Paths are relative to the base URL, which ends with "/".
 */
interface ApiService {
    @GET("radio/{id}")
    suspend fun getRadio(@Path("id") id: Int): RadioModel

    @GET("programas/{id}")
    suspend fun getProgramas(@Path("id") id: Int): ArrayList<ProgramaModel>

    @GET("slides/{id}")
    suspend fun getSlides(@Path("id") id: Int): ArrayList<SlideModel>

    companion object {
        // The instance is kept between accesses and rebuilt only when the property's value differs
        // from its base URL.
        private var retrofit: Retrofit? = null

        /**
         * The base URL is read on each access from the system property "appradio.server"
         * (default Config.URL_SERVER), so a run can point the app at another server.
         */
        val api: ApiService
            get() {
                val url = System.getProperty("appradio.server", Config.URL_SERVER)!!
                // Retrofit rejects a base URL that does not end in "/", so the property has to end
                // with one. The comparison uses the URL as Retrofit prints it.
                if (retrofit?.baseUrl()?.toString() != url) {
                    retrofit = Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                }
                // Each access returns a new proxy, so callers should not hold on to one expecting
                // it to follow the property.
                return retrofit!!.create(ApiService::class.java)
            }
    }
}
