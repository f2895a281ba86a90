package app.ads

import Annotations.NonNull2

data class CustomModel(@get:NonNull2
                       val customModel: String)
