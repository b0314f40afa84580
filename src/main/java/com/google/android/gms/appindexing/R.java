package com.google.android.gms.appindexing;

public final class R {
    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] LoadingImageView = new int[]{2130772348, 2130772349, 2130772350};
        public static final int[] SignInButton = new int[]{2130772424, 2130772425, 2130772426};
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131296642;
        public static final int auth_google_play_services_client_google_display_name = 2131296643;
        public static final int common_google_play_services_api_unavailable_text = 2131296275;
        public static final int common_google_play_services_enable_button = 2131296276;
        public static final int common_google_play_services_enable_text = 2131296277;
        public static final int common_google_play_services_enable_title = 2131296278;
        public static final int common_google_play_services_install_button = 2131296279;
        public static final int common_google_play_services_install_text_phone = 2131296280;
        public static final int common_google_play_services_install_text_tablet = 2131296281;
        public static final int common_google_play_services_install_title = 2131296282;
        public static final int common_google_play_services_invalid_account_text = 2131296283;
        public static final int common_google_play_services_invalid_account_title = 2131296284;
        public static final int common_google_play_services_network_error_text = 2131296285;
        public static final int common_google_play_services_network_error_title = 2131296286;
        public static final int common_google_play_services_notification_ticker = 2131296287;
        public static final int common_google_play_services_restricted_profile_text = 2131296288;
        public static final int common_google_play_services_restricted_profile_title = 2131296289;
        public static final int common_google_play_services_sign_in_failed_text = 2131296290;
        public static final int common_google_play_services_sign_in_failed_title = 2131296291;
        public static final int common_google_play_services_unknown_issue = 2131296292;
        public static final int common_google_play_services_unsupported_text = 2131296293;
        public static final int common_google_play_services_unsupported_title = 2131296294;
        public static final int common_google_play_services_update_button = 2131296295;
        public static final int common_google_play_services_update_text = 2131296296;
        public static final int common_google_play_services_update_title = 2131296297;
        public static final int common_google_play_services_updating_text = 2131296298;
        public static final int common_google_play_services_updating_title = 2131296299;
        public static final int common_google_play_services_wear_update_text = 2131296300;
        public static final int common_open_on_phone = 2131296301;
        public static final int common_signin_button_text = 2131296302;
        public static final int common_signin_button_text_long = 2131296303;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558415;
    }

    public static final class id {
        public static final int adjust_height = 2131755156;
        public static final int adjust_width = 2131755157;
        public static final int auto = 2131755114;
        public static final int dark = 2131755169;
        public static final int icon_only = 2131755166;
        public static final int light = 2131755170;
        public static final int none = 2131755064;
        public static final int normal = 2131755094;
        public static final int standard = 2131755167;
        public static final int wide = 2131755168;
        public static final int wrap_content = 2131755113;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130838037;
        public static final int common_google_signin_btn_icon_dark = 2130838038;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130838039;
        public static final int common_google_signin_btn_icon_dark_focused = 2130838040;
        public static final int common_google_signin_btn_icon_dark_normal = 2130838041;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130838042;
        public static final int common_google_signin_btn_icon_light = 2130838043;
        public static final int common_google_signin_btn_icon_light_disabled = 2130838044;
        public static final int common_google_signin_btn_icon_light_focused = 2130838045;
        public static final int common_google_signin_btn_icon_light_normal = 2130838046;
        public static final int common_google_signin_btn_icon_light_pressed = 2130838047;
        public static final int common_google_signin_btn_text_dark = 2130838048;
        public static final int common_google_signin_btn_text_dark_disabled = 2130838049;
        public static final int common_google_signin_btn_text_dark_focused = 2130838050;
        public static final int common_google_signin_btn_text_dark_normal = 2130838051;
        public static final int common_google_signin_btn_text_dark_pressed = 2130838052;
        public static final int common_google_signin_btn_text_light = 2130838053;
        public static final int common_google_signin_btn_text_light_disabled = 2130838054;
        public static final int common_google_signin_btn_text_light_focused = 2130838055;
        public static final int common_google_signin_btn_text_light_normal = 2130838056;
        public static final int common_google_signin_btn_text_light_pressed = 2130838057;
        public static final int common_ic_googleplayservices = 2130838058;
        public static final int common_plus_signin_btn_icon_dark = 2130838059;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130838060;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130838061;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130838062;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130838063;
        public static final int common_plus_signin_btn_icon_light = 2130838064;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130838065;
        public static final int common_plus_signin_btn_icon_light_focused = 2130838066;
        public static final int common_plus_signin_btn_icon_light_normal = 2130838067;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130838068;
        public static final int common_plus_signin_btn_text_dark = 2130838069;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130838070;
        public static final int common_plus_signin_btn_text_dark_focused = 2130838071;
        public static final int common_plus_signin_btn_text_dark_normal = 2130838072;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130838073;
        public static final int common_plus_signin_btn_text_light = 2130838074;
        public static final int common_plus_signin_btn_text_light_disabled = 2130838075;
        public static final int common_plus_signin_btn_text_light_focused = 2130838076;
        public static final int common_plus_signin_btn_text_light_normal = 2130838077;
        public static final int common_plus_signin_btn_text_light_pressed = 2130838078;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131624192;
        public static final int common_google_signin_btn_text_dark = 2131624451;
        public static final int common_google_signin_btn_text_dark_default = 2131624193;
        public static final int common_google_signin_btn_text_dark_disabled = 2131624194;
        public static final int common_google_signin_btn_text_dark_focused = 2131624195;
        public static final int common_google_signin_btn_text_dark_pressed = 2131624196;
        public static final int common_google_signin_btn_text_light = 2131624452;
        public static final int common_google_signin_btn_text_light_default = 2131624197;
        public static final int common_google_signin_btn_text_light_disabled = 2131624198;
        public static final int common_google_signin_btn_text_light_focused = 2131624199;
        public static final int common_google_signin_btn_text_light_pressed = 2131624200;
        public static final int common_plus_signin_btn_text_dark = 2131624453;
        public static final int common_plus_signin_btn_text_dark_default = 2131624201;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131624202;
        public static final int common_plus_signin_btn_text_dark_focused = 2131624203;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131624204;
        public static final int common_plus_signin_btn_text_light = 2131624454;
        public static final int common_plus_signin_btn_text_light_default = 2131624205;
        public static final int common_plus_signin_btn_text_light_disabled = 2131624206;
        public static final int common_plus_signin_btn_text_light_focused = 2131624207;
        public static final int common_plus_signin_btn_text_light_pressed = 2131624208;
    }

    public static final class attr {
        public static final int buttonSize = 2130772424;
        public static final int circleCrop = 2130772350;
        public static final int colorScheme = 2130772425;
        public static final int imageAspectRatio = 2130772349;
        public static final int imageAspectRatioAdjust = 2130772348;
        public static final int scopeUris = 2130772426;
    }
}
