/*
 * Maps each string resource name to the int ID that Android's resource lookups take, such as
 * Context.getString(int) or TextView.setText(int). The class holds no mutable state and runs no
 * code: each member is a static final int with a literal value, so the compiler copies the number
 * into every class that names it. Every value shares the high half 0x7f11, and the low 16 bits
 * count up from 0x0000 in the character-code order of the names. A caller gets text by passing one
 * of these IDs to a Resources-backed API; the text itself is not held in this class.
 */
package com.jaltavel;

/**
 * Final, with only a private constructor, so it cannot be subclassed or instantiated from outside;
 * it serves only as a namespace, and callers reach each constant as R$string.name. With no
 * instance ever made, there is no per-object state to keep consistent.
 */
public final class R$string {
  /**
   * Under the Android resource ID layout, 0x7f110000 splits into package byte 0x7f, type byte 0x11
   * and entry index 0x0000, so this name is entry zero. The 0x7f top byte also keeps every value
   * here positive as a signed 32-bit int: 0x7f110000 is 2131820544 in decimal, the form logs and
   * debuggers usually print.
   */
  public static final int a_powerful_notepad = 0x7f110000;

  /**
   * Sits after a_powerful_notepad because names are ordered by character code. The underscore
   * (0x5F) is below the letter b (0x62), so "a_" sorts before "ab", and this name gets entry index
   * 0x0001.
   */
  public static final int abc_action_bar_home_description = 0x7f110001;

  public static final int abc_action_bar_up_description = 0x7f110002;

  public static final int abc_action_menu_overflow_description = 0x7f110003;

  public static final int abc_action_mode_done = 0x7f110004;

  public static final int abc_activity_chooser_view_see_all = 0x7f110005;

  public static final int abc_activitychooserview_choose_application = 0x7f110006;

  public static final int abc_capital_off = 0x7f110007;

  public static final int abc_capital_on = 0x7f110008;

  /**
   * The abc_menu_*_shortcut_label names form one run from index 0x0009 to 0x0011, because the sort
   * groups names with a shared prefix.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110009;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000b;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000c;

  public static final int abc_menu_function_shortcut_label = 0x7f11000d;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000e;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000f;

  public static final int abc_menu_space_shortcut_label = 0x7f110010;

  public static final int abc_menu_sym_shortcut_label = 0x7f110011;

  public static final int abc_prepend_shortcut_label = 0x7f110012;

  public static final int abc_search_hint = 0x7f110013;

  public static final int abc_searchview_description_clear = 0x7f110014;

  public static final int abc_searchview_description_query = 0x7f110015;

  public static final int abc_searchview_description_search = 0x7f110016;

  public static final int abc_searchview_description_submit = 0x7f110017;

  public static final int abc_searchview_description_voice = 0x7f110018;

  public static final int abc_shareactionprovider_share_with = 0x7f110019;

  public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;

  public static final int abc_toolbar_collapse_description = 0x7f11001b;

  /**
   * Follows the whole abc_ run at index 0x001c, which is 28. This shows the rule every value
   * keeps: the low half is the name's zero-based position in the list, and 28 names come before
   * this one.
   */
  public static final int about = 0x7f11001c;

  public static final int action_settings = 0x7f11001d;

  public static final int add = 0x7f11001e;

  public static final int add_category = 0x7f11001f;

  public static final int add_folder = 0x7f110020;

  public static final int add_item = 0x7f110021;

  public static final int add_remind = 0x7f110022;

  public static final int add_success = 0x7f110023;

  public static final int add_tag = 0x7f110024;

  public static final int add_to_desktop = 0x7f110025;

  public static final int add_to_home = 0x7f110026;

  public static final int add_to_home_screen = 0x7f110027;

  public static final int add_to_tidynotes = 0x7f110028;

  public static final int add_your_notes_to_home = 0x7f110029;

  public static final int all_images = 0x7f11002a;

  public static final int all_notes = 0x7f11002b;

  public static final int alright = 0x7f11002c;

  public static final int androidx_startup = 0x7f11002d;

  public static final int answer = 0x7f11002e;

  public static final int app_name = 0x7f11002f;

  /**
   * app_name_test takes 0x0030, right after app_name at 0x002f, because a name that is a prefix of
   * another sorts first.
   */
  public static final int app_name_test = 0x7f110030;

  public static final int app_searchbar_backward = 0x7f110031;

  public static final int app_searchbar_find = 0x7f110032;

  public static final int app_searchbar_forward = 0x7f110033;

  public static final int app_toolsbar_back = 0x7f110034;

  public static final int app_toolsbar_color = 0x7f110035;

  public static final int app_toolsbar_draw = 0x7f110036;

  public static final int app_toolsbar_eraser = 0x7f110037;

  public static final int app_toolsbar_eraser_check = 0x7f110038;

  public static final int app_toolsbar_pen = 0x7f110039;

  public static final int app_toolsbar_pen_check = 0x7f11003a;

  public static final int appbar_scrolling_view_behavior = 0x7f11003b;

  public static final int apply_to_all_category = 0x7f11003c;

  public static final int apply_to_current_category = 0x7f11003d;

  public static final int are_image_insert_hint = 0x7f11003e;

  public static final int are_link_insert_hint = 0x7f11003f;

  public static final int are_link_title = 0x7f110040;

  public static final int auto_backup = 0x7f110041;

  public static final int bacground_image = 0x7f110042;

  public static final int backup = 0x7f110043;

  public static final int backup_and_send = 0x7f110044;

  public static final int backup_btn1 = 0x7f110045;

  public static final int backup_btn2 = 0x7f110046;

  public static final int backup_btn3 = 0x7f110047;

  public static final int backup_fail = 0x7f110048;

