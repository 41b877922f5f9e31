package com.obvero.coreui;

public final class R {
  private R() {}

  public static final class attr {
    public static int currentProgress = 2130968945;

    public static int hasZoomControl = 2130969139;

    public static int icon = 2130969161;

    public static int isHideTitle = 2130969189;

    public static int isLoadingForever = 2130969191;

    public static int isShowContinueButton = 2130969195;

    public static int kFormInputStyle = 2130969238;

    public static int ki_autofillHints = 2130969242;

    public static int ki_enabled = 2130969243;

    public static int ki_errorVisible = 2130969244;

    public static int ki_icon = 2130969245;

    public static int ki_importantForAutofill = 2130969246;

    public static int ki_label = 2130969247;

    public static int ki_passwordToggleEnabled = 2130969248;

    public static int ki_quick_clear_text = 2130969249;

    public static int ki_save_edit_text = 2130969250;

    public static int ki_type = 2130969251;

    public static int label = 2130969253;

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

    public static int title = 2130969891;

    public static int value = 2130969949;

    public static int vitalSigns = 2130969960;

    private attr() {}
  }

  public static final class color {
    public static int appbar_text = 2131099677;

    public static int bg_active = 2131099683;

    public static int bg_alert_warning = 2131099684;

    public static int bg_authenticate_warning = 2131099685;

    public static int bg_blue_info = 2131099687;

    public static int bg_green_success = 2131099690;

    public static int bg_material_button_disable = 2131099692;

    public static int bg_orange_warning = 2131099694;

    public static int bg_red_error = 2131099695;

    public static int bg_scheduler_event = 2131099696;

    public static int bg_scheduler_event_past = 2131099697;

    public static int black = 2131099703;

    public static int black_100 = 2131099704;

    public static int black_30 = 2131099705;

    public static int black_60 = 2131099706;

    public static int black_80 = 2131099707;

    public static int button_secondary = 2131099718;

    public static int cl_darkWarningColor = 2131099728;

    public static int cl_dark_red = 2131099729;

    public static int cl_line = 2131099730;

    public static int cl_red = 2131099731;

    public static int colorAccent = 2131099732;

    public static int colorTransparent = 2131099737;

    public static int dark_background = 2131099749;

    public static int date_title = 2131099750;

    public static int disabledBackground = 2131099798;

    public static int disabledColor = 2131099799;

    public static int disabledText = 2131099800;

    public static int errorColor = 2131099803;

    public static int gray = 2131099809;

    public static int gray_50 = 2131099810;

    public static int gray_80 = 2131099811;

    public static int green = 2131099812;

    public static int green_60 = 2131099813;

    public static int grouped_background = 2131099814;

    public static int icon_alarm_color = 2131099822;

    public static int icon_tint = 2131099826;

    public static int infoColor = 2131099827;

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

    public static int normalBackground = 2131100500;

    public static int normalColor = 2131100501;

    public static int primaryBlue = 2131100511;

    public static int primaryColor = 2131100512;

    public static int primaryColor80 = 2131100513;

    public static int primaryDarkColor = 2131100514;

    public static int rpb_default_progress_bg_color = 2131100530;

    public static int rpb_default_progress_color = 2131100531;

    public static int rpb_default_text_color = 2131100532;

    public static int secondaryColor = 2131100533;

    public static int secondary_grouped_background = 2131100534;

    public static int secondary_materialbutton_color_state = 2131100535;

    public static int selector_button_primary_text = 2131100543;

    public static int successColor = 2131100546;

    public static int textHintPrimaryBlack = 2131100555;

    public static int textPrimaryBlack = 2131100556;

    public static int textSubBlack = 2131100558;

    public static int text_blue_info = 2131100559;

    public static int text_green_success = 2131100560;

    public static int text_material_button_disable = 2131100562;

    public static int text_orange_warning = 2131100563;

    public static int text_red_error = 2131100564;

