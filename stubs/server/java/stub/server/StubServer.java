/*
 * Stand-in for the app's own backend servers (every ApiConfig / EngApi / RxApiClient host and the
 * other `*.example` hosts). They can't be reached here, so this runs on 127.0.0.1 and answers from
 * the seed data under stubs/server/data (see Backend). The app keeps its hosts: the JVM's proxy
 * settings send all HTTP(S) traffic to this server and the JVM is told to trust a CA made here,
 * which signs a certificate for each host the client names (SNI).
 *
 * In-process:  StubServer server = StubServer.start();  ...  StubServer.stop();
 * Standalone:  java stub.server.StubServer [port]   (prints the JVM options an app JVM needs)
 */
package stub.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import javax.net.ssl.ExtendedSSLSession;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedKeyManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HeldCertificate;

public final class StubServer {

    /** One CA per JVM, so clients built before a restart still trust the next server. */
    private static final HeldCertificate CA = new HeldCertificate.Builder()
            .certificateAuthority(0).commonName("Stub Server CA").ecdsa256()
            .duration(3650, TimeUnit.DAYS).build();
    private static final Map<String, HeldCertificate> CERTS = new ConcurrentHashMap<>();
    private static final AtomicLong SERIAL = new AtomicLong(2);
    private static final StubProxySelector SELECTOR = new StubProxySelector();
    private static final java.util.logging.Logger MWS_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    private static volatile StubServer running;
    private static ProxySelector previousSelector;

    private final Backend backend;
    private final MockWebServer plain = new MockWebServer();
    private final MockWebServer tls = new MockWebServer();

    private StubServer(Backend backend) {
        this.backend = backend;
    }

    /** Starts the server (once; later calls return the running one) and points the JVM at it. */
    public static synchronized StubServer start() throws IOException {
        return start(0);
    }

    /** As start(), with the plain HTTP proxy on port (the HTTPS tunnel takes port + 1); 0 = any. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running != null) return running;
        MWS_LOG.setLevel(java.util.logging.Level.WARNING);
        StubServer s = new StubServer(Backend.load());
        s.plain.setDispatcher(new Entry(s.backend, false));
        s.tls.setDispatcher(new Entry(s.backend, true));
        s.tls.useHttps(sslContext(new SniKeyManager()).getSocketFactory(), true);
        s.tls.setProtocolNegotiationEnabled(false);
        s.plain.setProtocolNegotiationEnabled(false);
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        s.plain.start(lo, port);
        s.tls.start(lo, port == 0 ? 0 : port + 1);
        SELECTOR.httpPort = s.plain.getPort();
        SELECTOR.httpsPort = s.tls.getPort();
        installProxy();
        installTrust();
        running = s;
        return s;
    }

    /** The running server, or null. */
    public static StubServer get() {
        return running;
    }

    /** Shuts the server down; the proxy settings stay, so nothing leaves the machine after it. */
    public static synchronized void stop() throws IOException {
        StubServer s = running;
        running = null;
        if (s != null) {
            s.plain.shutdown();
            s.tls.shutdown();
        }
    }

    /** The data and state behind the endpoints (collections, tokens, request log). */
    public Backend backend() {
        return backend;
    }

    public int httpPort() {
        return plain.getPort();
    }

    public int httpsPort() {
        return tls.getPort();
    }

    // ---- proxy -----------------------------------------------------------------------------

    private static void installProxy() {
        if (ProxySelector.getDefault() != SELECTOR) {
            previousSelector = ProxySelector.getDefault();
            ProxySelector.setDefault(SELECTOR);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(SELECTOR.httpPort));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(SELECTOR.httpsPort));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
    }

    /** http(s) to any host but this machine goes to the stand-in; nothing goes out directly. */
    static final class StubProxySelector extends ProxySelector {
        volatile int httpPort;
        volatile int httpsPort;

        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost() == null ? "" : uri.getHost();
            if (host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1")) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
            boolean secure = scheme.equals("https") || scheme.equals("wss");
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress("127.0.0.1", secure ? httpsPort : httpPort)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    }

    // ---- trust -----------------------------------------------------------------------------

    /**
     * OkHttp's default client takes the platform trust manager (a TrustManagerFactory over the
     * javax.net.ssl.trustStore file), HttpsURLConnection the default SSLContext: both get the CA.
     */
    private static void installTrust() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("stub-ca", CA.certificate());
            File f = File.createTempFile("stub-ca", ".p12");
            f.deleteOnExit();
            try (OutputStream out = new FileOutputStream(f)) {
                ks.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", f.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, tmf.getTrustManagers(), new SecureRandom());
            SSLContext.setDefault(client);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static SSLContext sslContext(KeyManager km) throws IOException {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(new KeyManager[] {km}, null, new SecureRandom());
            return ctx;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** A certificate for host, signed by the CA, made on first use. */
    static HeldCertificate certificateFor(String host) {
        return CERTS.computeIfAbsent(host.toLowerCase(), h -> new HeldCertificate.Builder()
                .commonName(h).addSubjectAlternativeName(h).ecdsa256()
                .serialNumber(SERIAL.getAndIncrement()).signedBy(CA)
                .duration(365, TimeUnit.DAYS).build());
    }

    /** Server key manager: the alias is the host the client asked for (SNI), else localhost. */
    static final class SniKeyManager extends X509ExtendedKeyManager {
        private static String host(SSLSession session) {
            if (session instanceof ExtendedSSLSession) {
                for (SNIServerName n : ((ExtendedSSLSession) session).getRequestedServerNames()) {
                    if (n instanceof SNIHostName) return ((SNIHostName) n).getAsciiName();
                }
            }
            return "localhost";
        }

        @Override
        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            if (!"EC".equals(keyType)) return null;
            return host(socket instanceof SSLSocket ? ((SSLSocket) socket).getHandshakeSession() : null);
        }

        @Override
        public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
            if (!"EC".equals(keyType)) return null;
            return host(engine == null ? null : engine.getHandshakeSession());
        }

        @Override
        public X509Certificate[] getCertificateChain(String alias) {
            return new X509Certificate[] {certificateFor(alias).certificate(), CA.certificate()};
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            return certificateFor(alias).keyPair().getPrivate();
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }

    // ---- entry -----------------------------------------------------------------------------

    /** Hands requests to the backend; on the tunnel side a CONNECT switches the socket to TLS. */
    static final class Entry extends Dispatcher {
        private final Backend backend;
        private final boolean tunnel;

        Entry(Backend backend, boolean tunnel) {
            this.backend = backend;
            this.tunnel = tunnel;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            return backend.handle(request, tunnel);
        }

        @Override
        public MockResponse peek() {
            return new MockResponse().setSocketPolicy(tunnel ? SocketPolicy.UPGRADE_TO_SSL_AT_END : SocketPolicy.KEEP_OPEN);
        }
    }

    /** Runs the server beside an app started in another JVM. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port);
        File p12 = new File(System.getProperty("javax.net.ssl.trustStore"));
        File keep = new File(System.getProperty("java.io.tmpdir"), "stub-server-ca.p12");
        java.nio.file.Files.copy(p12.toPath(), keep.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        System.out.println("stub server: http proxy 127.0.0.1:" + s.httpPort() + ", https tunnel 127.0.0.1:" + s.httpsPort());
        System.out.println("app JVM options: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.httpPort()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + s.httpsPort()
                + " -Djavax.net.ssl.trustStore=" + keep + " -Djavax.net.ssl.trustStoreType=PKCS12"
                + " -Djavax.net.ssl.trustStorePassword=changeit");
        Thread.currentThread().join();
    }
}