  public static final int backup_files = 0x7f110049;

  public static final int backup_immediately = 0x7f11004a;

  public static final int backup_ing = 0x7f11004b;

  public static final int backup_note = 0x7f11004c;

  public static final int backup_success = 0x7f11004d;

  public static final int backup_time = 0x7f11004e;

  public static final int backup_tips = 0x7f11004f;

  /**
   * bottom_sheet_behavior (0x0050) comes before bottomsheet_action_expand_halfway (0x0051). At the
   * seventh character, '_' (0x5F) sorts below 's' (0x73).
   */
  public static final int bottom_sheet_behavior = 0x7f110050;

  public static final int bottomsheet_action_expand_halfway = 0x7f110051;

  public static final int btn_attach_video = 0x7f110052;

  public static final int calendar = 0x7f110053;

  public static final int camera = 0x7f110054;

  public static final int cancel = 0x7f110055;

  public static final int cancel_collection = 0x7f110056;

  public static final int cancel_lock = 0x7f110057;

  public static final int category = 0x7f110058;

  public static final int category_exist = 0x7f110059;

  public static final int category_not_exist = 0x7f11005a;

  /**
   * char_count at 0x005b precedes character at 0x005c, again because '_' (0x5F) is below 'a'
   * (0x61).
   */
  public static final int char_count = 0x7f11005b;

  public static final int character = 0x7f11005c;

  public static final int character_counter_content_description = 0x7f11005d;

  public static final int character_counter_overflowed_content_description = 0x7f11005e;

  public static final int character_counter_pattern = 0x7f11005f;

  public static final int chip_text = 0x7f110060;

  public static final int choose = 0x7f110061;

  public static final int choose_background_color = 0x7f110062;

  public static final int choose_color = 0x7f110063;

  public static final int choose_font_color = 0x7f110064;

  public static final int classic = 0x7f110065;

  public static final int clear_all_task = 0x7f110066;

  public static final int clear_text_end_icon_content_description = 0x7f110067;

  public static final int click_changed_background = 0x7f110068;

  public static final int close = 0x7f110069;

  public static final int cloud_backup = 0x7f11006a;

  public static final int collection = 0x7f11006b;

  public static final int color = 0x7f11006c;

  public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f11006d;

  public static final int common = 0x7f11006e;

  /**
   * The common_google_play_services_* names hold one contiguous run of IDs, 0x006f through 0x007d,
   * with common_open_on_phone right after at 0x007e.
   */
  public static final int common_google_play_services_enable_button = 0x7f11006f;

  public static final int common_google_play_services_enable_text = 0x7f110070;

  public static final int common_google_play_services_enable_title = 0x7f110071;

  public static final int common_google_play_services_install_button = 0x7f110072;

  public static final int common_google_play_services_install_text = 0x7f110073;

  public static final int common_google_play_services_install_title = 0x7f110074;

  public static final int common_google_play_services_notification_channel_name = 0x7f110075;

  public static final int common_google_play_services_notification_ticker = 0x7f110076;

  public static final int common_google_play_services_unknown_issue = 0x7f110077;

  public static final int common_google_play_services_unsupported_text = 0x7f110078;

  public static final int common_google_play_services_update_button = 0x7f110079;

  public static final int common_google_play_services_update_text = 0x7f11007a;

  public static final int common_google_play_services_update_title = 0x7f11007b;

  public static final int common_google_play_services_updating_text = 0x7f11007c;

  public static final int common_google_play_services_wear_update_text = 0x7f11007d;

  public static final int common_open_on_phone = 0x7f11007e;

  public static final int common_signin_button_text = 0x7f11007f;

  public static final int common_signin_button_text_long = 0x7f110080;

  public static final int compact_view = 0x7f110081;

  public static final int confirm = 0x7f110082;

  public static final int confirm_delete = 0x7f110083;

  public static final int confirm_delete_all = 0x7f110084;

  public static final int confirm_delete_backup = 0x7f110085;

  public static final int confirm_delete_category = 0x7f110086;

  public static final int confirm_delete_imm = 0x7f110087;

  public static final int confirm_delete_tag = 0x7f110088;

  public static final int confirm_exit = 0x7f110089;

  public static final int content1 = 0x7f11008a;

  public static final int content2 = 0x7f11008b;

  public static final int content3 = 0x7f11008c;

  /**
   * content3_1 falls between content3 (0x008c) and content4 (0x008e). content3 is its prefix, so
   * it comes first, and at the eighth character '3' (0x33) sorts below '4' (0x34).
   */
  public static final int content3_1 = 0x7f11008d;

  public static final int content4 = 0x7f11008e;

  public static final int content5 = 0x7f11008f;

  public static final int content6 = 0x7f110090;

  public static final int course_1 = 0x7f110091;

  public static final int course_2 = 0x7f110092;

  public static final int course_3 = 0x7f110093;

  public static final int create_first_note = 0x7f110094;

  public static final int create_first_note_tip = 0x7f110095;

  public static final int create_time = 0x7f110096;

  public static final int creation_time = 0x7f110097;

  public static final int custom = 0x7f110098;

  public static final int custom_your_background = 0x7f110099;

  public static final int cv_app_name = 0x7f11009a;

  public static final int dark_mode = 0x7f11009b;

  public static final int data_sync_to_google_cloud = 0x7f11009c;

  public static final int date_format = 0x7f11009d;

  /**
   * The trailing underscore keeps the identifier legal, since default is a reserved word in Java.
   * Being a prefix of default_category_1, it sorts first and takes 0x009e, which is 158.
   */
  public static final int default_ = 0x7f11009e;

  public static final int default_category_1 = 0x7f11009f;