    public static int txt_authenticate_warning = 2131100570;

    public static int txt_label = 2131100580;

    public static int txt_unit_color = 2131100588;

    public static int warningBackground = 2131100591;

    public static int warningColor = 2131100592;

    public static int warning_materialbutton_color_state = 2131100593;

    public static int white = 2131100594;

    public static int whiteSmoke = 2131100595;

    private color() {}
  }

  public static final class dimen {
    public static int base_larger_size = 2131165266;

    public static int base_medium_size = 2131165267;

    public static int base_small_size = 2131165268;

    public static int base_super_larger2_size = 2131165269;

    public static int base_super_larger_number_text_size = 2131165271;

    public static int base_super_larger_size = 2131165272;

    public static int base_super_larger_welcome_text_size = 2131165273;

    public static int base_super_small_size = 2131165274;

    public static int card_small_radius = 2131165277;

    public static int dialog_icon_size = 2131165339;

    public static int dp_01 = 2131165343;

    public static int dp_100 = 2131165344;

    public static int dp_12 = 2131165345;

    public static int dp_13 = 2131165346;

    public static int dp_15 = 2131165347;

    public static int dp_16 = 2131165348;

    public static int dp_175 = 2131165349;

    public static int dp_2 = 2131165350;

    public static int dp_20 = 2131165351;

    public static int dp_28 = 2131165354;

    public static int dp_3 = 2131165355;

    public static int dp_32 = 2131165356;

    public static int dp_4 = 2131165357;

    public static int dp_48 = 2131165358;

    public static int dp_5 = 2131165359;

    public static int dp_50 = 2131165360;

    public static int dp_55 = 2131165361;

    public static int dp_8 = 2131165363;

    public static int empty_image_max_width = 2131165366;

    public static int grid_view_space = 2131165371;

    public static int rpb_default_corner_radius = 2131166039;

    public static int rpb_default_text_padding = 2131166040;

    public static int rpb_default_text_size = 2131166041;

    public static int sp_12 = 2131166043;

    public static int sp_15 = 2131166044;

    public static int sp_20 = 2131166045;

    public static int toolbar_icon_height = 2131166060;

    public static int toolbar_icon_padding = 2131166061;

    public static int toolbar_icon_width = 2131166062;

    public static int wave_size = 2131166073;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_input_round = 2131230882;

    public static int bg_radius_5_blue = 2131230886;

    public static int bg_txt_square = 2131230892;

    public static int ic_dark_mode_24 = 2131231044;

    public static int ic_exclamation_circle_24dp = 2131231072;

    public static int ic_list_checkpoint_active = 2131231092;

    public static int ic_lock_24 = 2131231095;

    public static int ic_next_active = 2131231117;

    public static int ic_pause_active = 2131231132;

    public static int ic_play_video = 2131231143;

    public static int ic_radio_checked = 2131231147;

    public static int ic_radio_uncheck = 2131231148;

    public static int ic_replay_active = 2131231151;

    public static int ic_search_24px = 2131231158;

    public static int ic_speed_configuration_active = 2131231171;

    public static int ic_visibility_24 = 2131231210;

    public static int ic_visibility_off_24 = 2131231211;

    public static int ic_zoom_in_24 = 2131231245;

    public static int ic_zoom_out_24 = 2131231246;

    public static int radiobutton_drawable = 2131231360;

    public static int rating_circle_background = 2131231361;

    public static int signal_1 = 2131231365;

    public static int signal_2 = 2131231366;

    public static int signal_3 = 2131231367;

    private drawable() {}
  }

  public static final class font {
    public static int arial = 2131296256;

    public static int arialbd = 2131296257;

    public static int arialbi = 2131296258;

    public static int arialblackitalic = 2131296259;

    public static int arialce = 2131296260;

    public static int arialceb = 2131296261;

    public static int ariali = 2131296262;

    public static int ariallgt = 2131296263;

    public static int ariallgtitl = 2131296264;

