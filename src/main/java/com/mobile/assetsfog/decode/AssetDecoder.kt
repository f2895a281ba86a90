/*
 * Loads an app asset's bytes, first under its own name and otherwise from an encrypted copy stored
 * under a derived name. The derived name and the decryption key both come from fileKeyHex, which
 * digests the file name joined with a salt string resource. The name is the Okio MD5 hex of
 * encryptAES applied to the original name, so readAssetBytes and resolveAssetName must derive it
 * with the same steps.
 */
package com.mobile.assetsfog.decode

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.toByteString
import okio.buffer
import okio.source
import app.ad.report.StringLookup

object AssetDecoder {
    fun readAssetBytes(context: Context, originalName: String): ByteArray {
        return try {
            // Reads the whole stream into memory, so the asset's size bounds memory use.
            context.assets.open(originalName).source().buffer().use { source ->
                source.readByteArray()
            }
        } catch (e: IOException) {
            // Not stored under its own name: read the encrypted copy stored under the hashed name
            val aesKey = fileKeyHex(context, originalName).toByteArray()
            // This must match resolveAssetName exactly, or the encrypted copy will not be found.
            val hashedName = encryptAES(
                originalName.toByteArray(StandardCharsets.UTF_8),
                aesKey
            ).toByteString().md5().hex()

            val cipher = Cipher.getInstance(StringLookup.decode("", ""))
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(aesKey, StringLookup.decode("", ""))
            )

            val output = ByteArrayOutputStream()
            // If no asset exists under hashedName, this open throws an IOException out of the
            // method.
            CipherInputStream(context.assets.open(hashedName), cipher).use { input ->
                val buffer = ByteArray(BUFFER_SIZE)
                // For example, a 2500-byte plaintext arrives as reads of 1024, 1024 and 452, then
                // -1 ends the loop.
                do {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                } while (true)
            }
            output.toByteArray()
        }
    }

    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Checks existence only, by opening and closing the plain asset, and returns the name without
     * reading content.
     */
    fun resolveAssetName(context: Context, originalName: String): String {
        return try {
            context.assets.open(originalName).close()
            originalName
        } catch (e: IOException) {
            encryptAES(
                originalName.toByteArray(StandardCharsets.UTF_8),
                fileKeyHex(context, originalName).toByteArray()
            ).toByteString().md5().hex()
        }
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * A new cipher per call; a key length the cipher rejects throws InvalidKeyException.
     */
    fun encryptAES(source: ByteArray, aesKey: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(StringLookup.decode("", ""))
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, StringLookup.decode("", "")))
        return cipher.doFinal(source)
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun fileKeyHex(context: Context, fileName: String): String {
        // For "a.png" the digest input is "a.png_" followed by the salt.
        val rawKey = fileName + "_" + context.getString(R.string.asset_salt)
        val md5Bytes = MessageDigest.getInstance(StringLookup.decode("", ""))
            .digest(rawKey.toByteArray(StandardCharsets.UTF_8))

        // Callers use this string's bytes, not the digest bytes, as the key.
        return md5Bytes.joinToString("") {
            String.format(StringLookup.decode("", ""), it)
        }.lowercase()
    }

    const val BUFFER_SIZE = 1024
}