  public static final int default_category_2 = 0x7f1100a0;

  public static final int default_category_3 = 0x7f1100a1;

  public static final int default_filedownloader_notification_content = 0x7f1100a2;

  public static final int default_filedownloader_notification_title = 0x7f1100a3;

  public static final int default_note_content1 = 0x7f1100a4;

  public static final int default_note_content2 = 0x7f1100a5;

  public static final int default_note_content3 = 0x7f1100a6;

  public static final int default_note_name1 = 0x7f1100a7;

  public static final int default_note_name2 = 0x7f1100a8;

  public static final int default_note_name3 = 0x7f1100a9;

  public static final int default_ringtone = 0x7f1100aa;

  public static final int default_view = 0x7f1100ab;

  public static final int default_web_client_id = 0x7f1100ac;

  public static final int define_roundedimageview = 0x7f1100ad;

  /**
   * delete (0x00ae) is followed by delete1 (0x00af) and then delete_all (0x00b0), because the
   * digit '1' (0x31) sorts below the underscore (0x5F).
   */
  public static final int delete = 0x7f1100ae;

  public static final int delete1 = 0x7f1100af;

  public static final int delete_all = 0x7f1100b0;

  public static final int discard = 0x7f1100b1;

  public static final int dismiss_lock = 0x7f1100b2;

  public static final int display_locked_notes = 0x7f1100b3;

  public static final int doodle_app_name = 0x7f1100b4;

  public static final int doodle_bottom = 0x7f1100b5;

  public static final int doodle_cancel = 0x7f1100b6;

  public static final int doodle_cant_undo_after_clearing = 0x7f1100b7;

  public static final int doodle_clear_screen = 0x7f1100b8;

  public static final int doodle_edit = 0x7f1100b9;

  public static final int doodle_edit_mode = 0x7f1100ba;

  public static final int doodle_enter = 0x7f1100bb;

  public static final int doodle_remove = 0x7f1100bc;

  public static final int doodle_save = 0x7f1100bd;

  public static final int doodle_saving_picture = 0x7f1100be;

  public static final int doodle_select_image = 0x7f1100bf;

  public static final int doodle_top = 0x7f1100c0;

  public static final int download = 0x7f1100c1;

  public static final int download_and_view_the_attach = 0x7f1100c2;

  public static final int download_err = 0x7f1100c3;

  public static final int drag_change_order = 0x7f1100c4;

  public static final int draw_image = 0x7f1100c5;

  public static final int draw_image_again = 0x7f1100c6;

  public static final int dummy_content = 0x7f1100c7;

  /**
   * A call such as getString(R$string.edit) compiles to getString(0x7f1100c8), decimal 2131820744.
   * The number itself is copied into the caller's class file, not a link to this field. Code built
   * against one copy of this class keeps those numbers until it is recompiled, even if the values
   * here change.
   */
  public static final int edit = 0x7f1100c8;

  public static final int email = 0x7f1100c9;

  public static final int email_backup = 0x7f1100ca;

  public static final int email_backup_all_note = 0x7f1100cb;

  public static final int enter = 0x7f1100cc;

  public static final int enter_page_number = 0x7f1100cd;

  public static final int error_icon_content_description = 0x7f1100ce;

  /**
   * The exo_ names take the contiguous range 0x00cf to 0x00ee. Within it, exo_controls_* precedes
   * exo_download_*, which precedes exo_track_*, because 'c' < 'd' < 't'.
   */
  public static final int exo_controls_fastforward_description = 0x7f1100cf;

  public static final int exo_controls_fullscreen_description = 0x7f1100d0;

  public static final int exo_controls_next_description = 0x7f1100d1;

  public static final int exo_controls_pause_description = 0x7f1100d2;

  public static final int exo_controls_play_description = 0x7f1100d3;

  public static final int exo_controls_previous_description = 0x7f1100d4;

  public static final int exo_controls_repeat_all_description = 0x7f1100d5;

  public static final int exo_controls_repeat_off_description = 0x7f1100d6;

  public static final int exo_controls_repeat_one_description = 0x7f1100d7;

  public static final int exo_controls_rewind_description = 0x7f1100d8;

  public static final int exo_controls_shuffle_description = 0x7f1100d9;

  public static final int exo_controls_stop_description = 0x7f1100da;

  public static final int exo_download_completed = 0x7f1100db;

  public static final int exo_download_description = 0x7f1100dc;

  public static final int exo_download_downloading = 0x7f1100dd;

  public static final int exo_download_failed = 0x7f1100de;

  public static final int exo_download_notification_channel_name = 0x7f1100df;

  public static final int exo_download_removing = 0x7f1100e0;

  public static final int exo_item_list = 0x7f1100e1;

  public static final int exo_track_bitrate = 0x7f1100e2;

  public static final int exo_track_mono = 0x7f1100e3;

  public static final int exo_track_resolution = 0x7f1100e4;

  public static final int exo_track_selection_auto = 0x7f1100e5;

  public static final int exo_track_selection_none = 0x7f1100e6;

  public static final int exo_track_selection_title_audio = 0x7f1100e7;

  public static final int exo_track_selection_title_text = 0x7f1100e8;

  public static final int exo_track_selection_title_video = 0x7f1100e9;

  public static final int exo_track_stereo = 0x7f1100ea;

  public static final int exo_track_surround = 0x7f1100eb;

  /**
   * exo_track_surround_5_point_1 (0x00ec) and exo_track_surround_7_point_1 (0x00ed) follow
   * exo_track_surround (0x00eb): the shorter prefix comes first, then '5' before '7'.
   */
  public static final int exo_track_surround_5_point_1 = 0x7f1100ec;

  public static final int exo_track_surround_7_point_1 = 0x7f1100ed;

