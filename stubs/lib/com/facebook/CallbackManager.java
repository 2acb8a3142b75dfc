// Stand-in for the Facebook SDK's CallbackManager: hands activity results to the callbacks registered with it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        /** A manager for this screen; no Facebook activity runs here, so no result is ever its own. */
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
