/*
 * Reads an encrypted text asset, derives its key from the installed versionCode and the asset
 * name, and passes those key bytes with the file's whole contents to AesCipher.decryptBase64Aes.
 */
package app.util

import android.content.pm.PackageManager
import android.content.res.AssetManager
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import okio.ByteString.Companion.encodeUtf8
import okio.buffer
import okio.source

// The key is the MD5 hex of "<versionCode>_<fileName>"
@Throws(
    PackageManager.NameNotFoundException::class,
    IOException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun AssetManager.readEncryptedAsset(fileName: String): String {
    val appContext = AppContext.context
    val packageManager = appContext.packageManager
    // Because versionCode is part of the key, an asset encrypted under one versionCode cannot be
    // decrypted under another.
    val versionCode = packageManager.getPackageInfo(appContext.packageName, 0).versionCode
    val cacheKey = "${versionCode}_$fileName"
    val hmd5 = cacheKey.encodeUtf8().md5().hex()
    // The key bytes are the 32 hex characters as UTF-8, not the 16 raw digest bytes.
    val bytes = hmd5.toByteArray()
    val inputStream = open(fileName)
    // use closes the asset stream even when decryption throws.
    return inputStream.source().buffer().use { source -> AesCipher.decryptBase64Aes(source.readByteString(), bytes) }
}
