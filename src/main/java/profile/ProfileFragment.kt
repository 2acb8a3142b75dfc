package profile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.activities.main.MainActivity.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.obnedor.payment.ChangeObserver
import app.util.SessionManager
import com.app.tgtg.activities.main.MainActivity

/**
 * The More tab's profile header: the signed-in user's name and email, shown again when a
 * screen started from the main screen returns a result.
 */
class ProfileFragment : Fragment() {

    lateinit var mainActivity: MainActivity

    /** Whether the user is signed in; once known, the fragment follows the main screen's results. */
    val signedIn = MutableLiveData<Boolean>()

    private lateinit var userText: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        userText = TextView(inflater.context)
        return userText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        signedIn.observe(viewLifecycleOwner, ChangeObserver(2, this))
        showUser()
        signedIn.value = SessionManager.isLoggedIn()
    }

    private fun showUser() {
        val user = SessionManager.getUserData()
        userText.text = listOfNotNull(user.name, user.email).joinToString("\n")
    }

    /** A screen started from the main screen returned: a successful one may have changed the user. */
    class ResultCallback(private val fragment: ProfileFragment) {
        fun onResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK && fragment.view != null) fragment.showUser()
        }
    }
}
