/*
 * Builds a Retrofit ApiService over an OkHttp client that logs full bodies, times out after 15
 * seconds per phase and sets the device's default WebView user agent on every request. Properties
 * initialise in textual order, so init assigns userAgent only after the client and service exist.
 */
package com.fenneren.scoreshuffle.network

import android.content.Context
import android.webkit.WebSettings
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(context: Context) {

    private var userAgent: String = ""

    /**
     * The lambda reads userAgent at request time, not at creation, so the value assigned later in
     * init still reaches each request.
     */
    private val userAgentInterceptor = Interceptor { chain ->
        val modifiedRequest = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        chain.proceed(modifiedRequest)
    }

    private val logging = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Interceptors run in the order added, so the logging interceptor sees each request before the
     * User-Agent header is set.
     */
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(logging)
        .addInterceptor(userAgentInterceptor)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    private val retrofit = Retrofit.Builder()
        // The backend.url system property points a run or a test at another backend.
        .baseUrl(System.getProperty("backend.url", "https://backend.example"))
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val apiService: ApiService = retrofit.create(ApiService::class.java)

    init {
        userAgent = WebSettings.getDefaultUserAgent(context)
    }
}
