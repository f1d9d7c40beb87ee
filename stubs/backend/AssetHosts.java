/*
 * Replacement back end: brings the hosts the code hard-codes (https://sdk-assets.example/,
 * https://wallet-dev-assets.example/, ...) to this machine without editing URLs, through the JVM's
 * own proxy and trust settings. An https proxy on 127.0.0.1:<port+1> answers CONNECT for any
 * *.example host by tunnelling to an HTTPS copy of the server (same handlers) whose self-signed
 * certificate names those hosts; the trust store holding that certificate is written to a file.
 * In the server's own JVM (tests, the example) start() sets https.proxyHost/https.proxyPort and
 * javax.net.ssl.trustStore*; another JVM passes jvmOptions() on its command line.
 */
package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;

final class AssetHosts {

    /** Host names the code hard-codes; the certificate also covers *.example. */
    static final String[] HOSTS = {"*.example", "sdk-assets.example", "wallet-dev-assets.example",
            "wallet-prod-assets.example", "transactions.payments.example", "sandbox.payments.example", "lab.example"};
    private static final String PASSWORD = "changeit";

    private static HttpsServer https;
    private static ServerSocket proxy;
    private static Path trustStore;
    private static int proxyPort;
    private static final Map<String, String> SAVED = new HashMap<>();

    private AssetHosts() {
    }

    static void start(int port) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            KeyPair pair = generator.generateKeyPair();
            X509Certificate cert = selfSigned(pair);

            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("asset-hosts", pair.getPrivate(), PASSWORD.toCharArray(), new Certificate[]{cert});
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            // This trust store holds only the self-signed certificate. Once start() names it as
            // javax.net.ssl.trustStore, a default SSL context created later in this JVM rejects
            // servers the certificate does not cover, while a context created earlier keeps the
            // JVM's usual trust.
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("asset-hosts", cert);
            trustStore = Paths.get(System.getProperty("java.io.tmpdir"), "backend-" + port + "-truststore.p12");
            try (OutputStream out = Files.newOutputStream(trustStore)) {
                trust.store(out, PASSWORD.toCharArray());
            }

            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(AssetHosts::daemon));
            ReplacementServer.contexts(https);
            https.start();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        proxyPort = port;
        ServerSocket listening = proxy;
        int target = https.getAddress().getPort();
        daemon(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket client = listening.accept();
                    daemon(() -> tunnel(client, target)).start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }).start();
        set("https.proxyHost", "127.0.0.1");
        set("https.proxyPort", String.valueOf(port));
        set("javax.net.ssl.trustStore", trustStore.toString());
        set("javax.net.ssl.trustStorePassword", PASSWORD);
        set("javax.net.ssl.trustStoreType", "PKCS12");
    }

    static void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        https.stop(0);
        SAVED.forEach((k, v) -> {
            if (v == null) System.clearProperty(k);
            else System.setProperty(k, v);
        });
        SAVED.clear();
    }

    static String jvmOptions() {
        return "-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + proxyPort + " -Djavax.net.ssl.trustStore=" + trustStore
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12";
    }

    private static void set(String key, String value) {
        SAVED.putIfAbsent(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "backend-tls");
        t.setDaemon(true);
        return t;
    }

    @SuppressWarnings("deprecation")
    private static X509Certificate selfSigned(KeyPair pair) throws Exception {
        X509V3CertificateGenerator g = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=Replacement back end asset hosts");
        g.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
        g.setIssuerDN(name);
        g.setSubjectDN(name);
        g.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        g.setNotAfter(new Date(System.currentTimeMillis() + 30 * 86_400_000L));
        g.setPublicKey(pair.getPublic());
        g.setSignatureAlgorithm("SHA256withECDSA");
        GeneralName[] names = new GeneralName[HOSTS.length];
        for (int i = 0; i < HOSTS.length; i++) names[i] = new GeneralName(GeneralName.dNSName, HOSTS[i]);
        g.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(names));
        return g.generate(pair.getPrivate());
    }

    /** Reads "CONNECT host:port HTTP/1.1" and its headers; for a *.example host pipes the bytes to the HTTPS server. */
    private static void tunnel(Socket client, int target) {
        // The requested host and port are only checked, never dialled, so every allowed host
        // reaches the same HTTPS server and its single set of handlers.
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), target)) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
            }
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n", 2)[0].split(" ");
            String host = line.length > 1 ? line[1].replaceFirst(":\\d+$", "") : "";
            OutputStream out = client.getOutputStream();
            // While start()'s https.proxyHost is set, HTTPS requests in this JVM that follow the
            // proxy settings land here, so any host outside .example gets 502 instead of reaching
            // the network.
            if (!"CONNECT".equals(line[0]) || !host.endsWith(".example")) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread up = daemon(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                    // connection closed
                }
            });
            up.start();
            server.getInputStream().transferTo(out);
            up.join();
        } catch (IOException | InterruptedException ignored) {
            // connection closed
        }
    }
}
