/*
 * Inflates the privacy settings layout without a parent and holds its toolbar binding and three
 * action buttons: tracking consent, data request and account deletion.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.app.tgtg.R
import toolbar.ToolbarBinding

/** Views of R.layout.privacy_action. */
class PrivacyActionBinding(
    val rootLayout: LinearLayout,
    val toolbar: ToolbarBinding,
    val btnTrackingConsent: Button,
    val btnRequestData: Button,
    val btnDeleteAccount: Button
) {
    companion object {
        fun inflate(inflater: LayoutInflater): PrivacyActionBinding {
            val root = inflater.inflate(R.layout.privacy_action, null, false) as LinearLayout
            // The toolbar binding is built by handing the view with id toolbar to
            // ToolbarBinding.bind; the buttons are plain lookups in root's tree.
            return PrivacyActionBinding(
                root,
                ToolbarBinding.bind(root.findViewById(R.id.toolbar)),
                root.findViewById(R.id.btnTrackingConsent),
                root.findViewById(R.id.btnRequestData),
                root.findViewById(R.id.btnDeleteAccount)
            )
        }
    }
}
