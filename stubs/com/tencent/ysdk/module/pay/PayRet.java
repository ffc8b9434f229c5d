// Stand-in for Tencent YSDK (sign-in and billing service): a recharge result.
package com.tencent.ysdk.module.pay;

import com.tencent.ysdk.framework.common.BaseRet;

public class PayRet extends BaseRet {
    /** 0 paid, 1 cancelled, 2 error, -1 unknown. */
    public int payState = -1;
    public int realSaveNum;
    public int payChannel;
    public int provideState;
    public String extendInfo = "";
}
