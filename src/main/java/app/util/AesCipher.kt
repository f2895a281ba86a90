/*
 * Decrypts and encrypts text with a javax.crypto Cipher whose transformation and key algorithm
 * names come from LookupStrings.decode, using okio to move between bytes, UTF-8 and Base64. The
 * ByteString decrypt path Base64-decodes its input, decrypts it, then Base64-decodes the plaintext
 * once more. The String decrypt path uses the key's first 16 bytes as the IV and returns an empty
 * string on any failure. Encryption returns Base64 ciphertext. AesCipher exposes both decrypt
 * paths as static calls for Java callers.
 */
package app.util

import app.ad.report.StringLookup as LookupStrings
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
/**
 * The key bytes are read as UTF-8 text and re-encoded before becoming the key, and the last decode
 * throws if the plaintext is not Base64.
 */
fun ByteString.decryptBase64Aes(keyword: ByteArray): String {
    val cipher = Cipher.getInstance(LookupStrings.decode("", ""))
    cipher.init(
        Cipher.DECRYPT_MODE,
        SecretKeySpec(keyword.toByteString().utf8().toByteArray(), LookupStrings.decode("", ""))
    )
    // The decrypted payload is itself Base64 text that is decoded once more
    return cipher.doFinal((utf8().decodeBase64())?.toByteArray()).toByteString().utf8()
        .decodeBase64()!!.utf8()
}


fun String.decryptBase64Cbc(keyword: String): String {
    return try {
        val cipher = Cipher.getInstance(LookupStrings.decode("", ""))
        // The IV is the first 16 bytes of the key string, so a shorter key throws here and the
        // catch turns that into an empty result.
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(keyword.toByteArray(), LookupStrings.decode("", "")),
            IvParameterSpec(keyword.toByteArray(), 0, 16)
        )

        cipher.doFinal((decodeBase64())?.toByteArray()).toByteString().utf8()
    } catch (e: Exception) {
        ""
    }
}

@Throws(
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun ByteString.encryptToBase64(keyword: ByteArray): String {
    val cipher = Cipher.getInstance(LookupStrings.decode("", ""))
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyword, LookupStrings.decode("", "")))
    // These are the plaintext bytes, and the encrypted result is returned Base64-encoded.
    val encryptedBytes = utf8().toByteArray()
    return cipher.doFinal(encryptedBytes).toByteString().base64()
}

/** The decryption helpers above, called as members. */
object AesCipher {
    @JvmStatic
    fun decrypt(content: String, key: String): String = content.decryptBase64Cbc(key)

    @JvmStatic
    fun decryptBase64Aes(content: ByteString, key: ByteArray): String = content.decryptBase64Aes(key)
}
