/*
 * Stores a fetched ResponseData in private SharedPreferences named "dataGet" and starts OneSignal
 * from it. Construction launches a background job that saves the advertising ID under "infa", or a
 * millisecond timestamp if the lookup throws. fetchDataFromApi runs the request asynchronously and
 * reports through exactly one of its two callbacks; saveResponseData persists a result, makes a
 * fresh external id and initialises OneSignal; getSavedResponseData rebuilds the object from the
 * stored values.
 */
package com.fenneren.scoreshuffle.network

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.fenneren.scoreshuffle.funs.decryptMethodOne
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataRepository(private val apiClient: ApiClient, private val context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("dataGet", Context.MODE_PRIVATE)

    init {
        // Runs only while nothing is stored; the job lives in its own scope, so the constructor
        // returns before it finishes.
        if (sharedPreferences.getString("infa",null) == null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // This call blocks, hence the IO dispatcher; a null id makes putString remove
                    // the key, so the next construction tries again.
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    sharedPreferences.edit().putString("infa", adInfo.id).apply()
                    } catch (e: Exception) {
                    e.printStackTrace()
                    sharedPreferences.edit().putString("infa", System.currentTimeMillis().toString()).apply()
                }
            }
        }
    }

    private fun initOneSignal(key: String, externalId: String, context: Context)
    {
        // The key is Base64-decoded and XORed before use; malformed Base64 makes Base64.decode
        // throw IllegalArgumentException out of saveResponseData.
        OneSignal.initWithContext(context,decryptMethodOne(key))
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.login(externalId)
        OneSignal.User.addTag("package",context.packageName)
        OneSignal.consentGiven = true
        OneSignal.disableGMSMissingPrompt = true
    }

    fun saveResponseData(data: ResponseData) {
        // A new UUID on each save, so every call replaces "diid" and logs OneSignal in under a
        // different external id.
        val uuid = UUID.randomUUID().toString()
        sharedPreferences.edit().apply {
            putBoolean("kch", data.kch)
            putString("pull", data.pull)
            putBoolean("f", data.f)
            putString("sing", data.sing)
            putString("diid", uuid)
            apply()
        }
        initOneSignal(data.sing, uuid, context)
    }

    fun getSavedResponseData(): ResponseData? {
        // Absent booleans read as false; only the two strings decide whether anything was saved.
        val kch = sharedPreferences.getBoolean("kch", false)
        val pull = sharedPreferences.getString("pull", null)
        val f = sharedPreferences.getBoolean("f", false)
        val sing = sharedPreferences.getString("sing", null)

        // Prefs holding "pull" but no "sing", for example, yield null.
        return if (pull != null && sing != null) {
            ResponseData(kch, pull, f, sing)
        } else {
            null
        }
    }

    fun fetchDataFromApi(onSuccess: (ResponseData) -> Unit, onFailure: (String) -> Unit) {
        val call = apiClient.apiService.getData()

        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread.
        call.enqueue(object : Callback<ResponseData> {
            override fun onResponse(call: Call<ResponseData>, response: Response<ResponseData>) {
                if (response.isSuccessful) {
                    // A 2xx with no body still ends in onFailure("Error").
                    response.body()?.let {
                        onSuccess(it)
                    } ?: onFailure("Error")
                } else {
                    // A 404, for example, reports "Error: 404".
                    onFailure("Error: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<ResponseData>, t: Throwable) {
                // Connection errors, the 15-second timeouts and Gson parse failures all arrive
                // here.
                onFailure("Error Server: ${t.message}")
            }
        })
    }
}
