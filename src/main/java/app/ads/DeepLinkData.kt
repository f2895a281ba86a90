/*
 * Holds five required strings for one deep link; data class derives equality, hashing and copy
 * from all five.
 */
package app.ads

import androidx.annotation.NonNull

data class DeepLinkData(@param:NonNull val deepLink: String,
                        @param:NonNull val coverUrl: String,
                        @param:NonNull val linkUrl: String,
                        @param:NonNull val channel: String,
                        @param:NonNull val taskId: String)
