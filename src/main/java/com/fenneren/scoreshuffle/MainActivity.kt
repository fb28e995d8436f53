package com.fenneren.scoreshuffle

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import com.fenneren.scoreshuffle.inte.WVClientListener
import com.fenneren.scoreshuffle.inte.WVFileChooserCallback
import com.fenneren.scoreshuffle.viewmodels.CustomWebView
import com.fenneren.scoreshuffle.viewmodels.MainViewModel
import com.fenneren.scoreshuffle.viewmodels.MainViewModelFactory
import com.fenneren.scoreshuffle.viewmodels.MyWebViewClient
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the loading state until the remote settings answer, then the web content they name, or
 * the game when there is no answer or the page asks for the hidden host.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity(), WVClientListener, WVFileChooserCallback {

    private lateinit var mainViewModel: MainViewModel

    private var pull by mutableStateOf<String?>(null)
    private var showGame by mutableStateOf(false)

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val fileChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(this, MainViewModelFactory(this))[MainViewModel::class.java]
        mainViewModel.responseData.observe(this) { responseData ->
            if (responseData != null) {
                mainViewModel.updateResponseState()
                pull = responseData.pull
            }
        }
        mainViewModel.errorMessage.observe(this) { errorMessage ->
            if (errorMessage != null && pull == null) {
                mainViewModel.updateResponseState()
                showGame = true
            }
        }
        mainViewModel.loadData(this)

        setContent {
            val responseNotReceived by mainViewModel.responseNotReceived.collectAsState()
            val url = pull
            when {
                showGame -> NavigationHost()
                responseNotReceived -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = "Loading…")
                }
                url != null -> AndroidView(modifier = Modifier.fillMaxSize(), factory = { context ->
                    // CustomWebView casts its parent to FrameLayout for full-screen video.
                    FrameLayout(context).apply {
                        addView(CustomWebView(context).apply {
                            webViewClient = MyWebViewClient(this@MainActivity)
                            mFileChooserCallback = this@MainActivity
                            loadUrl(url)
                        })
                    }
                })
            }
        }
    }

    // MyWebViewClient calls this off the main thread.
    override fun shouldOpenLocalhost(): Boolean {
        runOnUiThread { showGame = true }
        return true
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        this.filePathCallback = filePathCallback
        fileChooser.launch(fileChooserParams.createIntent())
        return true
    }
}
