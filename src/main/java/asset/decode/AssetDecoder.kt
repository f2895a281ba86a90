/*
 * Context extensions that delegate to the library's AssetDecoder.readAssetBytes, returning an
 * asset either as raw bytes or as a String built from those bytes.
 */
package asset.decode

import android.content.Context
import com.mobile.assetsfog.decode.AssetDecoder
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

fun Context.readAssetBytes(originalName: String): ByteArray =
    AssetDecoder.readAssetBytes(this, originalName)

/**
 * Declaring these checked exceptions forces Java callers of readAssetText to handle them, while
 * readAssetBytes declares none.
 */
@Throws(
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * String(bytes) uses the platform default charset, which is UTF-8 on Android.
 */
fun Context.readAssetText(originalName: String): String =
    String(AssetDecoder.readAssetBytes(this, originalName))
