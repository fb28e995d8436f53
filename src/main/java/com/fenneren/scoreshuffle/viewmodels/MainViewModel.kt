package com.fenneren.scoreshuffle.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kochava.tracker.Tracker
import com.kochava.tracker.attribution.InstallAttributionApi
import com.kochava.tracker.log.LogLevel
import com.fenneren.scoreshuffle.funs.decryptMethodOne
import com.fenneren.scoreshuffle.network.ApiClient
import com.fenneren.scoreshuffle.network.DataRepository
import com.fenneren.scoreshuffle.network.ResponseData
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class MainViewModel(context: Context) : ViewModel() {

    private val _responseNotReceived = MutableStateFlow(true)
    val responseNotReceived = _responseNotReceived.asStateFlow()

    fun updateResponseState() {
        _responseNotReceived.value = false
    }

    private val koGuid = "y8+UkJCSjczW1g=="
    private val sharedPreferences = context.getSharedPreferences("dataGet", Context.MODE_PRIVATE)

    private val apiClient = ApiClient(context)
    private val dataRepository = DataRepository(apiClient, context.applicationContext)

    private val _responseData = MutableLiveData<ResponseData?>()
    val responseData: LiveData<ResponseData?> get() = _responseData

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> get() = _errorMessage

    fun loadData(context: Context) {
        viewModelScope.launch {
            val savedResponseData = dataRepository.getSavedResponseData()
            if (savedResponseData != null) {
                _responseData.value = savedResponseData
            } else {
                initKochava(koGuid, context)
                fetchDataFromApi()
            }
        }
    }

    private fun fetchDataFromApi() {
        viewModelScope.launch {
            var count = 0
            while (count < 2) {
                count++
                dataRepository.fetchDataFromApi(
                    onSuccess = { responseData ->
                        count = 10
                        viewModelScope.async {
                            var millis = 0
                            while (sharedPreferences.getString("name_c", "") == "" && responseData.kch && millis < 10_000) {
                                delay(100)
                                millis += 100
                            }
                            _responseData.value = responseData
                            dataRepository.saveResponseData(responseData)
                        }
                    },
                    onFailure = { errorMsg ->
                        _errorMessage.value = errorMsg
                    }
                )
                delay(1000)
            }
        }
    }

    /** Kochava */
    private fun initKochava(kchAppGUID: String, context: Context) {
        Tracker.getInstance().setLogLevel(LogLevel.TRACE)
        Tracker.getInstance().retrieveInstallAttribution { installAttribution: InstallAttributionApi ->
            val jsonObject = JSONObject(installAttribution.toJson().toString())
            val jsonRaw = jsonObject.optJSONObject("raw")
            var campaignName: String? = "organic"
            var campaignId: String? = null

            if (jsonRaw != null) {
                val adJsonString = jsonObject.getJSONObject("raw").optString("site")

                if (adJsonString.isNotEmpty()) {
                    var adJsonObject: JSONObject? = null
                    try {
                        adJsonObject = JSONObject(adJsonString)
                    } catch (_: Exception) {
                    }

                    if (adJsonObject != null) {
                        campaignName = adJsonObject.optString("campaign_name")
                        if (campaignName.isNullOrEmpty()) {
                            campaignName = null
                        } else {
                            if (campaignName.lowercase(Locale.ROOT) == "null") {
                                campaignName = null
                            }
                        }

                        campaignId = adJsonObject.optString("campaignid")
                        if (campaignId.isNullOrEmpty()) {
                            campaignId = null
                        } else {
                            if (campaignId.lowercase(Locale.ROOT) == "null") {
                                campaignId = null
                            }
                        }

                        campaignName = campaignName ?: campaignId ?: "organic"
                    }
                }
            }

            sharedPreferences.edit().putString("name_c", campaignName).apply()
        }

        Tracker.getInstance().setIntelligentConsentGranted(true)
        Tracker.getInstance().setAppLimitAdTracking(false)

        Tracker.getInstance().startWithAppGuid(context, decryptMethodOne(kchAppGUID))

        sharedPreferences.edit().putString(
            "koIdDevace",
            Tracker.getInstance().deviceId
        ).apply()
    }

    fun getCampaignValue(jsonObject: JSONObject, param: String): String? {
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.get(key)

            if (key == param) {
                return if (value.toString().isBlank() || value.toString() == "null") {
                    null
                } else {
                    value.toString()
                }
            }

            if (value is JSONObject) {
                val result = getCampaignValue(value, param)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }
}
