/*
 * Reads and writes typed values in the private "videoCallData" shared preferences, and builds a
 * gender-choice dialog on top of them. The getters return the stored value, or 0, an empty string
 * or false when the key is absent. The dialog reads the saved "gender" key and replays the
 * matching option's click so that choice shows as ticked. Each new pick is written straight back
 * before the user continues.
 */
package com.ixrivan.randomvideocall.liveCoins

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ixrivan.randomvideocall.R
import com.ixrivan.randomvideocall.callback.coinApp

/**
 * A missing key reads as 0, so the Int result is never null and the dialog below can apply !! to
 * it.
 */
fun Context.getIntVideoCallData(keyname: String): Int? {
    val pref = this.getSharedPreferences("videoCallData", Context.MODE_PRIVATE)
    return pref.getInt(keyname, 0)
}


fun Context.getStringVideoCallData(keyname: String): String? {
    val pref = this.getSharedPreferences("videoCallData", Context.MODE_PRIVATE)
    return pref.getString(keyname, "")
}

fun Context.getVideoCallData(keyname: String): Boolean? {
    val pref = this.getSharedPreferences("videoCallData", Context.MODE_PRIVATE)
    return pref.getBoolean(keyname, false)
}

fun Context.gettimestampData(keyname: String): Long? {
    val pref = this.getSharedPreferences("videoCallData", Context.MODE_PRIVATE)
    return pref.getLong(keyname, 0)
}


/**
 * Shows a dialog with three options stored as 0, 1 or 2 under "gender"; call runs only after
 * Continue is tapped.
 */
fun Activity.openSelectionDialog(call: () -> Unit) {

    var selectedGender = 0

    val view = LayoutInflater.from(this).inflate(R.layout.ly_dialog_gender, null)

    val dialog = Dialog(this)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // With cancel disabled, back presses and outside taps cannot close the dialog, and Continue is
    // the only dismiss path in this code.
    dialog.setCancelable(false)
    dialog.setContentView(view)

    val btnContinue = view.findViewById<AppCompatTextView>(R.id.btnContinue)
    val txtTotalCoin = view.findViewById<AppCompatTextView>(R.id.txtTotalCoin)
    val r1 = view.findViewById<RelativeLayout>(R.id.r1)
    val r2 = view.findViewById<RelativeLayout>(R.id.r2)
    val r3 = view.findViewById<RelativeLayout>(R.id.r3)
    val chkBoxFemale = view.findViewById<ImageView>(R.id.chkBoxFemale)
    val chkBoxMale = view.findViewById<ImageView>(R.id.chkBoxMale)
    val chkBoxBoth = view.findViewById<ImageView>(R.id.chkBoxBoth)

    // Shows coinApp's current value as text, read once when the dialog is built.
    txtTotalCoin.text = coinApp.toString()

    // Each option saves its code at once and redraws all three icons, so exactly one shows as
    // checked.
    chkBoxFemale.setOnClickListener {

        selectedGender = 0

        storedIntVideoCallData("gender", 0)

        chkBoxFemale.setImageDrawable(getDrawable(R.drawable.ic_checked))
        chkBoxMale.setImageDrawable(getDrawable(R.drawable.ic_unchecked))
        chkBoxBoth.setImageDrawable(getDrawable(R.drawable.ic_unchecked))

    }

    chkBoxMale.setOnClickListener {

        selectedGender = 1

        storedIntVideoCallData("gender", 1)

        chkBoxFemale.setImageDrawable(getDrawable(R.drawable.ic_unchecked))
        chkBoxMale.setImageDrawable(getDrawable(R.drawable.ic_checked))
        chkBoxBoth.setImageDrawable(getDrawable(R.drawable.ic_unchecked))

    }

    chkBoxBoth.setOnClickListener {

        selectedGender = 2

        storedIntVideoCallData("gender", 2)

        chkBoxFemale.setImageDrawable(getDrawable(R.drawable.ic_unchecked))
        chkBoxMale.setImageDrawable(getDrawable(R.drawable.ic_unchecked))
        chkBoxBoth.setImageDrawable(getDrawable(R.drawable.ic_checked))

    }

    btnContinue.setOnClickListener {
        // The dialog is dismissed before call runs, so the callback starts with the dialog already
        // closed.
        dialog.dismiss()
        call.invoke()
    }


    // Restores the saved choice by simulating a click, which also re-saves the same value. For
    // example, a stored 1 triggers chkBoxMale's listener, writes 1 again and ticks Male. A missing
    // key reads as 0 and selects Female. Any other number matches no branch and leaves the icons
    // as inflated.
    selectedGender = this.getIntVideoCallData("gender")!!
    when (selectedGender) {
        0 -> {

            chkBoxFemale.callOnClick()


        }

        1 -> {


            chkBoxMale.callOnClick()

        }

        2 -> {

            chkBoxBoth.callOnClick()

        }
    }


    dialog.show()

}


fun Context.storedIntVideoCallData(
    keyname: String,
    value: Int
) {

    // Each writer opens the same file, puts one key and commits it synchronously, so a read right
    // after the call sees the new value.
    val pref = this.getSharedPreferences("videoCallData", Context.MODE_PRIVATE)
    val editor = pref.edit()
    editor.putInt(keyname, value)
    editor.commit()
    editor.apply()

}

fun Context.storedStringVideoCallData(
    keyname: String,
    value: String
) {

    val pref = this.getSharedPreferences("videoCallData", Context.MODE_PRIVATE)
    val editor = pref.edit()
    editor.putString(keyname, value)
    editor.commit()
    editor.apply()

}

fun Context.storedTimestampData(
    keyname: String,
    value: Long
) {

    val pref = this.getSharedPreferences("videoCallData", Context.MODE_PRIVATE)
    val editor = pref.edit()
    editor.putLong(keyname, value)
    editor.commit()
    editor.apply()

}

fun Context.storedVideoCallData(
    keyname: String,
    value: Boolean
) {

    val pref = this.getSharedPreferences("videoCallData", Context.MODE_PRIVATE)
    val editor = pref.edit()
    editor.putBoolean(keyname, value)
    editor.commit()
    editor.apply()

}
