// Stand-in for the Facebook SDK's CallbackManager: hands activity results to the callbacks registered with it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