    public static int arialmdm = 2131296265;

    public static int arialmdmitl = 2131296266;

    public static int arialn = 2131296267;

    public static int arialnb = 2131296268;

    public static int arialnbi = 2131296269;

    public static int arialni = 2131296270;

    public static int ariblk = 2131296271;

    public static int open_sans = 2131296282;

    private font() {}
  }

  public static final class id {
    public static int auto = 2131361971;

    public static int btnNext = 2131362008;

    public static int btnRestart = 2131362011;

    public static int btnZoomIn = 2131362021;

    public static int btnZoomOut = 2131362022;

    public static int btn_close = 2131362032;

    public static int btn_start = 2131362058;

    public static int btn_stop = 2131362059;

    public static int button_negative = 2131362065;

    public static int button_positive = 2131362067;

    public static int cstUserNameLayout = 2131362153;

    public static int ecgLineChart = 2131362232;

    public static int edtInput = 2131362245;

    public static int edtInputKFormInput = 2131362246;

    public static int emailAddress = 2131362262;

    public static int imvClearText = 2131362365;

    public static int imvIcon = 2131362370;

    public static int imvToggle = 2131362378;

    public static int iv_level = 2131362428;

    public static int llDurationInfo = 2131362485;

    public static int llProgressFrame = 2131362487;

    public static int lnlEdtWrapper = 2131362570;

    public static int name = 2131362670;

    public static int no = 2131362733;

    public static int number = 2131362743;

    public static int password = 2131362776;

    public static int phone = 2131362786;

    public static int progress_bar = 2131362796;

    public static int swContinuousMeasurement = 2131362952;

    public static int text = 2131362974;

    public static int textEmailAddress = 2131362977;

    public static int textPassword = 2131362979;

    public static int textView_highlight_message = 2131362985;

    public static int textView_message = 2131362986;

    public static int textView_sub_message = 2131362987;

    public static int textView_title = 2131362988;

    public static int title = 2131363005;

    public static int tvDuration = 2131363049;

    public static int tvError = 2131363052;

    public static int tvLabel = 2131363067;

    public static int tvNameChart = 2131363076;

    public static int tvProcess = 2131363083;

    public static int tvTitle = 2131363098;

    public static int unit = 2131363199;

    public static int unitMeasureIcon = 2131363200;

    public static int username = 2131363208;

    public static int value = 2131363211;

    public static int yes = 2131363240;

    private id() {}
  }

  public static final class layout {
    public static int dialog_alert2_with_close = 2131558461;

    public static int dialog_alert_with_close = 2131558462;

    public static int input = 2131558584;

    public static int input_autocomplete = 2131558585;

    public static int input_search_bar = 2131558586;

    public static int layout_ecg_with_zoom_control = 2131558678;

    public static int layout_meausre_progress = 2131558701;

    public static int measure_result_item = 2131558729;

    public static int measuring_button_layout = 2131558730;

    private layout() {}
  }

  public static final class string {
    public static int input_label = 2132017758;

    public static int re_password = 2132018134;

    private string() {}
  }

  public static final class styleable {
    public static int[] ECGLineChartWithZoomControl;

    public static int ECGLineChartWithZoomControl_hasZoomControl = 0;

    public static int ECGLineChartWithZoomControl_label = 1;

    public static int[] KFormInput;

    public static int[] KFormInputSearchBar;

    public static int[] KFormInputTheme;

    public static int KFormInputSearchBar_ki_quick_clear_text = 0;

    public static int KFormInputTheme_kFormInputStyle = 0;

    public static int KFormInput_ki_autofillHints = 0;

    public static int KFormInput_ki_enabled = 1;

    public static int KFormInput_ki_errorVisible = 2;

    public static int KFormInput_ki_icon = 3;

    public static int KFormInput_ki_importantForAutofill = 4;

    public static int KFormInput_ki_label = 5;

    public static int KFormInput_ki_passwordToggleEnabled = 6;

