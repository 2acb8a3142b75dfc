package com.app.tgtg.activities.checkout.viewmodels

import javax.crypto.Cipher

/**
 * The cipher of the biometrics key pair: the biometric prompt unlocks it, and it then reads a
 * stored card's payment details.
 */
class CipherHolder {
    val cipher: Cipher by lazy { Cipher.getInstance("RSA/ECB/PKCS1Padding") }
}