  public static final int exo_track_unknown = 0x7f1100ee;

  public static final int exposed_dropdown_menu_content_description = 0x7f1100ef;

  public static final int fab_transformation_scrim_behavior = 0x7f1100f0;

  public static final int fab_transformation_sheet_behavior = 0x7f1100f1;

  public static final int face = 0x7f1100f2;

  public static final int favor = 0x7f1100f3;

  public static final int feedback = 0x7f1100f4;

  public static final int feedback_no_text = 0x7f1100f5;

  public static final int feedback_title = 0x7f1100f6;

  public static final int file_message_empty_directory = 0x7f1100f7;

  public static final int file_name = 0x7f1100f8;

  public static final int file_size = 0x7f1100f9;

  public static final int file_toolsbar_create_folder = 0x7f1100fa;

  public static final int finish = 0x7f1100fb;

  public static final int font = 0x7f1100fc;

  public static final int font_color = 0x7f1100fd;

  public static final int font_size = 0x7f1100fe;

  public static final int fri = 0x7f1100ff;

  public static final int gallery = 0x7f110100;

  public static final int gallery_success = 0x7f110101;

  public static final int garbage = 0x7f110102;

  public static final int gcm_defaultSenderId = 0x7f110103;

  /**
   * go_to_page (0x0104) sorts ahead of google_api_key (0x0105) because, at the third character,
   * '_' (0x5F) is below 'o' (0x6F).
   */
  public static final int go_to_page = 0x7f110104;

  public static final int google_api_key = 0x7f110105;

  public static final int google_app_id = 0x7f110106;

  public static final int google_cloud = 0x7f110107;

  public static final int google_crash_reporting_api_key = 0x7f110108;

  public static final int google_storage_bucket = 0x7f110109;

  public static final int got_it = 0x7f11010a;

  public static final int gradient = 0x7f11010b;

  public static final int grid = 0x7f11010c;

  public static final int grid_view = 0x7f11010d;

  public static final int guider_1 = 0x7f11010e;

  /**
   * guider_1_1 lands between guider_1 and guider_2, at 0x010f. Each guider_N is followed by its
   * own suffixed name before the next number starts.
   */
  public static final int guider_1_1 = 0x7f11010f;

  public static final int guider_2 = 0x7f110110;

  public static final int guider_2_2 = 0x7f110111;

  public static final int guider_3 = 0x7f110112;

  public static final int guider_3_3 = 0x7f110113;

  public static final int guider_4 = 0x7f110114;

  public static final int guider_4_4 = 0x7f110115;

  public static final int has_cancel_favor = 0x7f110116;

  public static final int has_cancel_lock = 0x7f110117;

  public static final int has_delete = 0x7f110118;

  public static final int has_favor = 0x7f110119;

  public static final int has_lock = 0x7f11011a;

  public static final int has_recover = 0x7f11011b;

  public static final int has_saved = 0x7f11011c;

  public static final int has_select = 0x7f11011d;

  public static final int hello_world = 0x7f11011e;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11011f;

  public static final int hint1 = 0x7f110120;

  public static final int hint2 = 0x7f110121;

  public static final int hint3 = 0x7f110122;

  public static final int hint4 = 0x7f110123;

  public static final int hint5 = 0x7f110124;

  public static final int hint6 = 0x7f110125;

  public static final int hot = 0x7f110126;

  public static final int how_add_widget = 0x7f110127;

  public static final int how_to_backup = 0x7f110128;

  public static final int how_to_restore = 0x7f110129;

  public static final int icon_content_description = 0x7f11012a;

  public static final int image_libary = 0x7f11012b;

  public static final int image_show = 0x7f11012c;

  public static final int import_excel = 0x7f11012d;

  public static final int import_image = 0x7f11012e;

  public static final int import_pdf = 0x7f11012f;

  public static final int import_ppt = 0x7f110130;

  public static final int import_record = 0x7f110131;

  public static final int import_word = 0x7f110132;

  public static final int information = 0x7f110133;

  public static final int input_category = 0x7f110134;

  public static final int input_content = 0x7f110135;

  public static final int input_digit_num_4 = 0x7f110136;

  public static final int input_digit_num_again = 0x7f110137;

  public static final int input_email = 0x7f110138;

  public static final int input_feedback = 0x7f110139;

  public static final int input_new_category_here = 0x7f11013a;

  public static final int input_new_tag_here = 0x7f11013b;

  public static final int input_not_same = 0x7f11013c;

  public static final int input_tag_name = 0x7f11013d;

  public static final int input_title = 0x7f11013e;

  public static final int invalidate = 0x7f11013f;

  public static final int item_view_role_description = 0x7f110140;

  public static final int language = 0x7f110141;

  public static final int large_size = 0x7f110142;

  public static final int last_modified = 0x7f110143;

  public static final int last_use = 0x7f110144;

  public static final int lastest_4 = 0x7f110145;

  public static final int library_roundedimageview_author = 0x7f110146;

  /**
   * library_roundedimageview_authorWebsite follows library_roundedimageview_author as its
   * extension. An uppercase letter inside a name only matters when it is compared against another
   * name at the same position.
   */
  public static final int library_roundedimageview_authorWebsite = 0x7f110147;

  public static final int library_roundedimageview_isOpenSource = 0x7f110148;

  public static final int library_roundedimageview_libraryDescription = 0x7f110149;

  public static final int library_roundedimageview_libraryName = 0x7f11014a;

  public static final int library_roundedimageview_libraryVersion = 0x7f11014b;

  public static final int library_roundedimageview_libraryWebsite = 0x7f11014c;

  public static final int library_roundedimageview_licenseId = 0x7f11014d;

