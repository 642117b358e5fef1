/*
 * Two click callbacks, one being the user's agreement action.
 */
package com.ixrivan.randomvideocall.callback

interface UserInterfaceClick {
    fun onClick1()
    fun onClickUserAgree()
}
