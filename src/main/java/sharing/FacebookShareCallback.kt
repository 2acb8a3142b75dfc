package sharing

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import events.CallbackDispatcher

/**
 * Passes the outcome of a Facebook share on: true when it was posted.
 */
class FacebookShareCallback(private val onResult: CallbackDispatcher) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) = onResult(true)

    override fun onCancel() = onResult(false)

    override fun onError(error: FacebookException) = onResult(false)
}
