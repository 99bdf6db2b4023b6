/*
 * Builds a TLS socket factory whose trust comes from one X.509 certificate read from the app
 * assets. The certificate goes into an in-memory PKCS12 keystore, which then initializes both the
 * key and the trust manager factories with the platform default algorithms. Any exception during
 * setup is printed, and the method returns null instead of a factory.
 */
package com.ixsazo.iot.ch.util.https;

import android.content.Context;

import com.ixsazo.iot.ch.MyApplication;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class HttpClientSSLHelper {
    private static final String SCHEME_HTTPS = "https";
    private static final int HTTPS_PORT = 8444;

    private static final String KEY_STORE_TYPE_BKS = "bks";
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";
    private static final String KEY_STORE_CLIENT_PATH = "client.p12";
    private static final String KEY_STORE_TRUST_PATH = "client.truststore";
    private static final String KEY_STORE_PASSWORD = "<KEY_STORE_PASSWORD>";
    private static final String KEY_STORE_TRUST_PASSWORD = "<KEY_STORE_TRUST_PASSWORD>";

    private static KeyStore keyStore;
    private static KeyStore trustStore;

    public static SSLSocketFactory getSslHttpClient2(Context context) {
        SSLContext sslContext = null;
        SSLSocketFactory socketFactory = null;

        try {
            SSLContext context2 = SSLContext.getInstance("TLS");

            // Read through the application singleton rather than the context argument.
            InputStream caInput = MyApplication.getInstance().getAssets().open("elitech.crt");
            Certificate ca;
            try {
                ca = CertificateFactory.getInstance("X.509").generateCertificate(caInput);
            } finally {
                // The stream is closed even when parsing the certificate throws.
                caInput.close();
            }

            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // Loading with null input creates an empty keystore instead of reading one from
            // storage.
            keyStore.load(null, null);
            // The certificate under the alias trust becomes the only trust anchor for the managers
            // built below.
            keyStore.setCertificateEntry("trust", ca);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // 使用私钥、证书或者密码初始化
            kmf.init(keyStore, null);
            // 获取默认的信任管理器
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            context2.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            sslContext = context2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sslContext stays null whenever any setup step threw, and in that case null is returned.
        if (sslContext != null) {
            socketFactory = sslContext.getSocketFactory();
        }
        return socketFactory;
    }
}
