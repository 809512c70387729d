/*
 * Builds OkHttp clients and caches them in one static map keyed by the parameter object's id.
 * There are three kinds: plain HTTP, HTTPS that verifies only the server, and HTTPS that also
 * presents a client certificate. Each synchronized factory first returns any client already stored
 * under the id. Otherwise it configures a Dispatcher, second-based timeouts and a ConnectionPool
 * from the parameters, adds TLS material where needed, then stores and returns the client.
 * getOkHttpClientByHttpUrl picks the plain or one-way factory from the URL prefix, and the two
 * response helpers drain a Response body into bytes or a string along with its status code.
 */
package com.tordavik.moa.webservice;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * OkHttpClient封装类
 * 该类可获取三种OkHttpClient（普通、单向认证、双向认证）
 * 备注：
 * 功能：单向HTTPS 没有校验客户端证书
 */
public class OkHttpUtils {
    /**
     * 按参数id缓存已创建的OkHttpClient
     */
    private static Map<String, OkHttpClient> OkHttpClientMap = new HashMap<String, OkHttpClient>();

    /**
     * 获取 X509TrustManager
     *
     * @param trustManagers
     * @return 第一个X509TrustManager，没有则返回null
     */
    private static X509TrustManager chooseTrustManager(TrustManager[] trustManagers) {
        // Returns the first element, in array order, that implements X509TrustManager; an array
        // with no such element falls through to null.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }


    /**
     * 获取普通OkHttpClient
     *
     * @param param OkHttpParam，不可为null
     * @throws UnsupportedEncodingException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws KeyManagementException
     */
    public synchronized static OkHttpClient getOkHttpClient(OkHttpParam param) throws UnsupportedEncodingException,
            KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException {
        // The lookup uses only the id, and the map is shared by all three factories. A second call
        // with the same id therefore returns the first client even if its timeouts, limits or TLS
        // kind differ.
        if ( OkHttpClientMap.get(param.getId()) != null ) {
            return OkHttpClientMap.get(param.getId());
        }
        // The Dispatcher caps how many asynchronous calls run at once, both overall and per host.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests( param.getMaxRequests() );
        dispatcher.setMaxRequestsPerHost( param.getMaxRequestsPerHost() );
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts and the pool's keep-alive are read as seconds. The pool holds at most
        // getMaxIdleConnections idle connections, each for getKeepAliveDuration seconds.
        OkHttpClient okHttpClient = builder.connectTimeout(param.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(param.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(param.getWriteTimeout(), TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .connectionPool(new ConnectionPool(param.getMaxIdleConnections(), param.getKeepAliveDuration(), TimeUnit.SECONDS))
                .build();
        // Storing the client before returning means later calls with this id reuse it, together
        // with its connection pool and dispatcher threads.
        OkHttpClientMap.put(param.getId(), okHttpClient );
        return okHttpClient;
    }

    /**
     * 获取普通OkHttpClient或HTTPS单向认证OkHttpClient
     *
     * @param httpUrl 请求地址，以"http://"开头时返回普通OkHttpClient
     * @param OkHttpParam 可传null，将会取其默认值
     * @throws IOException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws KeyManagementException
     * @throws CertificateException
     */
    public static OkHttpClient getOkHttpClientByHttpUrl(String httpUrl, OkHttpParam OkHttpParam)
            throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {

        OkHttpClient okHttpClient;
        // A fresh OkHttpParam stands in for null, so which cache slot is used depends on the id
        // that constructor assigns.
        if (OkHttpParam == null) {
            OkHttpParam = new OkHttpParam();
        }
        if (httpUrl.startsWith("http://")) {
            // This changes the caller's parameter object, not a copy.
            OkHttpParam.setHttps(false);
            okHttpClient = getOkHttpClient(OkHttpParam);
        } else {
            okHttpClient = getOkHttpsOneWayClient(OkHttpParam);
        }

        return okHttpClient;
    }


    /**
     * 获取单向认证OkHttpClient
     *
     * @param OkHttpParam
     * @throws IOException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws KeyManagementException
     * @throws CertificateException
     */
    public synchronized static OkHttpClient getOkHttpsOneWayClient(final OkHttpParam OkHttpParam) throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        // Returning early here means the SNI property and keystore parsing below run only when the
        // id is not yet cached.
        if ( OkHttpClientMap.get(OkHttpParam.getId()) != null ) {
            return OkHttpClientMap.get(OkHttpParam.getId());
        }

        if (OkHttpParam.isServer()) {
            // The property is JVM-wide, so it turns off the SNI extension for JSSE client
            // handshakes across the whole process, not just for this client.
            System.setProperty("jsse.enableSNIExtension", "false");
        }

        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(OkHttpParam.getMaxRequests());
        dispatcher.setMaxRequestsPerHost(OkHttpParam.getMaxRequestsPerHost());


        SSLContext sslContext = SSLContext.getInstance("TLS");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // When CA bytes are given, only that keystore's certificates act as trust anchors.
        // getTrustType must name a supported keystore type, and getTrustPassword must be non-null
        // because toCharArray is called on it.
        if(OkHttpParam.getTrustCa() != null) {
            KeyStore trustKeyStore = KeyStore.getInstance(OkHttpParam.getTrustType());
            InputStream tIns = new ByteArrayInputStream(OkHttpParam.getTrustCa());
            // A wrong password or a corrupt keystore makes load throw IOException or
            // CertificateException, which propagates; the finally block still closes the stream.
            try {
                trustKeyStore.load(tIns, OkHttpParam.getTrustPassword().toCharArray());
            } finally {
                try {
                    tIns.close();
                } catch (Exception ignore) {
                }
            }


            // The factory copies the anchors at this point, so the KeyStore object is not needed
            // afterwards.
            tmf.init(trustKeyStore);
        }else {
            // 未配置CA时使用系统信任的证书
            tmf.init((KeyStore) null);
        }
        // Passing null key managers means no client certificate is offered. The context and the
        // trust manager handed to OkHttp come from the same factory, so both use the same roots.
        sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
        X509TrustManager trustManager = chooseTrustManager(tmf.getTrustManagers());



        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        OkHttpClient.Builder builder = null;

        // The two branches differ only in the cookie jar; without one, OkHttp neither stores nor
        // sends cookies.
        if (OkHttpParam.isUseCookie()) {

            builder = new OkHttpClient.Builder()
                    .connectTimeout(OkHttpParam.getConnectTimeout(), TimeUnit.SECONDS)
                    .readTimeout(OkHttpParam.getReadTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(OkHttpParam.getWriteTimeout(), TimeUnit.SECONDS)
                    .dispatcher(dispatcher)

                    .sslSocketFactory(sslSocketFactory, trustManager)

                    .cookieJar(new CookieJar() {
                        // Each client built here gets its own store, keyed by host name only.
                        // Cookies are not shared between clients or between hosts.
                        private final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            // Returns the whole list last saved for the exact host, with no path,
                            // domain or expiry filtering here. An unseen host gets a new empty
                            // list.
                            List<Cookie> cookies = cookieStore.get(url.host());

                            if (cookies == null) {
                                return new ArrayList<Cookie>();
                            } else {
                                return cookies;
                            }
                        }

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // Each save replaces the host's list instead of merging. If one
                            // response saves [a, b] and a later one saves [c], only [c] is sent
                            // afterwards.
                            cookieStore.put(url.host(), cookies);
                        }
                    })
                    .connectionPool(new ConnectionPool(OkHttpParam.getMaxIdleConnections(), OkHttpParam.getKeepAliveDuration(), TimeUnit.SECONDS));
        } else {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(OkHttpParam.getConnectTimeout(), TimeUnit.SECONDS)
                    .readTimeout(OkHttpParam.getReadTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(OkHttpParam.getWriteTimeout(), TimeUnit.SECONDS)
                    .dispatcher(dispatcher)
                    .connectionPool(new ConnectionPool(OkHttpParam.getMaxIdleConnections(), OkHttpParam.getKeepAliveDuration(), TimeUnit.SECONDS))
                    .sslSocketFactory(sslSocketFactory, trustManager);
        }

        // The client is stored only after a successful build, so a keystore or TLS error leaves
        // the map without an entry for this id.
        OkHttpClient okHttpClient =builder.build();
        OkHttpClientMap.put(OkHttpParam.getId(), okHttpClient );
        return  okHttpClient;
    }


    /**
     * 获取双向认证OkHttpClient
     *
     * @param OkHttpParam
     * @throws IOException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws CertificateException
     */
    public synchronized static OkHttpClient getOkHttpsTwoWayClient(OkHttpParam OkHttpParam) throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        // This uses the same id-keyed cache as the other factories, checked before any keystore is
        // read.
        if ( OkHttpClientMap.get(OkHttpParam.getId()) != null ) {
            return OkHttpClientMap.get(OkHttpParam.getId());
        }
        // Both keystore types come from the parameters. A null getClientCert or getTrustCa array
        // makes the ByteArrayInputStream constructors below throw NullPointerException.
        KeyStore clientKeyStore = KeyStore.getInstance(OkHttpParam.getClientType());
        KeyStore trustKeyStore = KeyStore.getInstance(OkHttpParam.getTrustType());

        InputStream cIns = new ByteArrayInputStream(OkHttpParam.getClientCert());
        InputStream tIns = new ByteArrayInputStream(OkHttpParam.getTrustCa());

        try {
            // The client password both opens the keystore and, at kmf.init, unlocks the private
            // key, so the key entry must use the same password as its store.
            clientKeyStore.load(cIns, OkHttpParam.getClientPassword().toCharArray());
            trustKeyStore.load(tIns, OkHttpParam.getTrustPassword().toCharArray());

        } finally {
            // Each stream is closed on its own, so a failure closing one never skips the other.
            try { cIns.close(); } catch (Exception ignore) {}
            try { tIns.close(); } catch (Exception ignore) {}
        }

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust anchors come only from the supplied CA keystore.
        tmf.init(trustKeyStore);




        // The key managers supply the client certificate and private key when the server asks for
        // them during the handshake.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(clientKeyStore, OkHttpParam.getClientPassword().toCharArray());

        // The wrapper pairs the CA-based manager with the system default one. OkHttp receives the
        // wrapper, while the SSLContext below is initialised with tmf's own managers.
        MyTrustManager myTrustManager = new MyTrustManager(chooseTrustManager(tmf.getTrustManagers()));

        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(OkHttpParam.getMaxRequests());
        dispatcher.setMaxRequestsPerHost(OkHttpParam.getMaxRequestsPerHost());


        // The context gets both key managers and trust managers, so it can authenticate in both
        // directions.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        //参数二 设置信任管理器
        sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());

        //生产factory
        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        OkHttpClient okHttpClient;

        // The dispatcher and pool are configured as in the other factories. Only the socket
        // factory and trust manager make this client two-way.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(OkHttpParam.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(OkHttpParam.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(OkHttpParam.getWriteTimeout(), TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .connectionPool(new ConnectionPool(OkHttpParam.getMaxIdleConnections(), OkHttpParam.getKeepAliveDuration(), TimeUnit.SECONDS))
                .sslSocketFactory(sslSocketFactory, myTrustManager)
                .build();
        // Stored under the id, so later calls with this id skip all keystore work.
        OkHttpClientMap.put(OkHttpParam.getId(), okHttpClient );

        return okHttpClient;
    }

    /**
     * 自定义内部类，实现信任管理器
     * <p>
     * 先用系统默认信任管理器校验服务端证书，失败时再交给传入的本地信任管理器校验。
     */
    private static class MyTrustManager implements X509TrustManager {
        /**
         * Built from the JVM's default trust store, since the factory is initialised with a null
         * KeyStore.
         */
        private X509TrustManager defaultTrustManager;
        /**
         * The manager built from the supplied CA keystore. It is null if chooseTrustManager found
         * no X509TrustManager.
         */
        private X509TrustManager localTrustManager;

        public MyTrustManager(X509TrustManager localTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            defaultTrustManager = OkHttpUtils.chooseTrustManager(tmf.getTrustManagers());
            this.localTrustManager = localTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Only a CertificateException from the default check falls through to the local check.
            // A chain signed by a private CA fails the first check, and then the local manager's
            // result or exception decides.
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                localTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


    /**
     * The status code is copied first. The body is then read fully into memory in 2048-byte
     * chunks, so a 5000-byte body takes reads of 2048, 2048 and 904 bytes before read returns -1.
     */
    public static MOAResponseByte getResponseByte(Response response) throws IOException {
        MOAResponseByte MOAResponseByte = new MOAResponseByte();
        MOAResponseByte.setResponseCode(response.code());
        ByteArrayOutputStream baOut = new ByteArrayOutputStream();
        byte[] buf = new byte[2048];
        InputStream ins = response.body().byteStream();
        for (int n; (n = ins.read(buf)) != -1; ) {
            baOut.write(buf, 0, n);
        }

        baOut.flush();
        baOut.close();
        MOAResponseByte.setResponseBody(baOut.toByteArray());
        return MOAResponseByte;
    }

    /**
     * A null charset falls back to UTF-8. An unknown charset name makes the InputStreamReader
     * constructor throw UnsupportedEncodingException, which is an IOException.
     */
    public static MOAResponseString getResponseString(Response response, String charset) throws IOException {
        if (charset == null)
            charset = "UTF-8";
        MOAResponseString MOAResponseString = new MOAResponseString();
        MOAResponseString.setResponseCode(response.code());
        //把服务器返回的结果转成字符串.转换时需指定编码格式
        StringBuffer sb = new StringBuffer();
        String temp;
        BufferedReader bf = new BufferedReader(new InputStreamReader(response.body().byteStream(), charset));
        // readLine strips line terminators and nothing puts them back, so a body of "a\nb" becomes
        // "ab".
        while ((temp = bf.readLine()) != null) {
            sb.append(temp);
        }
        MOAResponseString.setResponseBody(sb.toString());
        return MOAResponseString;
    }
}
