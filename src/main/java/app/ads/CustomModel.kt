package app.ads

import androidx.annotation.NonNull as NonNull2

data class CustomModel(@get:NonNull2
                       val customModel: String)
