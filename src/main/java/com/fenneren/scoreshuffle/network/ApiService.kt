/*
 * Retrofit interface with one GET on the base URL itself, parsed into ResponseData.
 */
package com.fenneren.scoreshuffle.network

import retrofit2.Call
import retrofit2.http.GET

interface ApiService {
    @GET(".")
    fun getData(): Call<ResponseData>
}