  public static final int library_roundedimageview_repositoryLink = 0x7f11014e;

  public static final int list_view = 0x7f11014f;

  public static final int loading_so = 0x7f110150;

  public static final int local_backup = 0x7f110151;

  public static final int local_backup_note = 0x7f110152;

  public static final int lock = 0x7f110153;

  public static final int lock_category_tips = 0x7f110154;

  public static final int locked_folder_not_add_desk = 0x7f110155;

  public static final int locked_note_not_add_desk = 0x7f110156;

  public static final int login_to_restore = 0x7f110157;

  public static final int long_press_high = 0x7f110158;

  /**
   * The m3_ names start at 0x0159 and come before the material_ names, which start at 0x0172,
   * because the digit '3' (0x33) sorts below the letter 'a' (0x61).
   */
  public static final int m3_ref_typeface_brand_display_regular = 0x7f110159;

  public static final int m3_ref_typeface_brand_medium = 0x7f11015a;

  public static final int m3_ref_typeface_brand_regular = 0x7f11015b;

  public static final int m3_ref_typeface_plain_medium = 0x7f11015c;

  public static final int m3_ref_typeface_plain_regular = 0x7f11015d;

  public static final int m3_sys_motion_easing_accelerated = 0x7f11015e;

  public static final int m3_sys_motion_easing_decelerated = 0x7f11015f;

  public static final int m3_sys_motion_easing_emphasized = 0x7f110160;

  public static final int m3_sys_motion_easing_linear = 0x7f110161;

  public static final int m3_sys_motion_easing_standard = 0x7f110162;

  public static final int m3_sys_typescale_body_large_font = 0x7f110163;

  public static final int m3_sys_typescale_body_medium_font = 0x7f110164;

  public static final int m3_sys_typescale_body_small_font = 0x7f110165;

  public static final int m3_sys_typescale_display_large_font = 0x7f110166;

  public static final int m3_sys_typescale_display_medium_font = 0x7f110167;

  public static final int m3_sys_typescale_display_small_font = 0x7f110168;

  public static final int m3_sys_typescale_headline_large_font = 0x7f110169;

  public static final int m3_sys_typescale_headline_medium_font = 0x7f11016a;

  public static final int m3_sys_typescale_headline_small_font = 0x7f11016b;

  public static final int m3_sys_typescale_label_large_font = 0x7f11016c;

  public static final int m3_sys_typescale_label_medium_font = 0x7f11016d;

  public static final int m3_sys_typescale_label_small_font = 0x7f11016e;

  public static final int m3_sys_typescale_title_large_font = 0x7f11016f;

  public static final int m3_sys_typescale_title_medium_font = 0x7f110170;

  public static final int m3_sys_typescale_title_small_font = 0x7f110171;

  /**
   * Begins the material_ run at index 0x0172, which is 370, exactly the count of names sorted
   * before it.
   */
  public static final int material_clock_display_divider = 0x7f110172;

  public static final int material_clock_toggle_content_description = 0x7f110173;

  public static final int material_hour_selection = 0x7f110174;

  public static final int material_hour_suffix = 0x7f110175;

  public static final int material_minute_selection = 0x7f110176;

  public static final int material_minute_suffix = 0x7f110177;

  public static final int material_motion_easing_accelerated = 0x7f110178;

  public static final int material_motion_easing_decelerated = 0x7f110179;

  public static final int material_motion_easing_emphasized = 0x7f11017a;

  public static final int material_motion_easing_linear = 0x7f11017b;

  public static final int material_motion_easing_standard = 0x7f11017c;

  public static final int material_slider_range_end = 0x7f11017d;

  public static final int material_slider_range_start = 0x7f11017e;

  public static final int material_timepicker_am = 0x7f11017f;

  public static final int material_timepicker_clock_mode_description = 0x7f110180;

  public static final int material_timepicker_hour = 0x7f110181;

  public static final int material_timepicker_minute = 0x7f110182;

  public static final int material_timepicker_pm = 0x7f110183;

  public static final int material_timepicker_select_time = 0x7f110184;

  public static final int material_timepicker_text_input_mode_description = 0x7f110185;

  public static final int medium_size = 0x7f110186;

  public static final int modification_time = 0x7f110187;

  public static final int modified_time = 0x7f110188;

  public static final int mon = 0x7f110189;

  public static final int more = 0x7f11018a;

  public static final int more_apps = 0x7f11018b;

  public static final int more_color = 0x7f11018c;

  /**
   * mtrl_ names follow more_color (0x018c) because 'o' (0x6F) sorts below 't' (0x74) at the second
   * character. They occupy 0x018d through 0x01b0.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f11018d;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11018e;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11018f;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110190;

  public static final int mtrl_picker_a11y_next_month = 0x7f110191;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110192;

  public static final int mtrl_picker_announce_current_selection = 0x7f110193;

  public static final int mtrl_picker_cancel = 0x7f110194;

  public static final int mtrl_picker_confirm = 0x7f110195;

  public static final int mtrl_picker_date_header_selected = 0x7f110196;

  public static final int mtrl_picker_date_header_title = 0x7f110197;

  public static final int mtrl_picker_date_header_unselected = 0x7f110198;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110199;

  public static final int mtrl_picker_invalid_format = 0x7f11019a;

  public static final int mtrl_picker_invalid_format_example = 0x7f11019b;

  public static final int mtrl_picker_invalid_format_use = 0x7f11019c;

  public static final int mtrl_picker_invalid_range = 0x7f11019d;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f11019e;

  public static final int mtrl_picker_out_of_range = 0x7f11019f;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101a0;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101a1;

  public static final int mtrl_picker_range_header_selected = 0x7f1101a2;

  public static final int mtrl_picker_range_header_title = 0x7f1101a3;

  public static final int mtrl_picker_range_header_unselected = 0x7f1101a4;

  public static final int mtrl_picker_save = 0x7f1101a5;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1101a6;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1101a7;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1101a8;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1101a9;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1101aa;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1101ab;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1101ac;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101ad;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1101ae;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101af;

  public static final int mtrl_timepicker_confirm = 0x7f1101b0;

  public static final int new_category = 0x7f1101b1;

  /**
   * new_category_0 through new_category_4 take 0x01b2 to 0x01b6, right after new_category at
   * 0x01b1, in digit order.
   */
  public static final int new_category_0 = 0x7f1101b2;

