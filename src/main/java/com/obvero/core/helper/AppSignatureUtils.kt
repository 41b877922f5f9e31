/*
 * Builds the 11-character app hash used by the SMS Retriever message format. For each signing
 * certificate of the running package, it hashes the package name and signature string with SHA-256
 * and keeps a Base64 prefix. getSmsHashCodes drives the flow through getSignatures and hash. It
 * returns one code per signer, or an empty list when the package lookup fails.
 */
package com.obvero.core.helper

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

import timber.log.Timber

object AppSignatureUtils {
  private const val HASH_TYPE = "SHA-256"
  private const val NUM_HASHED_BYTES = 9
  private const val NUM_BASE64_CHAR = 11

  fun getTAG(): String {
    return AppSignatureUtils.TAG
  }

  private const val TAG = "AppSignatureUtils"

  fun getSmsHashCodes(context: Context): List<String> {
    val hashedCodes = mutableListOf<String>()
    try {
      val packageName = context.packageName
      val signatures = getSignatures(context)
      signatures?.forEach { signature ->
        hash(packageName, signature.toCharsString())?.let { hash ->
          val code = String.format("%s", hash)
          hashedCodes.add(code)
        }
      }
    } catch (e: PackageManager.NameNotFoundException) {
      Timber.e(e, "Unable to find package to obtain hash.")
    }
    return hashedCodes
  }

  private fun getSignatures(context: Context): Array<Signature>? {
    val pkg = context.packageName
    val pm = context.packageManager
    // API 28 and later read the current signers from signingInfo; older versions fall back to the
    // signatures field.
    return if (Build.VERSION.SDK_INT >= 28) {
      val packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES)
      val signingInfo = packageInfo.signingInfo
      signingInfo!!.apkContentsSigners
    } else {
      val packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES)
      packageInfo.signatures
    }
  }

  private fun hash(
    packageName: String,
    signature: String
  ): String? {
    val appInfo = "$packageName $signature"
    try {
      val messageDigest = MessageDigest.getInstance(HASH_TYPE)
      messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
      var hashSignature = messageDigest.digest()
      // 9 bytes are 72 bits, which Base64 without padding writes as exactly 12 characters; keeping
      // the first 11 gives the fixed code length.
      hashSignature = Arrays.copyOfRange(hashSignature, 0, NUM_HASHED_BYTES)
      var base64Hash =
        Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP)
      base64Hash = base64Hash.substring(0, NUM_BASE64_CHAR)
      Timber.d("pkg: %s -- hash: %s", packageName, base64Hash)
      return base64Hash
    } catch (e: NoSuchAlgorithmException) {
      Timber.e(e, "hash:NoSuchAlgorithm")
    }
    // Reached only when SHA-256 is unavailable, in which case getSmsHashCodes skips that signer.
    return null
  }
}
