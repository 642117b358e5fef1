/*
 * Runs the upload in doInBackground with one blocking OkHttp call and hands its Boolean to
 * onPostExecute, which picks the listener callback. Any exception becomes false, including a null
 * path or an empty SOCKET_CONNECTION that makes an invalid URL. As an AsyncTask, each instance can
 * run only once.
 */
package com.ixrivan.randomvideocall.asynctask

import android.os.AsyncTask
import com.ixrivan.randomvideocall.callback.OnRequestSent
import com.ixrivan.randomvideocall.callback.SOCKET_CONNECTION
import com.ixrivan.randomvideocall.db.APP_KEY
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

/**
 * Uploads a picked profile photo: `execute(userId, path)` posts the file's raw bytes to
 * `user/upload?userId=<userId>`, where the server keeps it as "<userId>.png". The listener hears
 * the outcome on the UI thread; a missing path, a network error or a code other than 200 fails.
 */
@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
class ProfilePhotoJob(private val listener: OnRequestSent) : AsyncTask<String, Void, Boolean>() {

    override fun doInBackground(vararg params: String?): Boolean = try {
        val file = File(params[1]!!)
        val request = Request.Builder()
            .url(SOCKET_CONNECTION + "user/upload?userId=" + params[0])
            .header("app_secret", APP_KEY)
            .post(file.asRequestBody("image/png".toMediaType()))
            .build()
        // Success needs both an HTTP 2xx status and a JSON code of 200. A missing code reads as 0,
        // so {"code":401} or an empty object fails.
        OkHttpClient().newCall(request).execute().use { response ->
            response.isSuccessful && JSONObject(response.body!!.string()).optInt("code") == 200
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    override fun onPostExecute(result: Boolean?) {
        if (result == true) listener.onSuccess() else listener.onFailed()
    }
}
