// Stand-in for Tencent YSDK (sign-in and billing service): a relation (user info) result.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

import java.util.Vector;

public class UserRelationRet extends BaseRet {
    public Vector<PersonInfo> persons;
}
