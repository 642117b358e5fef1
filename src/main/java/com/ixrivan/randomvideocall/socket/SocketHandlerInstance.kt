/*
 * Adds getInstance() to SocketHandler's companion, returning instance, which may be null.
 */
package com.ixrivan.randomvideocall.socket

fun SocketHandler.Companion.getInstance(): SocketHandler? = SocketHandler.instance
