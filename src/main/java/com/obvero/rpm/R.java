package com.obvero.rpm;

public final class R {

    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
        public static int grow_fade_in_from_bottom = 2130771999;
        public static int keep_stay = 2130772000;
        public static int shrink_fade_in_from_bottom = 2130772020;
        public static int shrink_fade_out_from_bottom = 2130772021;
        public static int slide_in_left = 2130772022;
        public static int slide_in_right = 2130772023;
        public static int slide_in_up = 2130772024;
        public static int slide_out_left = 2130772025;
        public static int slide_out_right = 2130772026;
        public static int slide_out_up = 2130772027;

        private anim() {
        }
    }

    public static final class array {
        public static int add_device_synonyms = 2130903040;
        public static int autopilot_synonyms = 2130903042;
        public static int chf_synonyms = 2130903043;
        public static int com_google_android_gms_fonts_certs = 2130903044;
        public static int com_google_android_gms_fonts_certs_dev = 2130903045;
        public static int com_google_android_gms_fonts_certs_prod = 2130903046;
        public static int dm_synonyms = 2130903050;
        public static int genders_array = 2130903051;
        public static int htn_synonyms = 2130903053;
        public static int phone_line_mode = 2130903054;
        public static int preloaded_fonts = 2130903055;
        public static int reminder_synonyms = 2130903056;
        public static int short_day_in_weeks = 2130903057;

        private array() {
        }
    }

    public static final class attr {
        public static int appWidgetInnerRadius = 2130968640;
        public static int appWidgetPadding = 2130968641;
        public static int appWidgetRadius = 2130968642;
        public static int currentProgress = 2130968945;
        public static int direction = 2130968980;
        public static int fixedSize = 2130969079;
        public static int gridColor = 2130969134;
        public static int hasLine = 2130969138;
        public static int hasZoomControl = 2130969139;
        public static int icon = 2130969161;
        public static int isHideTitle = 2130969189;
        public static int isLoadingForever = 2130969191;
        public static int isShowContinueButton = 2130969195;
        public static int items = 2130969230;
        public static int js_alert_color = 2130969231;
        public static int js_editable = 2130969232;
        public static int js_elements = 2130969233;
        public static int js_hint = 2130969234;
        public static int js_number = 2130969235;
        public static int js_title = 2130969236;
        public static int js_title_visible = 2130969237;
        public static int label = 2130969253;
        public static int letterDuration = 2130969341;
        public static int lineColor = 2130969346;
        public static int mmrwSpanCount = 2130969460;
        public static int mmrwSpanFix = 2130969461;
        public static int mmrwVitalSigns = 2130969462;
        public static int mprgShowDuration = 2130969515;
        public static int mprgTitle = 2130969516;
        public static int mprgcurrentProgress = 2130969517;
        public static int mprgisHideTitle = 2130969518;
        public static int mprgisLoadingForever = 2130969519;
        public static int mprgisShowContinueButton = 2130969520;
        public static int mrwSpanCount = 2130969521;
        public static int mrwSpanFix = 2130969522;
        public static int mrwspace = 2130969523;
        public static int prgTitle = 2130969595;
        public static int rpbAnimationLength = 2130969629;
        public static int rpbBackgroundColor = 2130969630;
        public static int rpbBackgroundTextColor = 2130969631;
        public static int rpbCornerRadius = 2130969632;
        public static int rpbCornerRadiusBottomLeft = 2130969633;
        public static int rpbCornerRadiusBottomRight = 2130969634;
        public static int rpbCornerRadiusTopLeft = 2130969635;
        public static int rpbCornerRadiusTopRight = 2130969636;
        public static int rpbCustomFontPath = 2130969637;
        public static int rpbIsRadiusRestricted = 2130969638;
        public static int rpbOnlyShowTrue0 = 2130969639;
        public static int rpbOnlyShowTrue100 = 2130969640;
        public static int rpbProgress = 2130969641;
        public static int rpbProgressColor = 2130969642;
        public static int rpbProgressTextColor = 2130969643;
        public static int rpbShowProgressText = 2130969644;
        public static int rpbTextPadding = 2130969645;
        public static int rpbTextSize = 2130969646;
        public static int space = 2130969702;
        public static int spaceStartEnd = 2130969703;
        public static int thin = 2130969863;
        public static int title = 2130969891;
        public static int value = 2130969949;
        public static int vitalSigns = 2130969960;
        public static int wideGridColor = 2130969969;

        private attr() {
        }
    }

    public static final class bool {
        public static int windowLightStatusBar = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static int auto_pilot_bg = 2131099678;
        public static int bg_active = 2131099683;
        public static int bg_alert_warning = 2131099684;
        public static int bg_authenticate_warning = 2131099685;
        public static int bg_autopilot_warning = 2131099686;
        public static int bg_blue_info = 2131099687;
        public static int bg_cell_active_device = 2131099688;
        public static int bg_cell_disable_device = 2131099689;
        public static int bg_green_success = 2131099690;
        public static int bg_header_color = 2131099691;
        public static int bg_material_button_disable = 2131099692;
        public static int bg_negative_button = 2131099693;
        public static int bg_orange_warning = 2131099694;
        public static int bg_red_error = 2131099695;
        public static int bg_scheduler_event = 2131099696;
        public static int bg_scheduler_event_past = 2131099697;
        public static int bg_system_error = 2131099698;
        public static int bg_system_success = 2131099699;
        public static int bg_system_warning = 2131099700;
        public static int bg_warning_measuring = 2131099701;
        public static int black = 2131099703;
        public static int black_30 = 2131099705;
        public static int black_60 = 2131099706;
        public static int black_80 = 2131099707;
        public static int black_color = 2131099708;
        public static int bottom_icon_color = 2131099709;
        public static int button_secondary = 2131099718;
        public static int chart_grid_color = 2131099725;
        public static int chart_line_color = 2131099726;
        public static int chart_wide_grid_color = 2131099727;
        public static int cl_darkWarningColor = 2131099728;
        public static int cl_dark_red = 2131099729;
        public static int cl_line = 2131099730;
        public static int cl_red = 2131099731;
        public static int colorAccent = 2131099732;
        public static int colorControlNormal = 2131099733;
        public static int colorOnPrimary = 2131099734;
        public static int colorOnSurface = 2131099735;
        public static int colorSurface = 2131099736;
        public static int colorTransparent = 2131099737;
        public static int dark_background = 2131099749;
        public static int date_title = 2131099750;
        public static int dialog_materialbutton_negative_color_state = 2131099790;
        public static int dialog_materialbutton_positive_color_state = 2131099791;
        public static int disableInputBackground = 2131099796;
        public static int disable_grouped_background = 2131099797;
        public static int disabledBackground = 2131099798;
        public static int disabledColor = 2131099799;
        public static int disabledText = 2131099800;
        public static int dmp_graphic_title_bg = 2131099801;
        public static int dmp_list_title_disable = 2131099802;
        public static int errorColor = 2131099803;
        public static int go_button_bg = 2131099808;
        public static int gray = 2131099809;
        public static int gray_50 = 2131099810;
        public static int gray_80 = 2131099811;
        public static int green = 2131099812;
        public static int green_60 = 2131099813;
        public static int headerLogoColor = 2131099815;
        public static int highlight_dmp_bg = 2131099816;
        public static int ic_color_active = 2131099819;
        public static int ic_color_disable = 2131099820;
        public static int ic_launcher_background = 2131099821;
        public static int icon_alarm_color = 2131099822;
        public static int icon_system_error = 2131099823;
        public static int icon_system_success = 2131099824;
        public static int icon_system_warning = 2131099825;
        public static int infoColor = 2131099827;
        public static int inputBackground = 2131099828;
        public static int js_icon_color_state = 2131099829;
        public static int js_text_rating_color_state = 2131099830;
        public static int js_widget_background = 2131099831;
        public static int light_blue_200 = 2131099832;
        public static int light_blue_50 = 2131099833;
        public static int light_blue_600 = 2131099834;
        public static int light_blue_900 = 2131099835;
        public static int linkColor = 2131099836;
        public static int material_dialog_background = 2131100278;
        public static int material_dialog_message_text_color = 2131100279;
        public static int material_dialog_negative_button_text_color = 2131100280;
        public static int material_dialog_positive_button_color = 2131100281;
        public static int material_dialog_positive_button_text_color = 2131100282;
        public static int material_dialog_title_text_color = 2131100283;
        public static int materialbutton_color_state = 2131100442;
        public static int materialbutton_importance_color_state = 2131100443;
        public static int narrowColor = 2131100499;
        public static int normalBackground = 2131100500;
        public static int normalColor = 2131100501;
        public static int normal_dmp_bg = 2131100502;
        public static int normal_dmp_border = 2131100503;
        public static int permission_desc_text_color = 2131100507;
        public static int pin_input = 2131100508;
        public static int pin_line = 2131100509;
        public static int primaryBgColor = 2131100510;
        public static int primaryBlue = 2131100511;
        public static int primaryColor = 2131100512;
        public static int primaryColor80 = 2131100513;
        public static int primaryDarkColor = 2131100514;
        public static int primaryGreen = 2131100515;
        public static int primaryLine = 2131100516;
        public static int primaryYellow = 2131100517;
        public static int progress_bar_bg = 2131100526;
        public static int radio_button_color_state = 2131100527;
        public static int rpb_default_progress_bg_color = 2131100530;
        public static int rpb_default_progress_color = 2131100531;
        public static int rpb_default_text_color = 2131100532;
        public static int secondaryColor = 2131100533;
        public static int secondary_grouped_background = 2131100534;
        public static int secondary_materialbutton_color_state = 2131100535;
        public static int selector_button_negative_text = 2131100541;
        public static int selector_button_positive_text = 2131100542;
        public static int splashBackground = 2131100544;
        public static int successColor = 2131100546;
        public static int tab_color_selector = 2131100553;
        public static int tabcontent_color_selector = 2131100554;
        public static int textHintPrimaryBlack = 2131100555;
        public static int textPrimaryBlack = 2131100556;
        public static int textPrimarySub = 2131100557;
        public static int textSubBlack = 2131100558;
        public static int text_blue_info = 2131100559;
        public static int text_green_success = 2131100560;
        public static int text_in_range_color_selector = 2131100561;
        public static int text_material_button_disable = 2131100562;
        public static int text_orange_warning = 2131100563;
        public static int text_red_error = 2131100564;
        public static int text_user_sub_info = 2131100565;
        public static int toolbarText = 2131100566;
        public static int tutorial_icon = 2131100569;
        public static int txt_authenticate_warning = 2131100570;
        public static int txt_autopilot_warning = 2131100571;
        public static int txt_device_active = 2131100572;
        public static int txt_device_autopilot_done = 2131100573;
        public static int txt_device_disable = 2131100574;
        public static int txt_disable = 2131100575;
        public static int txt_disable_device = 2131100576;
        public static int txt_dmp_disable = 2131100577;
        public static int txt_hint = 2131100578;
        public static int txt_info_warning = 2131100579;
        public static int txt_label = 2131100580;
        public static int txt_manual_input_optional = 2131100581;
        public static int txt_ready = 2131100582;
        public static int txt_scheduler_detail = 2131100583;
        public static int txt_scheduler_pass = 2131100584;
        public static int txt_session_disable = 2131100585;
        public static int txt_system_warning = 2131100586;
        public static int txt_timezone_disable = 2131100587;
        public static int txt_unit_color = 2131100588;
        public static int txt_warning_measuring = 2131100589;
        public static int va_text_info = 2131100590;
        public static int warningBackground = 2131100591;
        public static int warningColor = 2131100592;
        public static int warning_materialbutton_color_state = 2131100593;
        public static int white = 2131100594;
        public static int whiteSmoke = 2131100595;
        public static int white_color = 2131100596;

        private color() {
        }
    }

    public static final class dimen {
        public static int base_larger_size = 2131165266;
        public static int base_medium_size = 2131165267;
        public static int base_small_size = 2131165268;
        public static int base_super_larger2_size = 2131165269;
        public static int base_super_larger_obvero_text_size = 2131165270;
        public static int base_super_larger_number_text_size = 2131165271;
        public static int base_super_larger_size = 2131165272;
        public static int base_super_larger_welcome_text_size = 2131165273;
        public static int base_super_small_size = 2131165274;
        public static int button_rating_size = 2131165275;
        public static int button_size = 2131165276;
        public static int card_small_radius = 2131165277;
        public static int dialog_icon_size = 2131165339;
        public static int dmp_title_icon_size = 2131165342;
        public static int dp_01 = 2131165343;
        public static int dp_100 = 2131165344;
        public static int dp_12 = 2131165345;
        public static int dp_13 = 2131165346;
        public static int dp_15 = 2131165347;
        public static int dp_16 = 2131165348;
        public static int dp_175 = 2131165349;
        public static int dp_2 = 2131165350;
        public static int dp_20 = 2131165351;
        public static int dp_24 = 2131165352;
        public static int dp_25 = 2131165353;
        public static int dp_28 = 2131165354;
        public static int dp_3 = 2131165355;
        public static int dp_32 = 2131165356;
        public static int dp_4 = 2131165357;
        public static int dp_48 = 2131165358;
        public static int dp_5 = 2131165359;
        public static int dp_50 = 2131165360;
        public static int dp_55 = 2131165361;
        public static int dp_6 = 2131165362;
        public static int dp_8 = 2131165363;
        public static int dp_80 = 2131165364;
        public static int ecg_height = 2131165365;
        public static int empty_image_max_width = 2131165366;
        public static int grid_view_space = 2131165371;
        public static int header_size = 2131165372;
        public static int history_bp_width = 2131165380;
        public static int ic_header_size = 2131165381;
        public static int ic_menu_size = 2131165382;
        public static int ic_narrow_size = 2131165383;
        public static int ic_small_size = 2131165384;
        public static int icon_button_size = 2131165385;
        public static int js_text_title_size = 2131165389;
        public static int min_input_height = 2131165815;
        public static int number_time_schedule = 2131166029;
        public static int progress_bar_height = 2131166030;
        public static int reminder_weekly_item_width = 2131166038;
        public static int rpb_default_corner_radius = 2131166039;
        public static int rpb_default_text_padding = 2131166040;
        public static int rpb_default_text_size = 2131166041;
        public static int sp_12 = 2131166043;
        public static int sp_15 = 2131166044;
        public static int sp_20 = 2131166045;
        public static int special_group_max_height = 2131166046;
        public static int special_icon_size = 2131166047;
        public static int special_icon_size_w = 2131166048;
        public static int special_quick_group_max_height = 2131166049;
        public static int standard_button_size = 2131166051;
        public static int standard_device_size = 2131166052;
        public static int standard_logo_size = 2131166053;
        public static int toolbar_icon_height = 2131166060;
        public static int toolbar_icon_padding = 2131166061;
        public static int toolbar_icon_width = 2131166062;
        public static int video_dmp_title_height = 2131166071;
        public static int vs_icon_size = 2131166072;
        public static int wave_size = 2131166073;
        public static int weekly_item_txt_size = 2131166074;
        public static int welcome_logo_txt_size = 2131166075;
        public static int widget_margin = 2131166076;

        private dimen() {
        }
    }

    private R() {
    }
}
