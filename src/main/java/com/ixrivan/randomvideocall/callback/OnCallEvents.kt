/*
 * Callbacks a call screen raises for hang up, camera, mic, speaker, pickup, text and disconnect.
 */
package com.ixrivan.randomvideocall.callback

interface OnCallEvents {
    fun onCallHangUp()
    fun onCameraSwitch()
    fun onToggleMic(mic:Boolean)
    fun onToggleVoice(idVoice:Boolean)
    fun onPickUpCall()
    fun onSendText(msg: String?)
    fun onDisconnected()
}
