// Stand-in for Tencent YSDK (sign-in and billing service): what every result carries.
package com.tencent.ysdk.framework.common;

public class BaseRet {
    /** 0 when the call succeeded. */
    public int ret = 1;
    public int flag = -1;
    public String msg = "";
    public int platform = ePlatform.None.val();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{ret=" + ret + ", flag=" + flag + ", msg=" + msg + ", platform=" + platform + "}";
    }
}
