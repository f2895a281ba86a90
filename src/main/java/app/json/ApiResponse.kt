/*
 * Holds a response's status code, message and an optional Timestamp payload.
 */
package app.json

data class ApiResponse(val code: Int, val msg: String, val data: Timestamp?)
