package com.calbevik.common;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int bottom_sheet_dialog_animation = 2130837504;
        public static final int press_zoom = 2130837538;

        private animator() {
        }
    }

    public static final class color {
        public static final int teal_200 = 2131100507;

        private color() {
        }
    }

    public static final class dimen {
        public static final int base_dp_20;
        public static final int base_dp_56;
        public static final int base_dp_8;

        private dimen() {
        }

        static {
            base_dp_20 = 2131165271;
            base_dp_56 = 2131165272;
            base_dp_8 = 2131165273;
        }
    }

    public static final class drawable {
        public static final int btn_bg_blue = 2131230941;
        public static final int btn_bg_red = 2131230942;
        public static final int btn_download_app_bg = 2131230950;
        public static final int btn_pricacy_policy_enter_bg = 2131230957;
        public static final int btn_public_bg = 2131230958;
        public static final int btn_public_text_bg = 2131230959;
        public static final int btn_public_text_cancle_bg = 2131230960;
        public static final int btn_update_cancle = 2131230972;
        public static final int btn_vip_notice_bg = 2131230973;
        public static final int dialog_bg = 2131230995;
        public static final int dialog_edit_bg = 2131230997;
        public static final int dialog_upate_bg = 2131230998;
        public static final int dislike_icon = 2131231001;
        public static final int ll_app_bg = 2131231561;
        public static final int ll_app_check_bg = 2131231562;
        public static final int login_bg = 2131231569;
        public static final int main_title_bg = 2131231580;
        public static final int mediation_btn_bg_creative = 2131231591;
        public static final int pg = 2131231633;
        public static final int pricacy_policy_title_bg = 2131231635;
        public static final int public_bg = 2131231698;
        public static final int public_dialog_bg = 2131231699;
        public static final int public_fff_fff_10_bg = 2131231700;
        public static final int public_fff_fff_16_bg = 2131231701;
        public static final int select_pay_type_bg = 2131231752;
        public static final int splash_bg_custom_skip_view = 2131231756;
        public static final int tt_ad_cover_btn_begin_bg = 2131231763;
        public static final int unlock_ad_bg = 2131232177;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ad_contentPanel = 2131361884;
        public static final int ad_title_creative_btn_layout = 2131361895;
        public static final int developer_test = 2131362122;
        public static final int function_test = 2131362493;
        public static final int icon_source_layout = 2131362521;
        public static final int iv_listitem_dislike_layout = 2131362628;
        public static final int layout_image_group = 2131363316;
        public static final int ll_back = 2131363338;
        public static final int ll_seconds = 2131363355;
        public static final int logo_area = 2131363378;
        public static final int native_ad_close = 2131363452;
        public static final int native_ad_content_image_area = 2131363453;
        public static final int native_ad_desc = 2131363454;
        public static final int native_ad_from = 2131363455;
        public static final int native_ad_image = 2131363456;
        public static final int native_ad_install_btn = 2131363457;
        public static final int native_ad_logo = 2131363458;
        public static final int native_ad_logo_container = 2131363459;
        public static final int native_ad_shake_view_container = 2131363460;
        public static final int native_ad_slide_view_container = 2131363461;
        public static final int native_ad_title = 2131363462;
        public static final int native_self_adlogo = 2131363464;
        public static final int permission_test = 2131363574;
        public static final int privacy_test = 2131363591;
        public static final int rl_ad_root = 2131363674;
        public static final int six_info = 2131363742;
        public static final int tv_right = 2131364480;
        public static final int tv_seconds = 2131364482;
        public static final int tv_source_desc_layout = 2131364487;
        public static final int version_test = 2131364532;
        public static final int app_info;
        public static final int app_logo = 2131361926;
        public static final int app_name;
        public static final int author_name;
        public static final int btn_listitem_creative;
        public static final int btn_listitem_remove = 2131361999;
        public static final int btn_listitem_stop = 2131362000;
        public static final int btn_submit;
        public static final int edt_content;
        public static final int fl_content;
        public static final int img_app_icon;
        public static final int img_back;
        public static final int img_close;
        public static final int img_progress;
        public static final int iv_listitem_dislike;
        public static final int iv_listitem_icon;
        public static final int iv_listitem_image;
        public static final int iv_listitem_image1;
        public static final int iv_listitem_image2;
        public static final int iv_listitem_image3;
        public static final int iv_listitem_video;
        public static final int ll_app_bg;
        public static final int ll_title_bg;
        public static final int npb_download;
        public static final int package_size;
        public static final int permissions_content;
        public static final int permissions_url;
        public static final int privacy_agreement;
        public static final int progressBar1;
        public static final int reg_url;
        public static final int rv_list;
        public static final int tt_ad_logo;
        public static final int tv_desc;
        public static final int tv_dialog_cancle;
        public static final int tv_dialog_content;
        public static final int tv_dialog_enter;
        public static final int tv_dialog_title;
        public static final int tv_disagree;
        public static final int tv_listitem_ad_desc;
        public static final int tv_listitem_ad_source;
        public static final int tv_listitem_ad_title;
        public static final int tv_message;
        public static final int tv_name;
        public static final int tv_progress_content;
        public static final int tv_title;
        public static final int version_name;
        public static final int webview1;

        private id() {
        }

        static {
            app_info = 2131361924;
            app_name = 2131361927;
            author_name = 2131361935;
            btn_listitem_creative = 2131361998;
            btn_submit = 2131362013;
            edt_content = 2131362387;
            fl_content = 2131362479;
            img_app_icon = 2131362535;
            img_back = 2131362537;
            img_close = 2131362549;
            img_progress = 2131362578;
            iv_listitem_dislike = 2131362627;
            iv_listitem_icon = 2131362630;
            iv_listitem_image = 2131362631;
            iv_listitem_image1 = 2131362632;
            iv_listitem_image2 = 2131362633;
            iv_listitem_image3 = 2131362634;
            iv_listitem_video = 2131362635;
            ll_app_bg = 2131363337;
            ll_title_bg = 2131363358;
            npb_download = 2131363537;
            package_size = 2131363555;
            permissions_content = 2131363575;
            permissions_url = 2131363576;
            privacy_agreement = 2131363590;
            progressBar1 = 2131363594;
            reg_url = 2131363641;
            rv_list = 2131363692;
            tt_ad_logo = 2131363872;
            tv_desc = 2131364428;
            tv_dialog_cancle = 2131364429;
            tv_dialog_content = 2131364430;
            tv_dialog_enter = 2131364431;
            tv_dialog_title = 2131364432;
            tv_disagree = 2131364435;
            tv_listitem_ad_desc = 2131364454;
            tv_listitem_ad_source = 2131364455;
            tv_listitem_ad_title = 2131364456;
            tv_message = 2131364460;
            tv_name = 2131364462;
            tv_progress_content = 2131364476;
            tv_title = 2131364491;
            version_name = 2131364531;
            webview1 = 2131364562;
        }
    }

    public static final class layout {
        public static final int activity_splash_ad_show;
        public static final int activity_web;
        public static final int app_floating_view;
        public static final int dialog_app_layout;
        public static final int dialog_download_layout;
        public static final int dialog_eidt_layout;
        public static final int dialog_privacy_policy_layout;
        public static final int dialog_progress_layout;
        public static final int dialog_public_text_layout;
        public static final int dialog_welcome_layout;
        public static final int en_floating_view;
        public static final int item_app_layout;
        public static final int layout_native_self_mix = 2131558883;
        public static final int mediation_listitem_ad_download_btn_layout = 2131558913;
        public static final int mediation_listitem_ad_group_pic;
        public static final int mediation_listitem_ad_icon_source_layout = 2131558915;
        public static final int mediation_listitem_ad_large_pic;
        public static final int mediation_listitem_ad_large_video;
        public static final int mediation_listitem_ad_small_pic;
        public static final int mediation_listitem_ad_title_creative_btn_layout = 2131558919;
        public static final int mediation_listitem_ad_vertical_pic;
        public static final int public_title = 2131559000;
        public static final int title_layout = 2131559030;

        private layout() {
        }

        static {
            activity_splash_ad_show = 2131558465;
            activity_web = 2131558473;
            app_floating_view = 2131558478;
            dialog_app_layout = 2131558510;
            dialog_download_layout = 2131558519;
            dialog_eidt_layout = 2131558520;
            dialog_privacy_policy_layout = 2131558523;
            dialog_progress_layout = 2131558525;
            dialog_public_text_layout = 2131558526;
            dialog_welcome_layout = 2131558532;
            en_floating_view = 2131558596;
            item_app_layout = 2131558640;
            mediation_listitem_ad_group_pic = 2131558914;
            mediation_listitem_ad_large_pic = 2131558916;
            mediation_listitem_ad_large_video = 2131558917;
            mediation_listitem_ad_small_pic = 2131558918;
            mediation_listitem_ad_vertical_pic = 2131558920;
        }
    }

    public static final class mipmap {
        public static final int ad_close = 2131689472;
        public static final int ai = 2131689474;
        public static final int close_app_dialog_bg = 2131689492;
        public static final int dialog_app_bg = 2131689496;
        public static final int empty_bg = 2131689499;
        public static final int icon_app_bg = 2131689533;
        public static final int icon_check_privacy_bg = 2131689544;
        public static final int icon_check_vip_bg = 2131689545;
        public static final int icon_close_login_bg = 2131689547;
        public static final int icon_close_vip_dialog = 2131689551;
        public static final int icon_logo_bg = 2131689603;
        public static final int icon_normal_privacy_bg = 2131689646;
        public static final int icon_progress_bg = 2131689647;
        public static final int img_back_black_bg = 2131689694;
        public static final int img_back_white_bg = 2131689695;
        public static final int public_bg = 2131689723;
        public static final int public_text_dialog_title_bg = 2131689724;
        public static final int splash_ad_bg = 2131689726;
        public static final int splash_ad_small_bg = 2131689727;
        public static final int welcome_bg = 2131689786;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int aliyun_device_key;
        public static final int app_id = 2131886112;
        public static final int my_app_name;
        public static final int taku_app_id = 2131886625;
        public static final int taku_app_key = 2131886626;
        public static final int umeng_key = 2131886963;

        private string() {
        }

        static {
            aliyun_device_key = 2131886110;
            my_app_name = 2131886522;
        }
    }

    public static final class style {
        public static final int CustomBottomSheetDialogTheme;
        public static final int CustomBottomSheetStyle = 2131951900;
        public static final int Theme_NewBrain = 2131952288;
        public static final int mydialog;

        private style() {
        }

        static {
            CustomBottomSheetDialogTheme = 2131951899;
            mydialog = 2131952775;
        }
    }
}
