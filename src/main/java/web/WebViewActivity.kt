package web

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.WebView

/**
 * The app's web screen: a title bar and the app's WebView, which keeps links inside and hands
 * phone links to the dialer. Back goes back in the page history first.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val title = intent.getIntExtra(EXTRA_TITLE, 0)
        if (title != 0) findViewById<TextView>(R.id.tvWebTitle).setText(title)
        findViewById<ImageButton>(R.id.btnWebBack).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.webView)
        webView.activity = this
        webView.progressView = findViewById<TGTGLoadingView>(R.id.webLoadingView)
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }
}
