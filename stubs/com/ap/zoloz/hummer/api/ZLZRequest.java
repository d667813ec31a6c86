// Stand-in for the ZOLOZ SDK (served by no registry; its face capture needs a camera and ZOLOZ's servers): the called members only.
package com.ap.zoloz.hummer.api;

import java.util.HashMap;
import java.util.Map;

public class ZLZRequest {
    public String zlzConfig;
    public Map<String, Object> bizConfig = new HashMap<>();
}
