/*
 * Supplies Apache HttpClient with TLS sockets whose server certificates are judged by the
 * platform's X509 trust manager for a given keystore. The constructor builds a TLS SSLContext
 * around a delegating trust manager and stores its socket factory in sslFactory, and both
 * createSocket overrides then draw sockets from that field. If any step of setup throws, the
 * exception is printed and sslFactory keeps the HttpsURLConnection default. Layered sockets must
 * pass the inherited hostname verifier before they are returned.
 */
package com.elnotro.tls;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

@SuppressWarnings("deprecation")
public class SimpleSSLSocketFactory extends  SSLSocketFactory {
    /**
     * Starts as the HttpsURLConnection default, so the socket methods still have a factory when
     * the constructor's setup fails.
     */
    private javax.net.ssl.SSLSocketFactory sslFactory = HttpsURLConnection
            .getDefaultSSLSocketFactory();

    public SimpleSSLSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        // The parent gets a null keystore. The overridden socket methods bypass its own context,
        // but createSocket still uses its hostname verifier.
        super((KeyStore) null);
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Certificates are checked by the platform trust manager (system store when truststore is null)
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(truststore);
            X509TrustManager platformTrustManager = null;
            // Takes the first X509TrustManager the factory returns and ignores any others.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    platformTrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (platformTrustManager == null) {
                // This is thrown inside the try, so the catch below prints it and the constructor
                // returns normally, leaving sslFactory on the default factory.
                throw new KeyStoreException("No X509TrustManager available");
            }
            final X509TrustManager defaultTrustManager = platformTrustManager;
            // Forwards the java.security.cert checks and the issuer list to the platform manager,
            // so a chain it rejects raises CertificateException during the handshake.
            TrustManager tm = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }
                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }
                public void checkClientTrusted(javax.security.cert.X509Certificate[] chain, String authType) throws javax.security.cert.CertificateException {
                }
                public void checkServerTrusted(javax.security.cert.X509Certificate[] chain, String authType) throws javax.security.cert.CertificateException {

                }
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }
            };
            // Null key managers mean no client certificate is offered.
            context.init(null, new TrustManager[] { tm }, new SecureRandom());
            sslFactory = context.getSocketFactory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException, UnknownHostException {
        // As the parent does: the layered socket's certificate must name the host.
        SSLSocket sslSocket = (SSLSocket) sslFactory.createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslFactory.createSocket();
    }
}
