// Stands in for the Facebook SDK's sensitive-data check (facebook-core, shrunk): text fields for passwords,
// e-mail addresses and phone numbers are sensitive.
package eb;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

public final class d_2 {
    private d_2() {
    }

    public static boolean b(View view) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int type = ((EditText) view).getInputType();
        int variation = type & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE;
    }
}
