package com.valnoto.chxd.vivo;

public final class R {

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
        public static final int white = 2130771971;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130837504;
        public static final int activity_vertical_margin = 2130837505;
    }

    public static final class drawable {
        public static final int bg_detail_btn = 2130903040;
        public static final int bg_install_btn = 2130903041;
        public static final int ic_launcher = 2130903042;
        public static final int native_bg_splash_feed_ad_container = 2130903043;
        public static final int native_bg_splash_feed_ad_icon = 2130903044;
        public static final int native_bg_splash_feed_ad_skip = 2130903045;
        public static final int native_bg_splash_feed_ad_time = 2130903046;
        public static final int native_ic_splash_feed_ad_background = 2130903047;
        public static final int native_ic_splash_feed_ad_screen = 2130903048;
        public static final int native_logo_vivo_img = 2130903049;
        public static final int shape_dialog_psd_bg = 2130903050;
    }

    public static final class id {
        public static final int adwebViewContainer = 2130968576;
        public static final int app_ad_logo = 2130968577;
        public static final int app_desc_view = 2130968578;
        public static final int app_icon_view = 2130968579;
        public static final int app_layout = 2130968580;
        public static final int app_title_view = 2130968581;
        public static final int closeAD = 2130968582;
        public static final int close_iv = 2130968583;
        public static final int container = 2130968584;
        public static final int dialog_simple_cancel = 2130968585;
        public static final int displayAD = 2130968586;
        public static final int install_btn = 2130968587;
        public static final int native_ad_container = 2130968588;
        public static final int simple_dialog_text = 2130968589;
        public static final int timeTv = 2130968590;
        public static final int web_ad_logo = 2130968591;
    }

    public static final class layout {
        public static final int activity_banner = 2131034112;
        public static final int activity_native_splash = 2131034113;
        public static final int dialog_layout = 2131034114;
    }

    public static final class mipmap {
        public static final int ad_logo_img = 2131099648;
        public static final int install_bn_normal_bg_img = 2131099649;
        public static final int install_bn_pressed_bg_img = 2131099650;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_normal = 2131099651;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_pressed = 2131099652;
    }

    public static final class string {
        public static final int app_name = 2131165184;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }

    public static final class xml {
        public static final int bd_file_paths = 2131296256;
        public static final int gdt_file_path = 2131296257;
    }
}
