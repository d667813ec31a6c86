/*
 * Drives ZolozModule through its JS-facing methods under Robolectric. The tests check the authInit
 * request and its encrypted identity, zolozAuth results before and after init, and the log upload
 * that isUpLog turns on. zolozAuth results come back through a one-slot queue. Uploads are
 * captured by a local HTTP server whose address reaches LogManager through the zoloz.log.url
 * property.
 */
package com.valmeza.zoloz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKInstance;
import com.valmeza.zoloz.uniappmodule.ZolozModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ZolozModuleTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with its own Activity
     * and a module that has not yet run authInit.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ZolozModule module = new ZolozModule();

    {
        module.mWXSDKInstance = new WXSDKInstance(activity);
    }

    /**
     * name is pasted into the JSON text, so it must contain no quote or backslash. The certificate
     * number and the business id B1 are fixed.
     */
    private JSONObject authInit(String name, boolean isUpLog) {
        return module.authInit(JSON.parseObject("{\"mCertName\":\"" + name
                + "\",\"mCertNo\":\"110101199003070011\",\"businessId\":\"B1\",\"isUpLog\":" + isUpLog + "}"));
    }

    private JSONObject zolozAuth(String initMsg) throws InterruptedException {
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);
        // results::add is the callback. poll returns null after 10 seconds without a result, and
        // the caller's getString then throws.
        module.zolozAuth(JSON.parseObject("{\"initMsg\":\"" + initMsg + "\"}"), results::add);
        return (JSONObject) results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void authInitBuildsTheRequestWithTheEncryptedIdentity() throws Exception {
        JSONObject result = authInit("测试", false);
        assertEquals("ZOLOZ_SUCCESS", result.getString("code"));
        JSONObject data = JSON.parseObject(result.getString("data"));
        assertEquals("B1", data.getString("bizId"));
        assertEquals("android", JSON.parseObject(data.getString("metaInfo")).getString("deviceType"));
        String identityParam = data.getString("identityParam");
        assertTrue(identityParam.startsWith("AES@"));
        // IdentityParam 中写定的密钥和向量：16 个 0
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(new byte[16]));
        JSONObject identity = JSON.parseObject(new String(
                cipher.doFinal(Base64.getDecoder().decode(identityParam.substring(4))), StandardCharsets.UTF_8));
        assertEquals("测试", identity.getString("certName"));
        assertEquals("110101199003070011", identity.getString("certNo"));

        // An empty name is blank, so authInit fails, and success, taken from isSuccess, is false.
        result = authInit("", false);
        assertEquals("ZOLOZ_FAILED", result.getString("code"));
        assertFalse(result.getBoolean("success"));
    }

    @Test
    public void zolozAuthCallsBackWithTheVerificationResult() throws Exception {
        // The module keeps init state between calls: the same initMsg fails before authInit and
        // succeeds after it.
        JSONObject result = zolozAuth("cfg-1");
        assertEquals("ZOLOZ_FAILED", result.getString("code"));
        assertEquals("请先执行初始化", result.getString("message"));

        authInit("测试", false);
        result = zolozAuth("cfg-1");
        assertEquals("ZOLOZ_SUCCESS", result.getString("code"));
        assertTrue(result.getBoolean("success"));
        // An empty initMsg must end as ZOLOZ_FAILED, the code auth gives when the SDK calls
        // onInterrupted.
        assertEquals("ZOLOZ_FAILED", zolozAuth("").getString("code"));
    }

    @Test
    public void theLogIsKeptAndUploadedOnlyWhenIsUpLogIsSet() throws Exception {
        List<JSONObject> uploads = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which getAddress reads back for the log URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            uploads.add(JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("zoloz.log.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            authInit("测试", true);
            JSONObject result = zolozAuth("cfg-1");
            // Checked with no wait, so the upload must be finished once the result callback has
            // run. finish uploads before it calls back.
            assertEquals(1, uploads.size());
            JSONObject upload = uploads.get(0);
            assertEquals(Build.MODEL, upload.getString("phone"));
            assertTrue(upload.getString("log").contains("auth start"));
            // The plain certificate number must appear in neither the uploaded log nor the log
            // file checked below.
            assertFalse(upload.getString("log").contains("110101199003070011"));
            assertEquals("ZOLOZ_SUCCESS", JSON.parseObject(upload.getString("otherParams")).getString("code"));
            assertEquals(result.getString("data"), JSON.parseObject(upload.getString("otherParams")).getString("data"));

            // Running authInit again with isUpLog false turns the upload off for the next auth, so
            // the count stays at 1.
            authInit("测试", false);
            zolozAuth("cfg-1");
            assertEquals(1, uploads.size());
        } finally {
            System.clearProperty("zoloz.log.url");
            server.stop(0);
        }
        String log = new String(Files.readAllBytes(new File(activity.getExternalFilesDir(null), "valmeZa.log").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("auth start"));
        assertFalse(log.contains("110101199003070011"));
    }
}
