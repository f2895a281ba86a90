package app.ads

import androidx.annotation.NonNull as NonNull2

data class DeepLinkData(@param:NonNull2 val deepLink: String,
                        @param:NonNull2 val coverUrl: String,
                        @param:NonNull2 val linkUrl: String,
                        @param:NonNull2 val channel: String,
                        @param:NonNull2 val taskId: String)
