/*
 * Tests two security helpers against the JDK itself. The Encrypted test sets the class's static
 * key and IV, compares its output byte for byte with a plain AES/CBC/NoPadding cipher run on
 * space-padded text, and round-trips the result through bytesToHex and decrypt. The TLS test makes
 * a self-signed certificate with keytool and serves it from a loopback SSLServerSocket on a
 * background thread. It then connects through SimpleSSLSocketFactory with different trust stores
 * and host names to see which handshakes succeed.
 */
package com.elnotro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.elnotro.tls.SimpleSSLSocketFactory;
import com.elnotro.util.Encrypted;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecurityHelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encryptedUsesTheCallersKeyAndIvAndDecryptsHex() throws Exception {
        // Key and IV are static, so they apply to every Encrypted instance made below, including
        // the ones that decrypt.
        Encrypted.SecretKey = "0123456789abcdef";
        Encrypted.iv = "fedcba9876543210";
        byte[] encrypted = new Encrypted().encrypt("4111111111111111-12/30");

        // Reference cipher with the same key and IV but no padding, so the expected bytes match
        // only if Encrypted pads the text itself.
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes()));
        // 22 characters plus 10 spaces make 32 bytes, exactly two AES blocks.
        String padded = "4111111111111111-12/30          ";
        assertArrayEquals(aes.doFinal(padded.getBytes(StandardCharsets.UTF_8)), encrypted);
        // decrypt takes the hex text rather than the raw bytes, and the padding spaces come back
        // with the plain text.
        assertEquals(padded, new String(new Encrypted().decrypt(Encrypted.bytesToHex(encrypted)), StandardCharsets.UTF_8));
        assertThrows(Exception.class, () -> new Encrypted().encrypt(""));

        // Padded by UTF-8 bytes: "José" takes 5, so 11 spaces fill the block.
        byte[] accented = new Encrypted().encrypt("José");
        assertEquals(16, accented.length);
        assertEquals("José           ", new String(new Encrypted().decrypt(Encrypted.bytesToHex(accented)), StandardCharsets.UTF_8));
    }

    private static void handshake(SimpleSSLSocketFactory factory, String host, int port) throws Exception {
        Socket plain = new Socket(InetAddress.getLoopbackAddress(), port);
        try (SSLSocket socket = (SSLSocket) factory.createSocket(plain, host, port, true)) {
            socket.startHandshake();
        }
    }

    @Test
    public void sslSocketsTrustOnlyWhatTheTrustManagerTrusts() throws Exception {
        File store = new File(folder.getRoot(), "server.p12");
        // Self-signed RSA key for CN=localhost, written by the JDK's own keytool into a PKCS12
        // file in the temporary folder.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "changeit".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(managers.getKeyManagers(), null, null);
        // Port 0 picks a free port, and only loopback is bound.
        SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 2, InetAddress.getLoopbackAddress());
        // Accepts exactly three connections, one for each handshake call below; a failed handshake
        // is swallowed so the loop moves on to the next connection.
        Thread accepting = new Thread(() -> {
            for (int i = 0; i < 3; i++) {
                try (SSLSocket client = (SSLSocket) server.accept()) {
                    client.startHandshake();
                } catch (Exception ignored) {
                    // the untrusted client breaks off the handshake
                }
            }
        });
        accepting.start();
        try {
            // No trust store: the platform's, which does not know this self-signed server.
            assertThrows(SSLException.class, () -> handshake(new SimpleSSLSocketFactory(null), "localhost", server.getLocalPort()));

            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls gives an empty store, which then holds only the server's
            // certificate.
            trusted.load(null, null);
            trusted.setCertificateEntry("server", keys.getCertificate("server"));
            handshake(new SimpleSSLSocketFactory(trusted), "localhost", server.getLocalPort());
            // Trusted, but issued to localhost: another host name is refused.
            assertThrows(SSLException.class, () -> handshake(new SimpleSSLSocketFactory(trusted), "127.0.0.1", server.getLocalPort()));
        } finally {
            // The wait is bounded, so a connection that never arrives cannot hang the test.
            accepting.join(10000);
            server.close();
        }
    }
}
