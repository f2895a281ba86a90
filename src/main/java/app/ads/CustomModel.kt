/*
 * Wraps a single string value; data class supplies value-based equality, hashing and copy.
 */
package app.ads

import androidx.annotation.NonNull

data class CustomModel(@get:NonNull
                       val customModel: String)
