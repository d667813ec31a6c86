// Stand-in for the uni-app/Weex runtime that loads this module (served by no registry): the called members only.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
