/*
 * Two click callbacks for the privacy policy dialog's separate buttons.
 */
package com.ixrivan.randomvideocall.callback

interface PrivacyPolicyClick {
    fun onClick()
    fun onClickPP()
}