  public static final int new_category_1 = 0x7f1101b3;

  public static final int new_category_2 = 0x7f1101b4;

  public static final int new_category_3 = 0x7f1101b5;

  public static final int new_category_4 = 0x7f1101b6;

  public static final int new_desc_1 = 0x7f1101b7;

  public static final int new_desc_2 = 0x7f1101b8;

  public static final int new_desc_3 = 0x7f1101b9;

  public static final int new_desc_4 = 0x7f1101ba;

  public static final int new_desc_5 = 0x7f1101bb;

  public static final int new_note = 0x7f1101bc;

  public static final int new_tag = 0x7f1101bd;

  /**
   * The uppercase R (0x52) sorts below the underscore (0x5F), so noResult takes 0x01be (446) and
   * no_backup follows at 0x01bf. The order is by character code, not case-folded alphabetical
   * order.
   */
  public static final int noResult = 0x7f1101be;

  public static final int no_backup = 0x7f1101bf;

  public static final int no_category_selected = 0x7f1101c0;

  public static final int no_create_tag = 0x7f1101c1;

  public static final int no_favor = 0x7f1101c2;

  public static final int no_local_backup = 0x7f1101c3;

  public static final int no_login = 0x7f1101c4;

  public static final int no_note_delete = 0x7f1101c5;

  public static final int no_note_for_backup = 0x7f1101c6;

  public static final int no_notes_today = 0x7f1101c7;

  public static final int no_permission = 0x7f1101c8;

  public static final int no_remind = 0x7f1101c9;

  public static final int no_repeat = 0x7f1101ca;

  public static final int no_search_note = 0x7f1101cb;

  public static final int no_select_notes = 0x7f1101cc;

  public static final int not_save_empty = 0x7f1101cd;

  public static final int note = 0x7f1101ce;

  public static final int now_can_view_pdf = 0x7f1101cf;

  public static final int offline_backup_all_note = 0x7f1101d0;

  public static final int ok = 0x7f1101d1;

  public static final int only_one_select = 0x7f1101d2;

  public static final int oper_fail = 0x7f1101d3;

  public static final int page_number_not_found = 0x7f1101d4;

  public static final int password = 0x7f1101d5;

  public static final int password_err = 0x7f1101d6;

  public static final int password_protect_question_0 = 0x7f1101d7;

  public static final int password_protect_question_1 = 0x7f1101d8;

  public static final int password_toggle_content_description = 0x7f1101d9;

  public static final int path_password_eye = 0x7f1101da;

  public static final int path_password_eye_mask_strike_through = 0x7f1101db;

  public static final int path_password_eye_mask_visible = 0x7f1101dc;

  public static final int path_password_strike_through = 0x7f1101dd;

  public static final int pause = 0x7f1101de;

  public static final int per_day = 0x7f1101df;

  public static final int per_monty = 0x7f1101e0;

  public static final int per_week = 0x7f1101e1;

  public static final int per_year = 0x7f1101e2;

  public static final int pg_slideshow = 0x7f1101e3;

  public static final int pg_slideshow_pagedown = 0x7f1101e4;

  public static final int pg_slideshow_pageup = 0x7f1101e5;

  public static final int pg_toolsbar_note = 0x7f1101e6;

  public static final int pin = 0x7f1101e7;

  public static final int plase_choose_pos = 0x7f1101e8;

  public static final int plase_save_note_first = 0x7f1101e9;

  public static final int please_enter_content = 0x7f1101ea;

  public static final int please_enter_page_number = 0x7f1101eb;

  public static final int please_enter_title = 0x7f1101ec;

  public static final int please_re_start_draw = 0x7f1101ed;

  public static final int please_select_widget_style = 0x7f1101ee;

  public static final int processing = 0x7f1101ef;

  public static final int project_id = 0x7f1101f0;

  public static final int protect_question = 0x7f1101f1;

  /**
   * rate (0x01f2) is followed by rate1 through rate5 (0x01f3 to 0x01f7), and only then by
   * rate_on_google_play (0x01f8), since digits sort below '_'.
   */
  public static final int rate = 0x7f1101f2;

  public static final int rate1 = 0x7f1101f3;

  public static final int rate2 = 0x7f1101f4;

  public static final int rate3 = 0x7f1101f5;

  public static final int rate4 = 0x7f1101f6;

  public static final int rate5 = 0x7f1101f7;

  public static final int rate_on_google_play = 0x7f1101f8;

  public static final int rate_sub_title = 0x7f1101f9;

  public static final int rate_title = 0x7f1101fa;

  public static final int rate_us = 0x7f1101fb;

  public static final int readonly_status = 0x7f1101fc;

  public static final int record = 0x7f1101fd;

  public static final int recover = 0x7f1101fe;

  public static final int recycle_empty = 0x7f1101ff;

  public static final int recycle_empty_tips = 0x7f110200;

  public static final int remind = 0x7f110201;

  public static final int remind_tips = 0x7f110202;

  public static final int remove = 0x7f110203;

