/*
 * Checks a phone number by shape only: eleven characters beginning with 1.
 */
package app.common

import android.text.TextUtils

class PhoneUtils {
    companion object {
        fun isValidPhone(phone: String): Boolean {
            if (TextUtils.isEmpty(phone)) {
                return false
            }
            return phone.length == 11 && phone.startsWith("1");
        }
    }
}