    public static int KFormInput_ki_save_edit_text = 7;

    public static int KFormInput_ki_type = 8;

    public static int[] MeasureResultWidget;

    public static int[] MiniProgressWidget;

    public static int[] MultiMeasureResultWidget;

    public static int MeasureResultWidget_mrwSpanCount = 0;

    public static int MeasureResultWidget_mrwSpanFix = 1;

    public static int MeasureResultWidget_mrwspace = 2;

    public static int MeasureResultWidget_vitalSigns = 3;

    public static int MiniProgressWidget_mprgShowDuration = 0;

    public static int MiniProgressWidget_mprgTitle = 1;

    public static int MiniProgressWidget_mprgcurrentProgress = 2;

    public static int MiniProgressWidget_mprgisHideTitle = 3;

    public static int MiniProgressWidget_mprgisLoadingForever = 4;

    public static int MiniProgressWidget_mprgisShowContinueButton = 5;

    public static int MultiMeasureResultWidget_mmrwSpanCount = 0;

    public static int MultiMeasureResultWidget_mmrwSpanFix = 1;

    public static int MultiMeasureResultWidget_mmrwVitalSigns = 2;

    public static int[] ProgressWidget;

    public static int ProgressWidget_currentProgress = 0;

    public static int ProgressWidget_isHideTitle = 1;

    public static int ProgressWidget_isLoadingForever = 2;

    public static int ProgressWidget_isShowContinueButton = 3;

    public static int ProgressWidget_prgTitle = 4;

    public static int[] RoundedProgressBar;

    public static int RoundedProgressBar_rpbAnimationLength = 0;

    public static int RoundedProgressBar_rpbBackgroundColor = 1;

    public static int RoundedProgressBar_rpbBackgroundTextColor = 2;

    public static int RoundedProgressBar_rpbCornerRadius = 3;

    public static int RoundedProgressBar_rpbCornerRadiusBottomLeft = 4;

    public static int RoundedProgressBar_rpbCornerRadiusBottomRight = 5;

    public static int RoundedProgressBar_rpbCornerRadiusTopLeft = 6;

    public static int RoundedProgressBar_rpbCornerRadiusTopRight = 7;

    public static int RoundedProgressBar_rpbCustomFontPath = 8;

    public static int RoundedProgressBar_rpbIsRadiusRestricted = 9;

    public static int RoundedProgressBar_rpbOnlyShowTrue0 = 10;

    public static int RoundedProgressBar_rpbOnlyShowTrue100 = 11;

    public static int RoundedProgressBar_rpbProgress = 12;

    public static int RoundedProgressBar_rpbProgressColor = 13;

    public static int RoundedProgressBar_rpbProgressTextColor = 14;

    public static int RoundedProgressBar_rpbShowProgressText = 15;

    public static int RoundedProgressBar_rpbTextPadding = 16;

    public static int RoundedProgressBar_rpbTextSize = 17;

    public static int[] VitalSignView;

    public static int VitalSignView_icon = 0;

    public static int VitalSignView_title = 1;

    public static int VitalSignView_value = 2;

    static {
      ECGLineChartWithZoomControl = new int[] { 2130969139, 2130969253 };

      KFormInput = new int[] { 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251 };

      KFormInputSearchBar = new int[] { 2130969249 };

      KFormInputTheme = new int[] { 2130969238 };

      MeasureResultWidget = new int[] { 2130969521, 2130969522, 2130969523, 2130969960 };

      MiniProgressWidget = new int[] { 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520 };

      MultiMeasureResultWidget = new int[] { 2130969460, 2130969461, 2130969462 };

      ProgressWidget = new int[] { 2130968945, 2130969189, 2130969191, 2130969195, 2130969595 };

      RoundedProgressBar = new int[] { 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646 };

      VitalSignView = new int[] { 2130969161, 2130969891, 2130969949 };
    }

    private styleable() {}
  }
}