  public static final int remove_image_tips = 0x7f110204;

  public static final int remove_lock = 0x7f110205;

  public static final int rename = 0x7f110206;

  public static final int rename_folder = 0x7f110207;

  public static final int rename_tag = 0x7f110208;

  public static final int repeat = 0x7f110209;

  public static final int restore_backup_file = 0x7f11020a;

  public static final int restore_fail = 0x7f11020b;

  public static final int restore_from_backup = 0x7f11020c;

  public static final int restore_from_local_backup = 0x7f11020d;

  public static final int restore_immediately = 0x7f11020e;

  public static final int restore_ing = 0x7f11020f;

  public static final int restore_success = 0x7f110210;

  /**
   * resultTip1 follows restore_success because, at the fourth character, 't' (0x74) sorts below
   * 'u' (0x75). The capital T inside the name never decides its position.
   */
  public static final int resultTip1 = 0x7f110211;

  public static final int resultTip2 = 0x7f110212;

  public static final int ringtone = 0x7f110213;

  public static final int sat = 0x7f110214;

  public static final int save = 0x7f110215;

  public static final int save_note_auto_backup = 0x7f110216;

  public static final int save_success = 0x7f110217;

  public static final int save_to = 0x7f110218;

  public static final int save_to_local = 0x7f110219;

  public static final int saving = 0x7f11021a;

  /**
   * Because these are constant expressions, they can serve as case labels in a switch. Each entry
   * index is distinct, so no two labels collide; search, for example, is 0x7f11021b and nothing
   * else here shares it.
   */
  public static final int search = 0x7f11021b;

  public static final int search_files = 0x7f11021c;

  public static final int search_menu_title = 0x7f11021d;

  public static final int search_note = 0x7f11021e;

  public static final int select = 0x7f11021f;

  public static final int select_all = 0x7f110220;

  public static final int select_at_least_1 = 0x7f110221;

  public static final int select_note = 0x7f110222;

  public static final int select_photo = 0x7f110223;

  public static final int select_view = 0x7f110224;

  public static final int select_widget = 0x7f110225;

  public static final int send = 0x7f110226;

  public static final int send_backup = 0x7f110227;

  public static final int send_backup_to_email = 0x7f110228;

  public static final int send_backup_via_email = 0x7f110229;

  public static final int send_email = 0x7f11022a;

  public static final int set = 0x7f11022b;

  public static final int set_background_fail = 0x7f11022c;

  public static final int set_password = 0x7f11022d;

  public static final int set_password_tip = 0x7f11022e;

  public static final int set_tips = 0x7f11022f;

  public static final int settings = 0x7f110230;

  public static final int share = 0x7f110231;

  public static final int share_app = 0x7f110232;

  public static final int share_file = 0x7f110233;

  public static final int share_to_image = 0x7f110234;

  public static final int share_to_pdf = 0x7f110235;

  public static final int share_to_text = 0x7f110236;

  public static final int shortcut_add_success = 0x7f110237;

  public static final int sign = 0x7f110238;

  public static final int size = 0x7f110239;

  public static final int small_widget = 0x7f11023a;

  public static final int sort = 0x7f11023b;

  public static final int sort_by_name_asc = 0x7f11023c;

  public static final int sort_by_name_desc = 0x7f11023d;

  public static final int sort_by_time_asc = 0x7f11023e;

  public static final int sort_by_time_desc = 0x7f11023f;

  public static final int sort_default = 0x7f110240;

  public static final int srl_component_falsify = 0x7f110241;

  public static final int srl_content_empty = 0x7f110242;

  /**
   * The srl_footer_* names (0x0243 to 0x0249) come before the srl_header_* names (0x024a to
   * 0x0251) because 'f' sorts below 'h'.
   */
  public static final int srl_footer_failed = 0x7f110243;

  public static final int srl_footer_finish = 0x7f110244;

  public static final int srl_footer_loading = 0x7f110245;

  public static final int srl_footer_nothing = 0x7f110246;

  public static final int srl_footer_pulling = 0x7f110247;

  public static final int srl_footer_refreshing = 0x7f110248;

  public static final int srl_footer_release = 0x7f110249;

  public static final int srl_header_failed = 0x7f11024a;

  public static final int srl_header_finish = 0x7f11024b;

  public static final int srl_header_loading = 0x7f11024c;

  public static final int srl_header_pulling = 0x7f11024d;

  public static final int srl_header_refreshing = 0x7f11024e;

  public static final int srl_header_release = 0x7f11024f;

  public static final int srl_header_secondary = 0x7f110250;

  public static final int srl_header_update = 0x7f110251;

  public static final int start = 0x7f110252;

  public static final int status_bar_notification_info_overflow = 0x7f110253;

  public static final int submit = 0x7f110254;

  public static final int sun = 0x7f110255;

  public static final int sync = 0x7f110256;

  public static final int sync_and_backup = 0x7f110257;

  public static final int sync_back = 0x7f110258;

  public static final int sync_success = 0x7f110259;

  public static final int sys_button_search = 0x7f11025a;

  public static final int sys_no_match = 0x7f11025b;

  public static final int tag = 0x7f11025c;

  public static final int tag_exist = 0x7f11025d;

  public static final int take_better_notes = 0x7f11025e;

  public static final int thanks_your_feedback = 0x7f11025f;

  public static final int this_category_cant_be_delete = 0x7f110260;

  public static final int thu = 0x7f110261;

  public static final int time = 0x7f110262;

  public static final int tip1 = 0x7f110263;

  public static final int tip2 = 0x7f110264;

  public static final int tip3 = 0x7f110265;

  public static final int tip4 = 0x7f110266;

  public static final int title = 0x7f110267;

