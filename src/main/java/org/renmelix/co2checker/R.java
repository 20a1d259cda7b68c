package org.renmelix.co2checker;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int alert_msg_entries = 2130771968;
        public static final int alert_msg_entrvalues = 2130771969;
        public static final int baudrate_entries = 2130771970;
        public static final int baudrate_entryvalues = 2130771971;
        public static final int databits_entries = 2130771972;
        public static final int databits_entryvalues = 2130771973;
        public static final int flowcontrol_entries = 2130771974;
        public static final int flowcontrol_entryvalues = 2130771975;
        public static final int kmloutput_entries = 2130771976;
        public static final int kmloutput_values = 2130771977;
        public static final int ledcommon_entries = 2130771978;
        public static final int ledcommon_values = 2130771979;
        public static final int movingaverage_entries = 2130771980;
        public static final int movingaverage_values = 2130771981;
        public static final int parity_entries = 2130771982;
        public static final int parity_entryvalues = 2130771983;
        public static final int pmmode_entries = 2130771984;
        public static final int pmmode_values = 2130771985;
        public static final int pmscale_entries = 2130771986;
        public static final int pmscale_values = 2130771987;
        public static final int properties_array = 2130771988;
        public static final int sensortype_entries = 2130771989;
        public static final int sensortype_values = 2130771990;
        public static final int stopbits_entries = 2130771991;
        public static final int stopbits_entryvalues = 2130771992;
        public static final int trendterm_entries = 2130771993;
        public static final int trendterm_values = 2130771994;
        public static final int use_of_lcd_entries = 2130771995;
        public static final int use_of_lcd_entrvalues = 2130771996;
        public static final int wifi_mode_entries = 2130771997;
        public static final int wifi_mode_entrvalues = 2130771998;

        private array() {
        }
    }

    public static final class attr {
        public static final int buttonSize = 2130837504;
        public static final int circleCrop = 2130837505;
        public static final int colorScheme = 2130837506;
        public static final int font = 2130837507;
        public static final int fontProviderAuthority = 2130837508;
        public static final int fontProviderCerts = 2130837509;
        public static final int fontProviderFetchStrategy = 2130837510;
        public static final int fontProviderFetchTimeout = 2130837511;
        public static final int fontProviderPackage = 2130837512;
        public static final int fontProviderQuery = 2130837513;
        public static final int fontStyle = 2130837514;
        public static final int fontWeight = 2130837515;
        public static final int imageAspectRatio = 2130837516;
        public static final int imageAspectRatioAdjust = 2130837517;
        public static final int scopeUris = 2130837518;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool() {
        }
    }

    public static final class color {
        public static final int black = 2130968576;
        public static final int blue = 2130968577;
        public static final int brown = 2130968578;
        public static final int common_google_signin_btn_text_dark = 2130968579;
        public static final int common_google_signin_btn_text_dark_default = 2130968580;
        public static final int common_google_signin_btn_text_dark_disabled = 2130968581;
        public static final int common_google_signin_btn_text_dark_focused = 2130968582;
        public static final int common_google_signin_btn_text_dark_pressed = 2130968583;
        public static final int common_google_signin_btn_text_light = 2130968584;
        public static final int common_google_signin_btn_text_light_default = 2130968585;
        public static final int common_google_signin_btn_text_light_disabled = 2130968586;
        public static final int common_google_signin_btn_text_light_focused = 2130968587;
        public static final int common_google_signin_btn_text_light_pressed = 2130968588;
        public static final int common_google_signin_btn_tint = 2130968589;
        public static final int cream = 2130968590;
        public static final int gray = 2130968591;
        public static final int green = 2130968592;
        public static final int ivory = 2130968593;
        public static final int notification_action_color_filter = 2130968594;
        public static final int notification_icon_bg_color = 2130968595;
        public static final int notification_material_background_media_default_color = 2130968596;
        public static final int orange = 2130968597;
        public static final int pink = 2130968598;
        public static final int primary_text_default_material_dark = 2130968599;
        public static final int purple = 2130968600;
        public static final int red = 2130968601;
        public static final int ripple_material_light = 2130968602;
        public static final int secondary_text_default_material_dark = 2130968603;
        public static final int secondary_text_default_material_light = 2130968604;
        public static final int white = 2130968605;
        public static final int yellow = 2130968606;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int compat_button_inset_horizontal_material = 2131034114;
        public static final int compat_button_inset_vertical_material = 2131034115;
        public static final int compat_button_padding_horizontal_material = 2131034116;
        public static final int compat_button_padding_vertical_material = 2131034117;
        public static final int compat_control_corner_material = 2131034118;
        public static final int notification_action_icon_size = 2131034119;
        public static final int notification_action_text_size = 2131034120;
        public static final int notification_big_circle_margin = 2131034121;
        public static final int notification_content_margin_start = 2131034122;
        public static final int notification_large_icon_height = 2131034123;
        public static final int notification_large_icon_width = 2131034124;
        public static final int notification_main_column_padding_top = 2131034125;
        public static final int notification_media_narrow_margin = 2131034126;
        public static final int notification_right_icon_size = 2131034127;
        public static final int notification_right_side_padding_top = 2131034128;
        public static final int notification_small_icon_background_padding = 2131034129;
        public static final int notification_small_icon_size_as_large = 2131034130;
        public static final int notification_subtext_size = 2131034131;
        public static final int notification_top_pad = 2131034132;
        public static final int notification_top_pad_large_text = 2131034133;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_blue = 2131099648;
        public static final int bg_orange = 2131099649;
        public static final int bg_purple = 2131099650;
        public static final int bg_red = 2131099651;
        public static final int bg_yellow = 2131099652;
        public static final int co2 = 2131099653;
        public static final int common_full_open_on_phone = 2131099654;
        public static final int common_google_signin_btn_icon_dark = 2131099655;
        public static final int common_google_signin_btn_icon_dark_focused = 2131099656;
        public static final int common_google_signin_btn_icon_dark_normal = 2131099657;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131099658;
        public static final int common_google_signin_btn_icon_disabled = 2131099659;
        public static final int common_google_signin_btn_icon_light = 2131099660;
        public static final int common_google_signin_btn_icon_light_focused = 2131099661;
        public static final int common_google_signin_btn_icon_light_normal = 2131099662;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131099663;
        public static final int common_google_signin_btn_text_dark = 2131099664;
        public static final int common_google_signin_btn_text_dark_focused = 2131099665;
        public static final int common_google_signin_btn_text_dark_normal = 2131099666;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131099667;
        public static final int common_google_signin_btn_text_disabled = 2131099668;
        public static final int common_google_signin_btn_text_light = 2131099669;
        public static final int common_google_signin_btn_text_light_focused = 2131099670;
        public static final int common_google_signin_btn_text_light_normal = 2131099671;
        public static final int common_google_signin_btn_text_light_normal_background = 2131099672;
        public static final int custom_background_001 = 2131099673;
        public static final int custom_background_999 = 2131099674;
        public static final int googleg_disabled_color_18 = 2131099675;
        public static final int googleg_standard_color_18 = 2131099676;
        public static final int gps_acquired = 2131099677;
        public static final int gps_none = 2131099678;
        public static final int ic_launcher = 2131099679;
        public static final int ic_launcher_3 = 2131099680;
        public static final int notification_action_background = 2131099681;
        public static final int notification_bg = 2131099682;
        public static final int notification_bg_low = 2131099683;
        public static final int notification_bg_low_normal = 2131099684;
        public static final int notification_bg_low_pressed = 2131099685;
        public static final int notification_bg_normal = 2131099686;
        public static final int notification_bg_normal_pressed = 2131099687;
        public static final int notification_icon_background = 2131099688;
        public static final int notification_template_icon_bg = 2131099689;
        public static final int notification_template_icon_low_bg = 2131099690;
        public static final int notification_tile_bg = 2131099691;
        public static final int notify_panel_notification_icon_bg = 2131099692;
        public static final int pm10 = 2131099693;
        public static final int pm25 = 2131099694;
        public static final int ppm = 2131099695;
        public static final int rec = 2131099696;
        public static final int ug_per_mm3 = 2131099697;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Measure_Switch = 2131165184;
        public static final int Popup_Camera_Surface_View = 2131165185;
        public static final int Popup_Camera_Surface_View2 = 2131165186;
        public static final int Popup_Camera_Surface_View_fl = 2131165187;
        public static final int Popup_Camera_Surface_View_fl2 = 2131165188;
        public static final int Popup_Camera_Surface_View_ll = 2131165189;
        public static final int Popup_Camera_Surface_View_ll2 = 2131165190;
        public static final int Popup_button_close = 2131165191;
        public static final int Popup_button_shutter1 = 2131165192;
        public static final int Popup_button_shutter2 = 2131165193;
        public static final int Popup_textview_shutter1 = 2131165194;
        public static final int Popup_textview_shutter2 = 2131165195;
        public static final int action0 = 2131165196;
        public static final int action_container = 2131165197;
        public static final int action_divider = 2131165198;
        public static final int action_image = 2131165199;
        public static final int action_text = 2131165200;
        public static final int actions = 2131165201;
        public static final int adjust_height = 2131165202;
        public static final int adjust_width = 2131165203;
        public static final int async = 2131165204;
        public static final int auto = 2131165205;
        public static final int blocking = 2131165206;
        public static final int btn_1 = 2131165207;
        public static final int cancel_action = 2131165208;
        public static final int chronometer = 2131165209;
        public static final int controlViewPanel = 2131165210;
        public static final int dark = 2131165211;
        public static final int dialog_edittext = 2131165212;
        public static final int end_padder = 2131165213;
        public static final int forever = 2131165214;
        public static final int icon = 2131165215;
        public static final int icon_group = 2131165216;
        public static final int icon_only = 2131165217;
        public static final int indicate_surface_view = 2131165218;
        public static final int info = 2131165219;
        public static final int italic = 2131165220;
        public static final int light = 2131165221;
        public static final int line1 = 2131165222;
        public static final int line3 = 2131165223;
        public static final int media_actions = 2131165224;
        public static final int none = 2131165225;
        public static final int normal = 2131165226;
        public static final int notification_background = 2131165227;
        public static final int notification_main_column = 2131165228;
        public static final int notification_main_column_container = 2131165229;
        public static final int opt_alert_message = 2131165230;
        public static final int opt_buzzer_threshold = 2131165231;
        public static final int opt_graph_setting = 2131165232;
        public static final int opt_log_clear = 2131165233;
        public static final int opt_mail_to = 2131165234;
        public static final int opt_mail_to_setting = 2131165235;
        public static final int opt_recalib_value = 2131165236;
        public static final int opt_sensor_parameter = 2131165237;
        public static final int opt_sensor_setting = 2131165238;
        public static final int opt_wifi_reconnect = 2131165239;
        public static final int popup_surfaceView_overlay = 2131165240;
        public static final int right_icon = 2131165241;
        public static final int right_side = 2131165242;
        public static final int standard = 2131165243;
        public static final int status_bar_latest_event_content = 2131165244;
        public static final int text = 2131165245;
        public static final int text2 = 2131165246;
        public static final int time = 2131165247;
        public static final int title = 2131165248;
        public static final int wide = 2131165249;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230720;
        public static final int google_play_services_version = 2131230721;
        public static final int status_bar_notification_info_maxnum = 2131230722;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131296256;
        public static final int control_overlay = 2131296257;
        public static final int input_number_dialog = 2131296258;
        public static final int input_text_dialog = 2131296259;
        public static final int notification_action = 2131296260;
        public static final int notification_action_tombstone = 2131296261;
        public static final int notification_media_action = 2131296262;
        public static final int notification_media_cancel_action = 2131296263;
        public static final int notification_template_big_media = 2131296264;
        public static final int notification_template_big_media_custom = 2131296265;
        public static final int notification_template_big_media_narrow = 2131296266;
        public static final int notification_template_big_media_narrow_custom = 2131296267;
        public static final int notification_template_custom_big = 2131296268;
        public static final int notification_template_icon_group = 2131296269;
        public static final int notification_template_lines_media = 2131296270;
        public static final int notification_template_media = 2131296271;
        public static final int notification_template_media_custom = 2131296272;
        public static final int notification_template_part_chronometer = 2131296273;
        public static final int notification_template_part_time = 2131296274;
        public static final int popupview_cameraview = 2131296275;
        public static final int popupview_cameraview2 = 2131296276;
        public static final int popupview_overlayview = 2131296277;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131361792;

        private menu() {
        }
    }

    public static final class string {
        public static final int Sensor_Upload_title = 2131427328;
        public static final int Snapshot_title = 2131427329;
        public static final int alert_message_title = 2131427330;
        public static final int alert_msg_1 = 2131427331;
        public static final int alert_msg_1_summary = 2131427332;
        public static final int alert_msg_1_title = 2131427333;
        public static final int alert_msg_2 = 2131427334;
        public static final int alert_msg_2_summary = 2131427335;
        public static final int alert_msg_2_title = 2131427336;
        public static final int alert_msg_3 = 2131427337;
        public static final int alert_msg_3_summary = 2131427338;
        public static final int alert_msg_3_title = 2131427339;
        public static final int alert_msg_4 = 2131427340;
        public static final int alert_msg_4_summary = 2131427341;
        public static final int alert_msg_4_title = 2131427342;
        public static final int alert_msg_5 = 2131427343;
        public static final int alert_msg_5_summary = 2131427344;
        public static final int alert_msg_5_title = 2131427345;
        public static final int alert_msg_display_summary = 2131427346;
        public static final int alert_msg_display_title = 2131427347;
        public static final int ambient_wtkey_summary = 2131427348;
        public static final int ambient_wtkey_title = 2131427349;
        public static final int app_name = 2131427350;
        public static final int baudrate_summary = 2131427351;
        public static final int baudrate_title = 2131427352;
        public static final int buzzer_threshold_title = 2131427353;
        public static final int cgi_appli_summary = 2131427354;
        public static final int cgi_appli_title = 2131427355;
        public static final int cgi_port_summary = 2131427356;
        public static final int cgi_port_title = 2131427357;
        public static final int cgi_server_summary = 2131427358;
        public static final int cgi_server_title = 2131427359;
        public static final int channel_id_summary = 2131427360;
        public static final int channel_id_title = 2131427361;
        public static final int common_google_play_services_enable_button = 2131427362;
        public static final int common_google_play_services_enable_text = 2131427363;
        public static final int common_google_play_services_enable_title = 2131427364;
        public static final int common_google_play_services_install_button = 2131427365;
        public static final int common_google_play_services_install_text = 2131427366;
        public static final int common_google_play_services_install_title = 2131427367;
        public static final int common_google_play_services_notification_channel_name = 2131427368;
        public static final int common_google_play_services_notification_ticker = 2131427369;
        public static final int common_google_play_services_unknown_issue = 2131427370;
        public static final int common_google_play_services_unsupported_text = 2131427371;
        public static final int common_google_play_services_update_button = 2131427372;
        public static final int common_google_play_services_update_text = 2131427373;
        public static final int common_google_play_services_update_title = 2131427374;
        public static final int common_google_play_services_updating_text = 2131427375;
        public static final int common_google_play_services_wear_update_text = 2131427376;
        public static final int common_open_on_phone = 2131427377;
        public static final int common_signin_button_text = 2131427378;
        public static final int common_signin_button_text_long = 2131427379;
        public static final int data_transfer_interval_summary = 2131427380;
        public static final int data_transfer_interval_title = 2131427381;
        public static final int databits_summary = 2131427382;
        public static final int databits_title = 2131427383;
        public static final int err_not_access_permission = 2131427384;
        public static final int err_sensor_was_disconnected = 2131427385;
        public static final int flowcontrol_summary = 2131427386;
        public static final int flowcontrol_title = 2131427387;
        public static final int graph_setting_title = 2131427388;
        public static final int hello_world = 2131427389;
        public static final int kmloutput_summary = 2131427390;
        public static final int kmloutput_title = 2131427391;
        public static final int log_clear_title = 2131427392;
        public static final int mail_to_setting_title = 2131427393;
        public static final int mail_to_title = 2131427394;
        public static final int mailaddress_summary = 2131427395;
        public static final int mailaddress_title = 2131427396;
        public static final int mailsubject_summary = 2131427397;
        public static final int mailsubject_title = 2131427398;
        public static final int mailtext_summary = 2131427399;
        public static final int mailtext_title = 2131427400;
        public static final int measure_setting_title = 2131427401;
        public static final int movingaverage_summary = 2131427402;
        public static final int movingaverage_title = 2131427403;
        public static final int msg_abnormally_terminated = 2131427404;
        public static final int msg_camera = 2131427405;
        public static final int msg_cancel = 2131427406;
        public static final int msg_confirm_finish_message = 2131427407;
        public static final int msg_confirm_finish_title = 2131427408;
        public static final int msg_data_recording_was_stopped = 2131427409;
        public static final int msg_fine_location_gps = 2131427410;
        public static final int msg_finish = 2131427411;
        public static final int msg_log_data_clear = 2131427412;
        public static final int msg_not_started = 2131427413;
        public static final int msg_not_write_strage = 2131427414;
        public static final int msg_ok = 2131427415;
        public static final int msg_parameter_uploaded = 2131427416;
        public static final int msg_recorded_data_cleared = 2131427417;
        public static final int msg_saved_parameter_value = 2131427418;
        public static final int msg_send_sensor_parameter = 2131427419;
        public static final int msg_sentence_separate = 2131427420;
        public static final int msg_success_set_recaribration_value = 2131427421;
        public static final int msg_wifi_reconect_instructed = 2131427422;
        public static final int msg_wifi_reconnect = 2131427423;
        public static final int msg_write_external_storage = 2131427424;
        public static final int parity_summary = 2131427425;
        public static final int parity_title = 2131427426;
        public static final int sensor_setting_title = 2131427427;
        public static final int sensortype_summary = 2131427428;
        public static final int sensortype_title = 2131427429;
        public static final int serial_setting_title = 2131427430;
        public static final int set_recalib_value_title = 2131427431;
        public static final int set_sensor_param_title = 2131427432;
        public static final int status_bar_notification_info_overflow = 2131427433;
        public static final int stopbits_summary = 2131427434;
        public static final int stopbits_title = 2131427435;
        public static final int trendterm_summary = 2131427436;
        public static final int trendterm_title = 2131427437;
        public static final int use_of_lcd_summary = 2131427438;
        public static final int use_of_lcd_title = 2131427439;
        public static final int wifi_accesskey_summary = 2131427440;
        public static final int wifi_accesskey_title = 2131427441;
        public static final int wifi_connect_interval_summary = 2131427442;
        public static final int wifi_connect_interval_title = 2131427443;
        public static final int wifi_mode_summary = 2131427444;
        public static final int wifi_mode_title = 2131427445;
        public static final int wifi_reconnect_title = 2131427446;
        public static final int wifi_ssid_summary = 2131427447;
        public static final int wifi_ssid_title = 2131427448;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492864;
        public static final int AppTheme = 2131492865;
        public static final int TextAppearance_Compat_Notification = 2131492866;
        public static final int TextAppearance_Compat_Notification_Info = 2131492867;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131492868;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131492869;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131492870;
        public static final int TextAppearance_Compat_Notification_Media = 2131492871;
        public static final int TextAppearance_Compat_Notification_Time = 2131492872;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131492873;
        public static final int TextAppearance_Compat_Notification_Title = 2131492874;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131492875;
        public static final int Widget_Compat_NotificationActionContainer = 2131492876;
        public static final int Widget_Compat_NotificationActionText = 2131492877;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] FontFamily = new int[]{attr.fontProviderAuthority, attr.fontProviderCerts, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{attr.font, attr.fontStyle, attr.fontWeight};
        public static final int[] LoadingImageView = new int[]{attr.circleCrop, attr.imageAspectRatio, attr.imageAspectRatioAdjust};
        public static final int[] SignInButton = new int[]{attr.buttonSize, attr.colorScheme, attr.scopeUris};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int device_filter = 2131623936;
        public static final int file_paths = 2131623937;
        public static final int pref_graph = 2131623938;
        public static final int pref_mailto = 2131623939;
        public static final int pref_message = 2131623940;
        public static final int pref_sensor = 2131623941;
        public static final int pref_serial = 2131623942;

        private xml() {
        }
    }
}
