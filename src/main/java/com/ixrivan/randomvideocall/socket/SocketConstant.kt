/*
 * Socket payload keys and event names as string constants, plus three top-level mutable Boolean
 * flags that last for the whole process and start false.
 */
package com.ixrivan.randomvideocall.socket

const val ORDER_STATUS_COMPLETED = "completed"
const val SOCKET_TYPE = "type"
const val SOCKET_REF_ID_KEY = "ref_id"
const val SOCKET_USER_ID_KEY = "id"
const val LOCATION_ID = "location_id"
const val SOCKET_EVENT_SERVER_ACK_KEY = "server_ack"
const val STATUS = "status"
const val SOCKET_ORDER_STATUS_CHANGED = "order_status_changed"
const val SOCKET_RESETBOARD = "resetBoard"
const val SOCKET_REMOVEUSER = "removeUser"
const val SOCKT_EVENT_USERARRIVED = "userArrived"
var isFromHome  = false
var isFromRoom = false
var isFromReCall = false
