// Stand-in for the uni-app/Weex runtime that loads this module (served by no registry): the called members only.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
