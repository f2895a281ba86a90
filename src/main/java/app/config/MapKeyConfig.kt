/*
 * Holds one map app key string as an immutable data-class value.
 */
package app.config

data class MapKeyConfig(val mapAppKey: String)
