package com.ixtemex.sdkdemo;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int gridview_layoutborder=0x7f02003a;
        public static final int ic_launcher=0x7f02003b;
        public static final int icon=0x7f02003c;
    }
    public static final class id {
        public static final int exit_btn=0x7f0a0008;
        public static final int ext_coinnum_et=0x7f0a0010;
        public static final int ext_datatype_spr=0x7f0a0013;
        public static final int ext_extname_et=0x7f0a0011;
        public static final int ext_familyname_et=0x7f0a000f;
        public static final int ext_name_et=0x7f0a0015;
        public static final int ext_rolecategory_et=0x7f0a0012;
        public static final int ext_roleid_et=0x7f0a0009;
        public static final int ext_rolelevel_et=0x7f0a000b;
        public static final int ext_rolename_et=0x7f0a000a;
        public static final int ext_serverid_et=0x7f0a000c;
        public static final int ext_servername_et=0x7f0a000d;
        public static final int ext_viplevel_et=0x7f0a000e;
        public static final int getchannel_btn=0x7f0a0007;
        public static final int goods_desc=0x7f0a0019;
        public static final int goods_id=0x7f0a0017;
        public static final int goods_name=0x7f0a0018;
        public static final int init_btn=0x7f0a0001;
        public static final int login_btn=0x7f0a0002;
        public static final int logout_btn=0x7f0a0003;
        public static final int ordeid_et=0x7f0a0016;
        public static final int pay_sdk_btn=0x7f0a001d;
        public static final int paygoldrate_et=0x7f0a001a;
        public static final int paymoney_et=0x7f0a001c;
        public static final int paytest_btn=0x7f0a0005;
        public static final int paytype_et=0x7f0a001b;
        public static final int show_floatview_btn=0x7f0a0004;
        public static final int submit_game_info_btn=0x7f0a0006;
        public static final int sumbit_gameinfo_btn=0x7f0a0014;
        public static final int tvSdkName=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_sdkdemo_layout=0x7f030000;
        public static final int activity_submitgameinfo_layout=0x7f030001;
        public static final int activity_testpay_layout=0x7f030002;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
