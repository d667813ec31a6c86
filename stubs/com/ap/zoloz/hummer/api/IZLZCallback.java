// Stand-in for the ZOLOZ SDK (served by no registry; its face capture needs a camera and ZOLOZ's servers): the called members only.
package com.ap.zoloz.hummer.api;

public interface IZLZCallback {
    void onCompleted(ZLZResponse response);

    void onInterrupted(ZLZResponse response);
}
