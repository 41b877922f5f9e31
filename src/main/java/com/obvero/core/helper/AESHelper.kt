/*
 * Encrypts and decrypts with AES/CBC/PKCS5Padding under a 256-bit key that PBKDF2-HMAC-SHA256
 * derives from a password and salt, and reuses the salt's bytes as the IV. The string methods turn
 * text into Base64 ciphertext and back, and return null on any failure. The file methods stream
 * data through cipher streams and let exceptions propagate. decryptFileApk only picks a temp
 * target and hands it to decryptFile.
 */
package com.obvero.core.helper

import android.util.Base64

import com.obvero.core.data.local.file.FileDataSource
import com.obvero.core.exceptions.UtilityClassException

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class AESHelper private constructor() {
  init {
    throw UtilityClassException()
  }

  companion object {
    private const val DERIVE_KEY_ALGORITHM = "PBKDF2WithHmacSHA256"
    private const val ENCRYPT_ALGORITHM = "AES"
    private const val ALGORITHM_CODE = "AES/CBC/PKCS5Padding"
    /**
     * Salt for the file methods; its 16 ASCII characters make exactly one AES block, so it also
     * serves as the IV.
     */
    const val BASE_SALT = "159D3CEA66E54D3F"

    private val completedProgress = TimedCache.expiringEvery(1, TimeUnit.SECONDS)

    /**
     * A null msg or pwd, or a salt that is not 16 bytes long as an IV, fails inside the try and
     * returns null. Base64.DEFAULT output contains line breaks, which decryptFromString accepts.
     */
    fun encryptToString(msg: String?, pwd: String?, salt: String): String? =
      try {
        val cipher = Cipher.getInstance(ALGORITHM_CODE)
        val derivedKey = deriveKey(pwd!!, salt)
        val iv = salt.toByteArray()
        cipher.init(Cipher.ENCRYPT_MODE, derivedKey, IvParameterSpec(iv))
        val cipherMsg = cipher.doFinal(msg!!.toByteArray(StandardCharsets.UTF_8))
        Base64.encodeToString(cipherMsg, Base64.DEFAULT)
      } catch (exc: Exception) {
        null
      }

    /**
     * Needs the same pwd and salt that were used to encrypt; a wrong key usually fails the padding
     * check in doFinal and gives null. decryptedMsg holds the Base64 ciphertext.
     */
    fun decryptFromString(
      decryptedMsg: String?,
      pwd: String?,
      salt: String
    ): String? = try {
      val cipher = Cipher.getInstance(ALGORITHM_CODE)
      val derivedKey = deriveKey(pwd!!, salt)
      val iv = salt.toByteArray()
      cipher.init(Cipher.DECRYPT_MODE, derivedKey, IvParameterSpec(iv))
      val decryptMsg = cipher.doFinal(Base64.decode(decryptedMsg, Base64.DEFAULT))
      String(decryptMsg, StandardCharsets.UTF_8)
    } catch (exc: Exception) {
      null
    }

    /**
     * Runs 65536 iterations over the password chars and the US-ASCII salt bytes to get 256 bits,
     * then wraps them as an AES key, so equal inputs always give equal keys.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun deriveKey(
      pwd: String,
      salt: String
    ): SecretKey {
      val factory = SecretKeyFactory.getInstance(DERIVE_KEY_ALGORITHM)
      val keySpec = PBEKeySpec(
        pwd.toCharArray(),
        salt.toByteArray(StandardCharsets.US_ASCII),
        65536,
        256
      )
      return SecretKeySpec(
        factory.generateSecret(
          keySpec
        ).encoded, ENCRYPT_ALGORITHM
      )
    }

    @Throws(
      IOException::class,
      NoSuchAlgorithmException::class,
      NoSuchPaddingException::class,
      InvalidKeyException::class,
      InvalidKeySpecException::class,
      InvalidAlgorithmParameterException::class
    )
    /**
     * The cipher stream writes the final padded block only on close, so close must come after the
     * loop. The output length is the input rounded up past the next multiple of 16: 20 bytes
     * become 32, and 32 become 48.
     */
    fun encrypt(
      fileInput: File?,
      output: File,
      hash: String
    ) {
      if (output.exists()) output.delete()

      val fis = FileInputStream(fileInput)
      val fos = FileOutputStream(output)
      val cipher = Cipher.getInstance(ALGORITHM_CODE)
      val cSecretKey = deriveKey(hash, BASE_SALT)
      cipher.init(Cipher.ENCRYPT_MODE, cSecretKey, IvParameterSpec(BASE_SALT.toByteArray()))
      val cos = CipherOutputStream(fos, cipher)
      val buffer = ByteArray(8)
      var read = fis.read(buffer)
      while (read != -1) {
        cos.write(buffer, 0, read)
        read = fis.read(buffer)
      }
      cos.flush()
      cos.close()
      fis.close()
    }

    @Throws(
      IOException::class,
      NoSuchAlgorithmException::class,
      NoSuchPaddingException::class,
      InvalidKeyException::class,
      InvalidKeySpecException::class,
      InvalidAlgorithmParameterException::class
    )
    fun decryptFile(
      encrypted: File,
      decrypted: File,
      hash: String,
      callback: (Int) -> Unit
    ) {
      if (decrypted.exists()) decrypted.delete()

      val fis = FileInputStream(encrypted)
      val fos = FileOutputStream(decrypted)
      val cipher = Cipher.getInstance(ALGORITHM_CODE)

      val cSecretKey = deriveKey(hash, BASE_SALT)
      cipher.init(Cipher.DECRYPT_MODE, cSecretKey, IvParameterSpec(BASE_SALT.toByteArray()))

      val cis = CipherInputStream(fis, cipher)
      val size = encrypted.length()
      val buffer = ByteArray(8)
      var read = cis.read(buffer)
      var available = 0L
      var completed = 0
      while (read != -1) {
        available += read
        fos.write(buffer, 0, read)
        // Divides plaintext bytes by ciphertext length, so the last value falls short of 100 by
        // the padding: 20 plaintext bytes in a 32-byte file finish at 62. The callback fires only
        // when the value changes and never with 0.
        val percent = (100.0f * available / size).toInt()
        if (completed != percent) {
          completed = percent
          callback(completed)
        }
        read = cis.read(buffer)
      }

      fos.flush()
      fos.close()
      cis.close()
    }

    @Throws(
      IOException::class,
      NoSuchAlgorithmException::class,
      NoSuchPaddingException::class,
      InvalidKeyException::class,
      InvalidKeySpecException::class,
      InvalidAlgorithmParameterException::class
    )
    /**
     * Decrypts into a FileDataSource temp file named after the encrypted file plus .apk, and
     * returns that file to the caller.
     */
    fun decryptFileApk(
      fileDataSource: FileDataSource,
      encrypted: File,
      hash: String,
      callback: (Int) -> Unit
    ): File {
      val output = fileDataSource.getTempFile("${encrypted.name}.apk")
      decryptFile(encrypted, output, hash, callback)
      return output
    }
  }
}
