package com.obvero.core;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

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
  }

  public static final class color {
    private color() {}

    public static int appbar_text = 2131099677;

    public static int bg_active = 2131099683;

    public static int bg_alert_warning = 2131099684;

    public static int bg_authenticate_warning = 2131099685;

    public static int bg_blue_info = 2131099687;

    public static int bg_green_success = 2131099690;

    public static int bg_negative_button = 2131099693;

    public static int bg_orange_warning = 2131099694;

    public static int bg_red_error = 2131099695;

    public static int bg_scheduler_event = 2131099696;

    public static int bg_scheduler_event_past = 2131099697;

    public static int black = 2131099703;

    public static int black_30 = 2131099705;

    public static int black_60 = 2131099706;

    public static int black_80 = 2131099707;

    public static int black_color = 2131099708;

    public static int button_secondary = 2131099718;

    public static int cl_darkWarningColor = 2131099728;

    public static int cl_dark_red = 2131099729;

    public static int cl_line = 2131099730;

    public static int cl_red = 2131099731;

    public static int colorAccent = 2131099732;

    public static int colorTransparent = 2131099737;

    public static int dark_background = 2131099749;

    public static int date_title = 2131099750;

    public static int dialog_materialbutton_negative_color_state = 2131099790;

    public static int dialog_materialbutton_positive_color_state = 2131099791;

    public static int disabledBackground = 2131099798;

    public static int disabledColor = 2131099799;

    public static int disabledText = 2131099800;

    public static int gray = 2131099809;

    public static int gray_50 = 2131099810;

    public static int gray_80 = 2131099811;

    public static int green = 2131099812;

    public static int green_60 = 2131099813;

    public static int grouped_background = 2131099814;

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

    public static int primaryColor = 2131100512;

    public static int primaryColor80 = 2131100513;

    public static int primaryDarkColor = 2131100514;

    public static int rpb_default_progress_bg_color = 2131100530;

    public static int rpb_default_progress_color = 2131100531;

    public static int rpb_default_text_color = 2131100532;

    public static int secondaryColor = 2131100533;

    public static int secondary_grouped_background = 2131100534;

    public static int selector_button_negative_text = 2131100541;

    public static int selector_button_positive_text = 2131100542;

    public static int selector_button_primary_text = 2131100543;

    public static int successColor = 2131100546;

    public static int textPrimaryBlack = 2131100556;

    public static int textSubBlack = 2131100558;

    public static int text_blue_info = 2131100559;

    public static int text_green_success = 2131100560;

    public static int text_orange_warning = 2131100563;

    public static int text_red_error = 2131100564;

    public static int txt_authenticate_warning = 2131100570;

    public static int txt_label = 2131100580;

    public static int txt_unit_color = 2131100588;

    public static int warningBackground = 2131100591;

    public static int warningColor = 2131100592;

    public static int white = 2131100594;

    public static int whiteSmoke = 2131100595;

    public static int white_color = 2131100596;
  }

  public static final class dimen {
    private dimen() {}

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
  }

  public static final class drawable {
    private drawable() {}

    public static int andesfit_bpm = 2131230854;

    public static int andesfit_spo2 = 2131230855;

    public static int berrymed_bpm = 2131230863;

    public static int bg_radius_5_blue = 2131230886;

    public static int bpma = 2131230894;

    public static int bpmf_and = 2131230895;

    public static int contour_glucose = 2131230930;

    public static int dexcom_logo = 2131230936;

    public static int ecg_er1 = 2131230942;

    public static int ecg_hand_chest = 2131230943;

    public static int ecg_hand_hand = 2131230944;

    public static int ecg_type_1 = 2131230946;

    public static int ecg_type_2 = 2131230947;

    public static int ewatch = 2131230948;

    public static int freestyle_lite = 2131230952;

    public static int glcosec_accu_check = 2131230953;

    public static int glucod = 2131230954;

    public static int holtc = 2131230958;

    public static int holter = 2131230959;

    public static int home_ic_bmi_1 = 2131230960;

    public static int ic_after_meal_white = 2131230968;

    public static int ic_and_pedometer = 2131230973;

    public static int ic_baseline_add_24 = 2131230988;

    public static int ic_before_meal_white = 2131230999;

    public static int ic_blood_glucose = 2131231004;

    public static int ic_blood_glucose_operator = 2131231005;

    public static int ic_blood_oxygen = 2131231006;

    public static int ic_blood_pressure = 2131231008;

    public static int ic_body_weight = 2131231011;

    public static int ic_close_24 = 2131231035;

    public static int ic_exclamation_circle_24dp = 2131231072;

    public static int ic_fasting_white = 2131231074;

    public static int ic_heart_rate = 2131231078;

    public static int ic_manual_input = 2131231103;

    public static int ic_manual_operator = 2131231104;

    public static int ic_notification = 2131231123;

    public static int ic_op_blood_oxygen = 2131231125;

    public static int ic_op_blood_pressure = 2131231126;

    public static int ic_op_body_weight = 2131231127;

    public static int ic_op_heart_rate = 2131231128;

    public static int ic_op_spirometry = 2131231129;

    public static int ic_op_step = 2131231130;

    public static int ic_op_temperature = 2131231131;

    public static int ic_ratio = 2131231149;

    public static int ic_respiratory_rate = 2131231154;

    public static int ic_setting_device = 2131231164;

    public static int ic_setting_operator = 2131231165;

    public static int ic_settings_24 = 2131231166;

    public static int ic_spirometer = 2131231172;

    public static int ic_step_count = 2131231176;

    public static int ic_sync = 2131231180;

    public static int ic_sync_data = 2131231182;

    public static int ic_temperature = 2131231186;

    public static int ic_type_blood_glucose_meter = 2131231194;

    public static int ic_type_blood_pressure_monitor = 2131231195;

    public static int ic_type_finger_pulse_oximeter = 2131231196;

    public static int ic_type_health_smart_watch = 2131231197;

    public static int ic_type_multiparameter_holter = 2131231198;

    public static int ic_type_pedometer = 2131231199;

    public static int ic_type_spirometer = 2131231200;

    public static int ic_type_thermometer = 2131231201;

    public static int ic_type_weight_scale = 2131231202;

    public static int ic_vs_blood_glucose = 2131231217;

    public static int ic_vs_blood_oxygen = 2131231218;

    public static int ic_vs_blood_pressure = 2131231219;

    public static int ic_vs_bmi = 2131231220;

    public static int ic_vs_bmr = 2131231221;

    public static int ic_vs_body_type = 2131231222;

    public static int ic_vs_body_water = 2131231223;

    public static int ic_vs_body_weight = 2131231224;

    public static int ic_vs_bone_mass = 2131231225;

    public static int ic_vs_ecg = 2131231226;

    public static int ic_vs_fat_level = 2131231227;

    public static int ic_vs_fat_percentage = 2131231228;

    public static int ic_vs_heart_rate = 2131231229;

    public static int ic_vs_lean_body_mass = 2131231230;

    public static int ic_vs_muscle_mass = 2131231231;

    public static int ic_vs_pi = 2131231232;

    public static int ic_vs_protein_percentage = 2131231233;

    public static int ic_vs_respiratory_rate = 2131231234;

    public static int ic_vs_spirometry = 2131231235;

    public static int ic_vs_step = 2131231236;

    public static int ic_vs_subcutaneous_fat_percentage = 2131231237;

    public static int ic_vs_suggested_weight = 2131231238;

    public static int ic_vs_temperature = 2131231239;

    public static int ic_vs_visceral_fat = 2131231240;

    public static int ic_zoom_in_24 = 2131231245;

    public static int ic_zoom_out_24 = 2131231246;

    public static int ico1 = 2131231247;

    public static int ico10 = 2131231248;

    public static int ico2 = 2131231249;

    public static int ico3 = 2131231250;

    public static int ico4 = 2131231251;

    public static int ico5 = 2131231252;

    public static int ico6 = 2131231253;

    public static int ico7 = 2131231254;

    public static int ico8 = 2131231255;

    public static int ico9 = 2131231256;

    public static int icon_bmr = 2131231257;

    public static int icon_body_fat = 2131231258;

    public static int icon_body_type = 2131231259;

    public static int icon_body_water = 2131231260;

    public static int icon_body_weight = 2131231261;

    public static int icon_bone_mass = 2131231262;

    public static int icon_cry_face = 2131231263;

    public static int icon_fat_level = 2131231264;

    public static int icon_g6_applicator = 2131231265;

    public static int icon_lean_body_mass = 2131231266;

    public static int icon_muscle_mass = 2131231267;

    public static int icon_protein = 2131231269;

    public static int icon_smile_face = 2131231270;

    public static int icon_subcutaneous_fat = 2131231272;

    public static int icon_visceral_fat = 2131231277;

    public static int icons_02 = 2131231278;

    public static int lefu_uniscale = 2131231280;

    public static int manual = 2131231292;

    public static int no_marker_icon = 2131231343;

    public static int scalec_and = 2131231363;

    public static int signal_1 = 2131231365;

    public static int signal_2 = 2131231366;

    public static int signal_3 = 2131231367;

    public static int spiroa = 2131231368;

    public static int spiroc = 2131231369;

    public static int spo2 = 2131231372;

    public static int spo2c_nonin = 2131231374;

    public static int swb = 2131231375;

    public static int t1s = 2131231376;

    public static int t68 = 2131231377;

    public static int thermoa = 2131231382;

    public static int thermob_and = 2131231383;

    public static int thermoc_fora = 2131231384;

    public static int v19 = 2131231389;

    public static int wea = 2131231391;

    public static int web = 2131231392;

    public static int wec = 2131231393;
  }

  public static final class string {
    private string() {}

    public static int ThermoError_ambientTempHigh = 2132017155;

    public static int ThermoError_ambientTempLow = 2132017156;

    public static int ThermoError_hardwareError = 2132017157;

    public static int ThermoError_hiBodyTemp = 2132017158;

    public static int ThermoError_hightAmbientTemp = 2132017159;

    public static int ThermoError_loBodyTemp = 2132017160;

    public static int ThermoError_lowAmbientTemp = 2132017161;

    public static int ThermoError_lowVoltage = 2132017162;

    public static int ThermoError_noSignalDetected = 2132017163;

    public static int ThermoError_unexpectedError = 2132017164;

    public static int abnormal_bp = 2132017196;

    public static int accept = 2132017197;

    public static int account_activation = 2132017198;

    public static int active_device = 2132017206;

    public static int add_byod_device = 2132017208;

    public static int add_contact_guide = 2132017209;

    public static int add_contact_success = 2132017210;

    public static int add_device = 2132017211;

    public static int add_device_guide_line = 2132017212;

    public static int add_device_warn = 2132017214;

    public static int add_devices = 2132017215;

    public static int add_health_device = 2132017216;

    public static int adjust_data_time = 2132017224;

    public static int alarm_permission = 2132017246;

    public static int alarm_permission_dennied_guide = 2132017247;

    public static int all_permissions_required_desc = 2132017252;

    public static int app_info = 2132017262;

    public static int appearance_mode = 2132017271;

    public static int application_message_dialog_title = 2132017274;

    public static int auto = 2132017282;

    public static int back = 2132017295;

    public static int background_service = 2132017300;

    public static int battery_optimization = 2132017303;

    public static int battery_optimization_desc = 2132017304;

    public static int battery_optimization_off_guide = 2132017305;

    public static int blood_glucose = 2132017309;

    public static int blood_oxygen = 2132017310;

    public static int blood_pressure = 2132017311;

    public static int blood_pressure_calib = 2132017312;

    public static int blood_pressure_calib_guide = 2132017313;

    public static int blood_pressure_invalid_format = 2132017315;

    public static int blood_pressure_warning = 2132017316;

    public static int bluetooth_adapter_error = 2132017318;

    public static int bluetooth_disabled_guide = 2132017319;

    public static int bluetooth_is_not_available_guide = 2132017320;

    public static int bluetooth_is_off = 2132017322;

    public static int bluetooth_off_warning_msg = 2132017323;

    public static int bluetooth_permission = 2132017324;

    public static int bluetooth_permission_denied_guide = 2132017325;

    public static int bluetooth_permission_desc = 2132017326;

    public static int bluetooth_permission_required_desc = 2132017327;

    public static int bmi = 2132017328;

    public static int bmr = 2132017329;

    public static int body_fat_muscle = 2132017330;

    public static int body_fat_percent = 2132017331;

    public static int body_little_exercise = 2132017332;

    public static int body_little_muscle = 2132017333;

    public static int body_more_muscle = 2132017334;

    public static int body_more_obsity = 2132017335;

    public static int body_slim = 2132017336;

    public static int body_slim_muscle = 2132017337;

    public static int body_standard = 2132017338;

    public static int body_standard_muscle = 2132017339;

    public static int body_temperature = 2132017340;

    public static int body_type = 2132017341;

    public static int body_undefine = 2132017342;

    public static int body_water = 2132017343;

    public static int body_weight = 2132017344;

    public static int bone_mass = 2132017346;

    public static int bpm_device_desc = 2132017353;

    public static int bpm_taken_by = 2132017354;

    public static int calibration = 2132017358;

    public static int calibration_getting_data_msg = 2132017359;

    public static int camera_is_not_available_guide = 2132017367;

    public static int camera_permission = 2132017368;

    public static int camera_permission_denied_guide = 2132017369;

    public static int camera_permission_desc = 2132017370;

    public static int cancel = 2132017372;

    public static int cannot_connect_device = 2132017373;

    public static int cannot_pair_device = 2132017374;

    public static int choose_device_type = 2132017387;

    public static int close = 2132017395;

    public static int cloud_glucose = 2132017398;

    public static int connect_dexcom = 2132017431;

    public static int connected = 2132017435;

    public static int connecting_to_device = 2132017438;

    public static int connection_failed = 2132017439;

    public static int connection_timeout = 2132017442;

    public static int connection_to_device_failed = 2132017443;

    public static int continuous_measurement = 2132017455;

    public static int contour_one_high_glucose_waring = 2132017456;

    public static int contour_one_low_glucose_waring = 2132017457;

    public static int correction_anomaly = 2132017458;

    public static int could_not_connect_server = 2132017459;

    public static int custom_vital_signs = 2132017464;

    public static int danger = 2132017465;

    public static int dark_mode = 2132017466;

    public static int data_sync = 2132017472;

    public static int denied = 2132017489;

    public static int dev = 2132017494;

    public static int device_calibration = 2132017496;

    public static int device_calibration_failed = 2132017497;

    public static int device_calibration_success = 2132017498;

    public static int device_offline = 2132017504;

    public static int device_online = 2132017505;

    public static int device_pairing_required = 2132017506;

    public static int device_preview = 2132017507;

    public static int device_timeout = 2132017511;

    public static int devices_near_by = 2132017513;

    public static int diagnostic = 2132017518;

    public static int diastolic = 2132017523;

    public static int digital_weight_scale = 2132017526;

    public static int disabled = 2132017527;

    public static int disabled_device = 2132017528;

    public static int dismiss = 2132017531;

    public static int do_not_show_this_screen_again = 2132017564;

    public static int done = 2132017572;

    public static int obvero_logo = 2132017585;

    public static int duration_00_00_00 = 2132017587;

    public static int duration_with_params = 2132017590;

    public static int ecg = 2132017594;

    public static int eeporm_abnormal = 2132017600;

    public static int error = 2132017613;

    public static int fat_level = 2132017640;

    public static int female = 2132017644;

    public static int finger_not_detected = 2132017648;

    public static int finish = 2132017656;

    public static int finished = 2132017661;

    public static int first = 2132017664;

    public static int force = 2132017670;

    public static int force_foreground_mode = 2132017672;

    public static int foreground_measure_off = 2132017675;

    public static int foreground_measure_on = 2132017676;

    public static int foreground_service = 2132017678;

    public static int fourth = 2132017684;

    public static int friday = 2132017685;

    public static int go_home_after_measure_alert = 2132017698;

    public static int go_settings = 2132017699;

    public static int gps_disabled_guide = 2132017707;

    public static int gps_permission_denied_guide = 2132017708;

    public static int grant_permission = 2132017709;

    public static int health_care_device = 2132017713;

    public static int heart_beat_small = 2132017722;

    public static int heart_rate = 2132017723;

    public static int heart_rate_test_failed = 2132017724;

    public static int holter = 2132017742;

    public static int hwid_placeholder = 2132017751;

    public static int inflating_time_too_long = 2132017757;

    public static int input_meta_measure_alert = 2132017759;

    public static int internal_server_error = 2132017760;

    public static int internet_connection_required = 2132017761;

    public static int internet_optimization = 2132017762;

    public static int internet_optimization_desc = 2132017763;

    public static int internet_optimization_off_guide = 2132017764;

    public static int invalid_data_received = 2132017768;

    public static int invalid_password = 2132017774;

    public static int invalid_username = 2132017778;

    public static int last = 2132017787;

    public static int lean_body_mass = 2132017793;

    public static int left_hand = 2132017794;

    public static int light_mode = 2132017795;

    public static int local_time_wrong_msg = 2132017807;

    public static int location_permission = 2132017808;

    public static int location_permission_desc = 2132017809;

    public static int location_permission_required_desc = 2132017810;

    public static int login_failed = 2132017816;

    public static int login_with_otp = 2132017819;

    public static int male = 2132017844;

    public static int manual_input_data = 2132017847;

    public static int meal_item_2_hours_postprandial = 2132017873;

    public static int meal_item_after_breakfast = 2132017874;

    public static int meal_item_after_dinner = 2132017875;

    public static int meal_item_after_lunch = 2132017876;

    public static int meal_item_after_meal = 2132017877;

    public static int meal_item_before_bedtime = 2132017878;

    public static int meal_item_before_breakfast = 2132017879;

    public static int meal_item_before_dinner = 2132017880;

    public static int meal_item_before_lunch = 2132017881;

    public static int meal_item_before_meal = 2132017882;

    public static int meal_item_fasting = 2132017883;

    public static int meal_item_not_fasting = 2132017884;

    public static int meal_item_random = 2132017885;

    public static int measure_all = 2132017887;

    public static int measure_as_a_guest = 2132017888;

    public static int measure_cancelled = 2132017889;

    public static int measure_dash_text = 2132017890;

    public static int measure_patient_screen = 2132017894;

    public static int measuring = 2132017902;

    public static int measuring_heart_rate = 2132017903;

    public static int mmhg = 2132017908;

    public static int monday = 2132017910;

    public static int muscle_mass = 2132017982;

    public static int next = 2132018002;

    public static int nfc_disabled_guide = 2132018003;

    public static int nfc_enable_desc = 2132018004;

    public static int nfc_is_not_available_guide = 2132018005;

    public static int nfc_permission = 2132018006;

    public static int nfc_permission_denied_guide = 2132018007;

    public static int nfc_permission_desc = 2132018008;

    public static int no_device_found = 2132018016;

    public static int no_device_saved = 2132018018;

    public static int no_history_found = 2132018021;

    public static int no_internet = 2132018022;

    public static int no_name = 2132018025;

    public static int no_permission_account_error = 2132018027;

    public static int no_signal_detected = 2132018029;

    public static int noise_interference = 2132018031;

    public static int not_measuring_device = 2132018034;

    public static int not_supported_ble_device = 2132018035;

    public static int not_wearing_device = 2132018036;

    public static int ok = 2132018044;

    public static int okay_i_understand = 2132018045;

    public static int old_data_detected = 2132018046;

    public static int onboarding_request_save_contact = 2132018051;

    public static int open_dexcom = 2132018055;

    public static int opt_hint = 2132018059;

    public static int over_hi = 2132018067;

    public static int oxygen_saturation = 2132018068;

    public static int password_generator = 2132018071;

    public static int peak_flow = 2132018083;

    public static int peak_flow_fef2575 = 2132018084;

    public static int peak_flow_fet = 2132018085;

    public static int peak_flow_fev1 = 2132018086;

    public static int peak_flow_fev1byfvc = 2132018087;

    public static int peak_flow_fev6 = 2132018088;

    public static int peak_flow_fvc = 2132018089;

    public static int peak_flow_pef = 2132018090;

    public static int peak_flow_vs = 2132018091;

    public static int pedometer = 2132018092;

    public static int physical_glucose = 2132018098;

    public static int pi_value = 2132018099;

    public static int please_grant_all_permissions = 2132018108;

    public static int post_notification_permission = 2132018113;

    public static int post_notification_permission_denied_guide = 2132018114;

    public static int post_notification_permission_desc = 2132018115;

    public static int post_notification_permission_required_desc = 2132018116;

    public static int power_low = 2132018117;

    public static int ppg = 2132018118;

    public static int prefer_not_to_say = 2132018122;

    public static int probe_unplugged = 2132018123;

    public static int processing_measure_records = 2132018124;

    public static int prompt_password = 2132018126;

    public static int prompt_username = 2132018127;

    public static int protein = 2132018128;

    public static int quit_measure_confirm = 2132018129;

    public static int range_value_validate = 2132018132;

    public static int re_password_not_correct = 2132018135;

    public static int realtime_measure = 2132018139;

    public static int register_device_failed = 2132018142;

    public static int request_failed = 2132018173;

    public static int required_bluetooth_desc = 2132018176;

    public static int required_permissions = 2132018177;

    public static int respiratory_rate = 2132018182;

    public static int restart = 2132018183;

    public static int result_abnormal = 2132018184;

    public static int retry = 2132018187;

    public static int right_hand = 2132018190;

    public static int saturday = 2132018192;

    public static int save = 2132018193;

    public static int scale_step_off_exception = 2132018196;

    public static int scan_bluetooth_devices_error = 2132018198;

    public static int scanning = 2132018200;

    public static int second = 2132018212;

    public static int see_more_device = 2132018213;

    public static int server_error_400 = 2132018226;

    public static int server_error_401 = 2132018227;

    public static int server_error_403 = 2132018228;

    public static int server_error_404 = 2132018229;

    public static int set_password_by_otp = 2132018236;

    public static int setting_supdate_heightSpecialCharacters_info = 2132018242;

    public static int settings = 2132018243;

    public static int settings_update_empty_info = 2132018246;

    public static int skin_color = 2132018272;

    public static int skin_color_black = 2132018273;

    public static int skin_color_dark_brown = 2132018274;

    public static int skin_color_fair_white = 2132018275;

    public static int skin_color_light_brown = 2132018276;

    public static int skin_color_medium_brown = 2132018277;

    public static int skin_color_pale_white = 2132018278;

    public static int skip = 2132018279;

    public static int smart_device = 2132018284;

    public static int smart_scale = 2132018285;

    public static int smart_watch = 2132018286;

    public static int spirometer = 2132018288;

    public static int spo2_device_desc = 2132018296;

    public static int standard_weight = 2132018299;

    public static int start = 2132018300;

    public static int step = 2132018305;

    public static int stop = 2132018310;

    public static int stopping = 2132018315;

    public static int subcutaneous_fat = 2132018320;

    public static int submit = 2132018321;

    public static int successful = 2132018326;

    public static int sunday = 2132018329;

    public static int switch_clinic_success = 2132018333;

    public static int system_default = 2132018343;

    public static int systolic = 2132018344;

    public static int temperature = 2132018348;

    public static int thank_you_for_choosing_obvero = 2132018356;

    public static int thermo_device_desc = 2132018357;

    public static int third = 2132018358;

    public static int thursday = 2132018359;

    public static int time_since_last_meal = 2132018363;

    public static int title_activity_login = 2132018367;

    public static int title_device_management = 2132018370;

    public static int tuesday = 2132018378;

    public static int turn_on = 2132018379;

    public static int unauthorized_error = 2132018381;

    public static int under_lo = 2132018382;

    public static int unexpected_error = 2132018383;

    public static int unexpected_error_with_retry = 2132018385;

    public static int unknown_operation = 2132018398;

    public static int update = 2132018400;

    public static int update_information = 2132018404;

    public static int updated_at = 2132018415;

    public static int user_height_required_desc = 2132018427;

    public static int visceral_fat = 2132018438;

    public static int waiting_for_readings = 2132018443;

    public static int warning = 2132018444;

    public static int wear_position = 2132018446;

    public static int wednesday = 2132018447;

    public static int welcome_to_obvero = 2132018453;

    public static int write_contact_permission_required_desc = 2132018459;

    public static int zoom = 2132018463;
  }

  public static final class style {
    private style() {}

    public static int AppTheme_Button_Primary = 2132082709;

    public static int AppTheme_Button_Secondary = 2132082714;

    public static int AppTheme_Button_Warning = 2132082715;

    public static int BaseButtonText = 2132083012;

    public static int BaseLightItalicTextStyle = 2132083013;

    public static int BaseLightTextStyle = 2132083014;

    public static int BaseTextBoldStyle = 2132083015;

    public static int BaseTextItalicStyle = 2132083016;

    public static int BaseTextStyle = 2132083019;

    public static int BoldTextStyle = 2132083021;

    public static int ECGChartTitle = 2132083032;

    public static int LoadingLoginDialog = 2132083040;

    public static int PauseDialogAnimation = 2132083066;

    public static int SimpleAlertDialog = 2132083162;

    public static int SimpleAlertDialog_Message = 2132083164;

    public static int SimpleAlertDialog_Message_Sub = 2132083165;

    public static int SimpleAlertDialog_Message_Sub2 = 2132083166;

    public static int SimpleAlertDialog_NegativeButton = 2132083167;

    public static int SimpleAlertDialog_NegativeButton2 = 2132083168;

    public static int SimpleAlertDialog_PositiveButton = 2132083169;

    public static int SimpleAlertDialog_PositiveButton2 = 2132083170;

    public static int SimpleAlertDialog_Title = 2132083171;
  }
}
