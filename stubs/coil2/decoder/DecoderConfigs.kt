// Stand-in for the renamed image-loader API (see imagerequest/ImageRequest.kt): animated-image decoders,
// Coil's own (the platform ImageDecoder on API 28+, the legacy GIF decoder before).
package decoder

import coil.decode.Decoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

class PlatformDecoderConfig {
    class Factory : Decoder by ImageDecoderDecoder()
}

class LegacyDecoderConfig {
    class Factory : Decoder by GifDecoder()
}

/** The decoder the app's loader is set up with (AppInitializer). */
object DecoderProvider {
    class ImageDecoder : Decoder by ImageDecoderDecoder()
}