  /**
   * title_activity_are__video_player keeps its double underscore as written. title is its prefix,
   * so title takes 0x0267 and this name 0x0268.
   */
  public static final int title_activity_are__video_player = 0x7f110268;

  public static final int title_activity_default_image_preview = 0x7f110269;

  public static final int to_backup = 0x7f11026a;

  public static final int to_local_backup = 0x7f11026b;

  /**
   * toast1 is 0x026c. Because names are compared one character at a time, toast10 through toast19
   * come next (0x026d to 0x0276), then toast2 at 0x0277. toast9 is last of the 33 toast names, at
   * 0x026c + 32 = 0x028c.
   */
  public static final int toast1 = 0x7f11026c;

  public static final int toast10 = 0x7f11026d;

  public static final int toast11 = 0x7f11026e;

  public static final int toast12 = 0x7f11026f;

  public static final int toast13 = 0x7f110270;

  public static final int toast14 = 0x7f110271;

  public static final int toast15 = 0x7f110272;

  public static final int toast16 = 0x7f110273;

  public static final int toast17 = 0x7f110274;

  public static final int toast18 = 0x7f110275;

  public static final int toast19 = 0x7f110276;

  /**
   * toast2 comes after toast19: at the sixth character, '1' from toast19 is compared with '2', so
   * every toast1x name comes first.
   */
  public static final int toast2 = 0x7f110277;

  public static final int toast20 = 0x7f110278;

  public static final int toast21 = 0x7f110279;

  public static final int toast22 = 0x7f11027a;

  public static final int toast23 = 0x7f11027b;

  public static final int toast24 = 0x7f11027c;

  public static final int toast25 = 0x7f11027d;

  public static final int toast26 = 0x7f11027e;

  public static final int toast27 = 0x7f11027f;

  public static final int toast28 = 0x7f110280;

  public static final int toast29 = 0x7f110281;

  /**
   * toast3 (0x0282) follows toast29 (0x0281), and toast30 to toast33 (0x0283 to 0x0286) follow it.
   * Nearby numbers in a name do not mean nearby IDs.
   */
  public static final int toast3 = 0x7f110282;

  public static final int toast30 = 0x7f110283;

  public static final int toast31 = 0x7f110284;

  public static final int toast32 = 0x7f110285;

  public static final int toast33 = 0x7f110286;

  public static final int toast4 = 0x7f110287;

  public static final int toast5 = 0x7f110288;

  public static final int toast6 = 0x7f110289;

  public static final int toast7 = 0x7f11028a;

  public static final int toast8 = 0x7f11028b;

  public static final int toast9 = 0x7f11028c;

  /**
   * None of these values is 0. Android reserves 0 as the "no resource" ID (Resources.ID_NULL), so
   * a caller can use 0 to mean "no string" without clashing with any name here.
   */
  public static final int today = 0x7f11028d;

  public static final int tue = 0x7f11028e;

  public static final int unable_sync_gallery = 0x7f11028f;

  public static final int unlock = 0x7f110290;

  public static final int unlock_note = 0x7f110291;

  public static final int unpin = 0x7f110292;

  public static final int upcoming_tips_1 = 0x7f110293;

  public static final int upcoming_tips_2 = 0x7f110294;

  public static final int update = 0x7f110295;

  public static final int update_category = 0x7f110296;

  public static final int update_time = 0x7f110297;

  public static final int use_gesture_lock = 0x7f110298;

  public static final int use_password_lock = 0x7f110299;

  public static final int version = 0x7f11029a;

  public static final int view = 0x7f11029b;

  /**
   * viewAll (0x029c) precedes view_horizontal (0x029d) because the uppercase 'A' (0x41) sorts
   * below the underscore (0x5F).
   */
  public static final int viewAll = 0x7f11029c;

  public static final int view_horizontal = 0x7f11029d;

  public static final int wait = 0x7f11029e;

  public static final int wed = 0x7f11029f;

  public static final int welcome_to = 0x7f1102a0;

  public static final int whats_new = 0x7f1102a1;

  public static final int widget = 0x7f1102a2;

  /**
   * widget_course (0x02a3) sorts before widget_demo_text_0 (0x02a4) by 'c' < 'd'. The four demo
   * names then run 0x02a4 to 0x02a7 in digit order.
   */
  public static final int widget_course = 0x7f1102a3;

  public static final int widget_demo_text_0 = 0x7f1102a4;

  public static final int widget_demo_text_1 = 0x7f1102a5;

  public static final int widget_demo_text_2 = 0x7f1102a6;

  public static final int widget_demo_text_3 = 0x7f1102a7;

  public static final int widget_tips = 0x7f1102a8;

  public static final int word = 0x7f1102a9;

  public static final int word_count = 0x7f1102aa;

  /**
   * The xpopup_ names fill 0x02ab through 0x02b0 and sort after word_count because 'x' follows
   * 'w'.
   */
  public static final int xpopup_cancel = 0x7f1102ab;

  public static final int xpopup_image_not_exist = 0x7f1102ac;

  public static final int xpopup_ok = 0x7f1102ad;

  public static final int xpopup_save = 0x7f1102ae;

  public static final int xpopup_saved_fail = 0x7f1102af;

  public static final int xpopup_saved_to_gallery = 0x7f1102b0;

  /**
   * The highest entry, 0x02b1 = 689, so the IDs span 690 consecutive values from 0x7f110000 to
   * 0x7f1102b1. Any 0x7f11-prefixed int above that matches no name in this class.
   */
  public static final int you_can_only_49 = 0x7f1102b1;

  /**
   * Nothing in the class calls this constructor, and it is private, so other classes cannot create
   * an instance; all access goes through the static constants.
   */
  private R$string() {}
}
