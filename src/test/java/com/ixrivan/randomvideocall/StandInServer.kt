/*
 * Gives tests HTTP access to the node server under stubs/server. post sends a JSON body with the
 * app_secret header, user wraps the /user/ route's eventName form, data overwrites top-level keys
 * of the server's data through /__data, and seed rereads the file the server started from. Every
 * helper goes through the lazy url, so the first call in a JVM also installs dependencies, starts
 * the process and sets remoteconfig.url.
 */
package com.ixrivan.randomvideocall

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Starts the backend stand-in (stubs/server) once per test JVM on a free port, and points the
 * Remote Config stand-in at it.
 */
object StandInServer {
    /**
     * Sent as the app_secret header on every post.
     */
    const val SECRET = "standin-app-secret"

    val url: String by lazy {
        // Retrofit delivers its callbacks on the main thread only on Android's VM.
        System.setProperty("java.vm.name", "Dalvik")
        val dir = File("stubs/server")
        // Dependencies are installed only when node_modules is missing. A nonzero npm exit makes
        // check throw IllegalStateException, and because a lazy initializer that throws is
        // retried, the next read of url tries the whole start again.
        if (!File(dir, "node_modules").exists()) {
            check(ProcessBuilder("npm", "ci", "--silent").directory(dir).inheritIO().start().waitFor() == 0)
        }
        // PORT 0 lets the server pick any free port. Its stderr is discarded, and stdout carries
        // the line read below.
        val process = ProcessBuilder("node", "server.js").directory(dir)
            .redirectError(ProcessBuilder.Redirect.DISCARD).apply { environment()["PORT"] = "0" }.start()
        // The process lives as long as the test JVM and is destroyed only by this shutdown hook.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Blocks until the server's first stdout line. For example, "LISTENING 41237" yields
        // "41237". If the process exits without printing, readLine returns null and this line
        // throws.
        val port = process.inputStream.bufferedReader().readLine().removePrefix("LISTENING ").trim()
        "http://127.0.0.1:$port".also { System.setProperty("remoteconfig.url", it) }
    }

    /** A REST call as the app makes it: JSON body, app_secret header. */
    fun post(path: String, body: JSONObject): JSONObject {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("app_secret", SECRET)
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // The whole body is parsed as one JSON object. With a status of 400 or above, inputStream
        // throws an IOException instead.
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /**
     * eventName goes into the map first, followed by the given fields. A field that is also named
     * eventName would therefore replace it, because mapOf keeps the last value for a key.
     */
    fun user(eventName: String, vararg fields: Pair<String, Any>): JSONObject =
        post("/user/", JSONObject(mapOf("eventName" to eventName, *fields)))

    /** The server's seed data as stubs/server/data.json holds it, a new copy on each read. */
    val seed: JSONObject get() = JSONObject(File("stubs/server/data.json").readText())

    /** Shallow-merges keys into the server's seed data. */
    fun data(vararg fields: Pair<String, Any?>) = post("/__data", JSONObject(mapOf(*fields)))
}
