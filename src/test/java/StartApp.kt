import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import testing.AppTest

/**
 * The README's start command: starts the backend replacement and the app from its launcher; a new user signs in as
 * the seeded user through the Google sign-in stand-in, and the texts each tab of the main screen shows are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = nextActivity()
        println("Login screen: ${texts(login.window.decorView)}")
        GoogleSignIn.setLastSignedInAccount(GoogleSignInAccount("google-id-ada"))
        login.findViewById<View>(R.id.btnGoogle).performClick()
        nextActivity()
        val main = nextActivity() as MainActivity
        for (tab in listOf(R.id.tabFavorites, R.id.tabMore, R.id.tabDiscover)) {
            main.bottomNavigation().selectedItemId = tab
            val end = System.currentTimeMillis() + 2000
            waitUntil { System.currentTimeMillis() > end }
            println("Main screen, ${main.bottomNavigation().menu.findItem(tab).title} tab: ${texts(main.window.decorView)}")
        }
        val root = main.window.decorView
        val png = File(System.getProperty("java.io.tmpdir"), "main-screen.png")
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).apply { root.draw(Canvas(this)) }
            .compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        println("Screenshot: $png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
