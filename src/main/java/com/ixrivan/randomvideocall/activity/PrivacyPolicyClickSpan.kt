/*
 * Turns a piece of dialog text into an underlined clickable link. A click first unticks the
 * dialog's agreement checkbox and then reports the click through the PrivacyPolicyClick callback.
 */
package com.ixrivan.randomvideocall.activity

import android.app.Dialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.callback.PrivacyPolicyClick

class PrivacyPolicyClickSpan(private val dialog: Dialog, private val privacyPolicyClick :PrivacyPolicyClick) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The dialog's content must include chkPrivacyAndUserAgree, or this lookup finds no
        // checkbox to untick.
        val chkPrivacyAndUserAgree = dialog.findViewById<AppCompatCheckBox>(R.id.chkPrivacyAndUserAgree)
        chkPrivacyAndUserAgree.isChecked = false
        privacyPolicyClick.onClickPP()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The default link styling from super is applied first, and then underlining is set on.
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
