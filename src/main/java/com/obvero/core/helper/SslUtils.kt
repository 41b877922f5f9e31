/*
 * Builds a TLS 1.2 socket factory for mutual authentication from Base64 text: a CA certificate
 * becomes the only trust anchor, and a PKCS#12 bundle supplies the client key and certificate.
 * getSocketFactory decodes both inputs, loads them into key stores, wraps those in trust and key
 * manager factories and initializes one SSLContext with the managers. loadCert does the
 * certificate parsing step. Any exception along the way is logged and turns into a null result, so
 * callers must handle null.
 */
package com.obvero.core.helper

import android.util.Base64
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyStore
import java.security.Security
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

object SslUtils {
    /**
     * Decodes the Base64 text to bytes and parses them as one X.509 certificate; any decode or
     * parse failure is logged and yields null.
     */
    private fun loadCert(crtFile: String?): X509Certificate? {
        return try {
            val certificate = Base64.decode(crtFile, Base64.DEFAULT)
            val cf = CertificateFactory.getInstance("X.509")
            val bis = ByteArrayInputStream(certificate)
            val crt = cf.generateCertificate(bis)
            crt as X509Certificate
        } catch (e: Exception) {
            Timber.e(e, "loadCert")
            null
        }
    }

    private fun decodeBase64(input: String?): String {
        val decodeBytes = Base64.decode(input, Base64.DEFAULT)
        return String(decodeBytes)
    }

    fun getSocketFactory(caCrtFile: String?, p12Cert: String?, password: String): SSLSocketFactory? {
        try {
            val caCrt = loadCert(caCrtFile)
            val trustStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with a null stream creates an empty in-memory store; a KeyStore must be
            // loaded before setCertificateEntry, or that call throws.
            trustStore.load(null, null)
            trustStore.setCertificateEntry("ca", caCrt)
            val pkcs12ks: InputStream = ByteArrayInputStream(Base64.decode(p12Cert, Base64.CRLF))
            // The PKCS#12 store comes from the provider registered as "BC"; if none is registered,
            // getInstance throws and the catch below returns null.
            val keystore = KeyStore.getInstance("pkcs12", Security.getProvider("BC"))
            keystore.load(pkcs12ks, password.toCharArray())
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(trustStore)
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            // The same password unlocks both the bundle and the private key inside it, so the two
            // must match.
            keyManagerFactory.init(keystore, password.toCharArray())
            val keyManagers = keyManagerFactory.keyManagers
            val trustManagers = trustManagerFactory.trustManagers
            val sslContext = SSLContext.getInstance("TLSv1.2")
            // A null SecureRandom lets the platform use its default source.
            sslContext.init(keyManagers, trustManagers, null)
            return sslContext.socketFactory
        } catch (e: Exception) {
            Timber.e(e, "getSocketFactory")
        }
        return null
    }
}
