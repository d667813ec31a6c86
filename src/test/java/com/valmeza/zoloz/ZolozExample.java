/*
 * Runs the module as its host would, under Robolectric. The JSON in the init system property goes
 * to authInit and the result is printed. Only when the auth property is given is zolozAuth called,
 * and the test then waits for its callback.
 */
package com.valmeza.zoloz;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;
import com.valmeza.zoloz.uniappmodule.ZolozModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 以宿主的方式启动模块：mvn -B test -Dtest=ZolozExample -Dinit='{...}' [-Dauth='{...}']
 */
@RunWith(RobolectricTestRunner.class)
public class ZolozExample {
    @Test
    public void run() throws Exception {
        ZolozModule module = new ZolozModule();
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        System.out.println("authInit: " + module.authInit(JSON.parseObject(System.getProperty("init"))));

        String auth = System.getProperty("auth");
        if (auth != null) {
            CountDownLatch done = new CountDownLatch(1);
            module.zolozAuth(JSON.parseObject(auth), data -> {
                System.out.println("zolozAuth: " + data);
                done.countDown();
            });
            // The await result is ignored, so a callback that never arrives ends the run quietly
            // after 30 seconds instead of failing it.
            done.await(30, TimeUnit.SECONDS);
        }
    }
}
