/*
 * Holds int identifiers for drawable resources, one public constant per name, in the packed form
 * that Android resource lookups take. Each value puts the byte 0x7f in the top eight bits, the
 * byte 0x08 (shared by every field here) in the next eight, and a 16-bit entry index in the low
 * half. Entries run upward by one from 0x0007 to 0x01c9, following the names in character order,
 * so the 451 fields fill that range with no gap and no repeat. There is no mutable state and no
 * call order to respect, because the constants are only ever read.
 */
package com.jaltavel;

/**
 * Final class with only static members, so it cannot be subclassed and its fields are read through
 * the class name. Every field is a static final int with a constant initializer, so javac copies
 * the number into each class that reads it. If a value is edited here and the readers are not
 * recompiled, they keep the old number. Being compile-time constants, the fields can also serve as
 * case labels in a switch.
 */
public final class R$drawable {
  /**
   * Worked decode of the first value: 0x7f080007 >>> 24 gives 0x7f, (0x7f080007 >> 16) & 0xff
   * gives 0x08, and 0x7f080007 & 0xffff gives entry 7. Printed as a plain int, the value is
   * 2130706432 + 524288 + 7 = 2131230727, which helps match it against decimal numbers seen in
   * logs.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  /**
   * The order compares names one character at a time, and a name that is a prefix of a longer one
   * comes first. That is why abc_btn_check_material gets 0x0a and this longer name gets the next
   * entry, 0x0b.
   */
  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  /**
   * Numeric suffixes are compared as text, not as numbers. Here _000 and _015 differ first at '0'
   * versus '1', which puts _000 at 0x0c and _015 at 0x0d.
   */
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * Worked decimal form: 0x7f080014 is 2131230720 + 0x14 = 2131230720 + 20 = 2131230740. Every
   * field here shares the base 2131230720 (0x7f080000), so subtracting it from any logged decimal
   * ID of this type gives its entry index.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * Last abc_-prefixed field, at entry 0x55 = 85. Entries start at 7, so the abc_ names take
   * positions 0 through 78 in field order, 79 fields in all. The next field, add, sits at position
   * 79 with entry 7 + 79 = 86 = 0x56.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * Sorts after every abc_ name because its second character 'd' follows 'b'. The name is used
   * exactly as it stands.
   */
  public static final int add = 0x7f080056;

  public static final int aligncenter = 0x7f080057;

  public static final int alignleft = 0x7f080058;

  public static final int alignright = 0x7f080059;

  public static final int apv_default_scroll_handle_bottom = 0x7f08005a;

  public static final int apv_default_scroll_handle_left = 0x7f08005b;

  public static final int apv_default_scroll_handle_right = 0x7f08005c;

  public static final int apv_default_scroll_handle_top = 0x7f08005d;

  /**
   * The bare name at comes before at_1 because it is a prefix of it. Together they take 0x5e and
   * 0x5f.
   */
  public static final int at = 0x7f08005e;

  public static final int at_1 = 0x7f08005f;

  /**
   * Text ordering puts at_10 between at_1 and at_2, since after "at_1" the next character '0'
   * sorts before the end of "at_2"'s '2' branch. So at_1 + 1 yields at_10's value (0x60), not
   * at_2's. Index arithmetic over this family needs at_1 + 2 to reach at_2 (0x61).
   */
  public static final int at_10 = 0x7f080060;

  public static final int at_2 = 0x7f080061;

  public static final int at_3 = 0x7f080062;

  public static final int at_4 = 0x7f080063;

  public static final int at_5 = 0x7f080064;

  public static final int at_6 = 0x7f080065;

  public static final int at_7 = 0x7f080066;

  public static final int at_8 = 0x7f080067;

  /**
   * The family ends here at 0x68. The eleven at-named fields (at, at_1, at_10 and at_2 through
   * at_9) fill 0x5e to 0x68 inclusive, which is 11 values.
   */
  public static final int at_9 = 0x7f080068;

  /**
   * Two names differing only at "hide" versus "show" sit next to each other, 0x69 then 0x6a,
   * because 'h' precedes 's'.
   */
  public static final int avd_hide_password = 0x7f080069;

  public static final int avd_show_password = 0x7f08006a;

  public static final int back_white = 0x7f08006b;

  public static final int background = 0x7f08006c;

  public static final int bg_btn_cancel_exitad_selector = 0x7f08006d;

  public static final int bg_btn_exit_exitad_selector = 0x7f08006e;

  public static final int blue = 0x7f08006f;

  public static final int bold = 0x7f080070;

  public static final int btn_checkbox_checked_mtrl = 0x7f080071;

  /**
   * A longer name that extends btn_checkbox_checked_mtrl comes right after it, at 0x72 after 0x71.
   * The unchecked pair follows at 0x73 and 0x74 because "checked" sorts before "unchecked".
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080072;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080073;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080074;

  public static final int btn_radio_off_mtrl = 0x7f080075;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080076;

  public static final int btn_radio_on_mtrl = 0x7f080077;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080078;

  public static final int cancel_bg = 0x7f080079;

  public static final int cartoon_man_in_love = 0x7f08007a;

  public static final int cartoon_man_is_smoking = 0x7f08007b;

  public static final int cartoon_man_is_urinating = 0x7f08007c;

  public static final int cartoon_man_laughing = 0x7f08007d;

  public static final int cartoon_man_with_flower_bouquet = 0x7f08007e;

  public static final int check = 0x7f08007f;

  public static final int check_mark = 0x7f080080;

  public static final int close_black = 0x7f080081;

  public static final int close_red_with_border = 0x7f080082;

  public static final int close_white = 0x7f080083;

  /**
   * The common_ group spans 0x84 to 0x96, nineteen contiguous entries. Within it, each base name
   * precedes its _focused, _normal and _normal_background variants, following the prefix rule.
   */
  public static final int common_full_open_on_phone = 0x7f080084;

  public static final int common_google_signin_btn_icon_dark = 0x7f080085;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080086;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080087;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080088;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080089;

  public static final int common_google_signin_btn_icon_light = 0x7f08008a;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f08008b;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f08008c;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08008d;

  public static final int common_google_signin_btn_text_dark = 0x7f08008e;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08008f;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f080090;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080091;

  public static final int common_google_signin_btn_text_disabled = 0x7f080092;

  public static final int common_google_signin_btn_text_light = 0x7f080093;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080094;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080095;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080096;

  /**
   * Single-word names such as cursor sit among the multi-part names purely by character order. The
   * value carries no grouping beyond the shared 0x08 byte.
   */
  public static final int cursor = 0x7f080097;

  public static final int cv_bg_material = 0x7f080098;

  public static final int design_fab_background = 0x7f080099;

  public static final int design_ic_visibility = 0x7f08009a;

  public static final int design_ic_visibility_off = 0x7f08009b;

  public static final int design_password_eye = 0x7f08009c;

  public static final int design_snackbar_background = 0x7f08009d;

  public static final int doodle_bar_background = 0x7f08009e;

  public static final int doodle_bar_progress = 0x7f08009f;

  public static final int doodle_btn_back = 0x7f0800a0;

  public static final int doodle_btn_effect_panel = 0x7f0800a1;

  public static final int doodle_btn_effect_rect_line = 0x7f0800a2;

  public static final int doodle_btn_effect_rect_pressed_black = 0x7f0800a3;

  public static final int doodle_btn_effect_round = 0x7f0800a4;

  public static final int doodle_btn_finish = 0x7f0800a5;

  public static final int doodle_hide_panel = 0x7f0800a6;

  public static final int doodle_hide_panel_pressed = 0x7f0800a7;

  public static final int doodle_ic_arrow = 0x7f0800a8;

  public static final int doodle_ic_clear = 0x7f0800a9;

  public static final int doodle_ic_copy = 0x7f0800aa;

  public static final int doodle_ic_eraser = 0x7f0800ab;

  public static final int doodle_ic_fill_circle = 0x7f0800ac;

  public static final int doodle_ic_fill_rect = 0x7f0800ad;

  public static final int doodle_ic_handwrite = 0x7f0800ae;

  /**
   * hollow_circle (0xaf) comes before hollow_rect (0xb0) because 'c' sorts before 'r'. The same
   * rule places fill_circle before fill_rect above.
   */
  public static final int doodle_ic_hollow_circle = 0x7f0800af;

  public static final int doodle_ic_hollow_rect = 0x7f0800b0;

  public static final int doodle_ic_line = 0x7f0800b1;

  public static final int doodle_ic_mosaic = 0x7f0800b2;

  public static final int doodle_ic_move = 0x7f0800b3;

  public static final int doodle_ic_pen = 0x7f0800b4;

  public static final int doodle_ic_text = 0x7f0800b5;

  public static final int doodle_ic_texture = 0x7f0800b6;

  public static final int doodle_ic_undo = 0x7f0800b7;

  /**
   * The plain doodle_ic_undo name takes 0xb7 and this extended name takes 0xb8. This is another
   * case of a prefix sorting first.
   */
  public static final int doodle_ic_undo_white = 0x7f0800b8;

  public static final int doodle_ic_zoomer = 0x7f0800b9;

  public static final int doodle_imageselector_image_selected = 0x7f0800ba;

  public static final int doodle_imageselector_loading = 0x7f0800bb;

  public static final int doodle_rotate = 0x7f0800bc;

  public static final int doodle_seekbar_bg = 0x7f0800bd;

  /**
   * doodle_shader1 through doodle_shader5 have one-digit suffixes, so they stay in numeric order
   * at 0xbe to 0xc2. Here doodle_shader1 + k reaches shader k+1 for k from 0 to 4, unlike the at_
   * family, where a two-digit suffix breaks that pattern.
   */
  public static final int doodle_shader1 = 0x7f0800be;

  public static final int doodle_shader2 = 0x7f0800bf;

  public static final int doodle_shader3 = 0x7f0800c0;

  public static final int doodle_shader4 = 0x7f0800c1;

  public static final int doodle_shader5 = 0x7f0800c2;

  public static final int doodle_shape_circle_normal = 0x7f0800c3;

  public static final int doodle_shape_circle_pressed = 0x7f0800c4;

  public static final int doodle_shape_circle_seekbar = 0x7f0800c5;

  public static final int doodle_shape_rect_pressed_black = 0x7f0800c6;

  public static final int doodle_shape_rect_stroke_normal = 0x7f0800c7;

  public static final int doodle_shape_rect_stroke_pressed = 0x7f0800c8;

  public static final int doodle_thumb_normal = 0x7f0800c9;

  public static final int doodle_thumb_pressed = 0x7f0800ca;

  public static final int doodle_thumb_seekbarr = 0x7f0800cb;

  public static final int emoji = 0x7f0800cc;

  public static final int entrybg = 0x7f0800cd;

  /**
   * The exo_ names run from 0xce to 0xe9. The controls, icon and notification subgroups follow
   * each other in that order because 'c' < 'i' < 'n' at the first differing character.
   */
  public static final int exo_controls_fastforward = 0x7f0800ce;

  public static final int exo_controls_fullscreen_enter = 0x7f0800cf;

  public static final int exo_controls_fullscreen_exit = 0x7f0800d0;

  public static final int exo_controls_next = 0x7f0800d1;

  public static final int exo_controls_pause = 0x7f0800d2;

  public static final int exo_controls_play = 0x7f0800d3;

  public static final int exo_controls_previous = 0x7f0800d4;

  public static final int exo_controls_repeat_all = 0x7f0800d5;

  public static final int exo_controls_repeat_off = 0x7f0800d6;

  public static final int exo_controls_repeat_one = 0x7f0800d7;

  public static final int exo_controls_rewind = 0x7f0800d8;

  public static final int exo_controls_shuffle = 0x7f0800d9;

  public static final int exo_edit_mode_logo = 0x7f0800da;

  public static final int exo_icon_fastforward = 0x7f0800db;

  public static final int exo_icon_next = 0x7f0800dc;

  public static final int exo_icon_pause = 0x7f0800dd;

  public static final int exo_icon_play = 0x7f0800de;

  public static final int exo_icon_previous = 0x7f0800df;

  public static final int exo_icon_rewind = 0x7f0800e0;

  public static final int exo_icon_stop = 0x7f0800e1;

  public static final int exo_notification_fastforward = 0x7f0800e2;

  public static final int exo_notification_next = 0x7f0800e3;

  public static final int exo_notification_pause = 0x7f0800e4;

  public static final int exo_notification_play = 0x7f0800e5;

  public static final int exo_notification_previous = 0x7f0800e6;

  public static final int exo_notification_rewind = 0x7f0800e7;

  public static final int exo_notification_small_icon = 0x7f0800e8;

  public static final int exo_notification_stop = 0x7f0800e9;

  /**
   * The file_ names alternate between a base name and its _disable form: left 0xea / 0xeb, right
   * 0xec / 0xed, search 0xee / 0xef, share 0xf0 / 0xf1. So each _disable value is its base value
   * plus one for these four pairs.
   */
  public static final int file_left = 0x7f0800ea;

  public static final int file_left_disable = 0x7f0800eb;

  public static final int file_right = 0x7f0800ec;

  public static final int file_right_disable = 0x7f0800ed;

  public static final int file_search = 0x7f0800ee;

  public static final int file_search_disable = 0x7f0800ef;

  public static final int file_share = 0x7f0800f0;

  public static final int file_share_disable = 0x7f0800f1;

  /**
   * file_slideshow (0xf2) precedes all its extended names, eraser_check through settings_push at
   * 0xf3 to 0xfe. This block also fills the last entries below 0x100; fontface, next, crosses into
   * 0x100.
   */
  public static final int file_slideshow = 0x7f0800f2;

  public static final int file_slideshow_eraser_check = 0x7f0800f3;

  public static final int file_slideshow_eraser_normal = 0x7f0800f4;

  public static final int file_slideshow_eraser_push = 0x7f0800f5;

  public static final int file_slideshow_left = 0x7f0800f6;

  public static final int file_slideshow_left_push = 0x7f0800f7;

  public static final int file_slideshow_pen_check = 0x7f0800f8;

  public static final int file_slideshow_pen_normal = 0x7f0800f9;

  public static final int file_slideshow_pen_push = 0x7f0800fa;

  public static final int file_slideshow_right = 0x7f0800fb;

  public static final int file_slideshow_right_push = 0x7f0800fc;

  public static final int file_slideshow_settings_normal = 0x7f0800fd;

  public static final int file_slideshow_settings_push = 0x7f0800fe;

  public static final int fontface = 0x7f0800ff;

  public static final int fontsize = 0x7f080100;

  public static final int foregroundcolor = 0x7f080101;

  public static final int gallery_cover = 0x7f080102;

  public static final int gallery_cover_camera = 0x7f080103;

  public static final int googleg_disabled_color_18 = 0x7f080104;

  public static final int googleg_standard_color_18 = 0x7f080105;

  public static final int green = 0x7f080106;

  public static final int hr = 0x7f080107;

  public static final int ic_action_check = 0x7f080108;

  public static final int ic_action_search = 0x7f080109;

  /**
   * A trailing digit makes the name longer, so ic_action_search1 comes right after
   * ic_action_search, at 0x10a after 0x109.
   */
  public static final int ic_action_search1 = 0x7f08010a;

  public static final int ic_add_white_24px = 0x7f08010b;

  public static final int ic_clear_24dp = 0x7f08010c;

  public static final int ic_clock_black_24dp = 0x7f08010d;

  public static final int ic_close = 0x7f08010e;

  public static final int ic_edit_white_24dp = 0x7f08010f;

  public static final int ic_insert_link_black_48dp = 0x7f080110;

  public static final int ic_keyboard_black_24dp = 0x7f080111;

  public static final int ic_last = 0x7f080112;

  public static final int ic_launcher = 0x7f080113;

  public static final int ic_launcher_background = 0x7f080114;

  public static final int ic_launcher_foreground = 0x7f080115;

  /**
   * ic_m3_ names come before ic_mtrl_ names because the character '3' (0x33) sorts before 't'
   * (0x74). That is why 0x116 to 0x118 precede 0x119 to 0x11c.
   */
  public static final int ic_m3_chip_check = 0x7f080116;

  public static final int ic_m3_chip_checked_circle = 0x7f080117;

  public static final int ic_m3_chip_close = 0x7f080118;

  public static final int ic_mtrl_checked_circle = 0x7f080119;

  public static final int ic_mtrl_chip_checked_black = 0x7f08011a;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08011b;

  public static final int ic_mtrl_chip_close_circle = 0x7f08011c;

  public static final int ic_navbar_share = 0x7f08011d;

  public static final int ic_next = 0x7f08011e;

  /**
   * icon_back follows ic_next directly (0x11f after 0x11e) because, at the third character, '_'
   * (0x5f) sorts before 'o' (0x6f). Every ic_ name therefore precedes every icon_ name.
   */
  public static final int icon_back = 0x7f08011f;

  public static final int icon_dark = 0x7f080120;

  public static final int icon_fullscreen = 0x7f080121;

  public static final int icon_horizontal = 0x7f080122;

  public static final int icon_more_b = 0x7f080123;

  public static final int icon_page = 0x7f080124;

  public static final int icon_rename_close = 0x7f080125;

  public static final int icon_search = 0x7f080126;

  public static final int icon_share = 0x7f080127;

  public static final int image = 0x7f080128;

  public static final int image_place_holder = 0x7f080129;

  public static final int indentleft = 0x7f08012a;

  public static final int indentright = 0x7f08012b;

  public static final int indicator_bg_bottom = 0x7f08012c;

  public static final int indicator_bg_top = 0x7f08012d;

  public static final int italic = 0x7f08012e;

  public static final int keyboard = 0x7f08012f;

  public static final int link = 0x7f080130;

  public static final int listbullet = 0x7f080131;

  public static final int listnumber = 0x7f080132;

  public static final int locked = 0x7f080133;

  /**
   * Names with m3_ take 0x134 to 0x13b, ahead of material_ at 0x13c. At the second character, '3'
   * precedes 'a'.
   */
  public static final int m3_appbar_background = 0x7f080134;

  public static final int m3_popupmenu_background_overlay = 0x7f080135;

  public static final int m3_radiobutton_ripple = 0x7f080136;

  public static final int m3_selection_control_ripple = 0x7f080137;

  public static final int m3_tabs_background = 0x7f080138;

  public static final int m3_tabs_line_indicator = 0x7f080139;

  public static final int m3_tabs_rounded_line_indicator = 0x7f08013a;

  public static final int m3_tabs_transparent_background = 0x7f08013b;

  public static final int material_cursor_drawable = 0x7f08013c;

  public static final int material_ic_calendar_black_24dp = 0x7f08013d;

  public static final int material_ic_clear_black_24dp = 0x7f08013e;

  public static final int material_ic_edit_black_24dp = 0x7f08013f;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080140;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080141;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080142;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080143;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080144;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080145;

  /**
   * mk_ names follow the material_ group, since 'k' sorts after 'a' at the second character. They
   * precede the mtrl_ names because 'k' comes before 't'.
   */
  public static final int mk_pop_pdf_list_top_selector = 0x7f080146;

  public static final int mk_shape_corner1 = 0x7f080147;

  public static final int mk_shape_corner4 = 0x7f080148;

  public static final int mk_shape_corner7 = 0x7f080149;

  public static final int mtrl_dialog_background = 0x7f08014a;

  public static final int mtrl_dropdown_arrow = 0x7f08014b;

  public static final int mtrl_ic_arrow_drop_down = 0x7f08014c;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08014d;

  public static final int mtrl_ic_cancel = 0x7f08014e;

  public static final int mtrl_ic_error = 0x7f08014f;

  public static final int mtrl_navigation_bar_item_background = 0x7f080150;

  public static final int mtrl_popupmenu_background = 0x7f080151;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080152;

  public static final int mtrl_tabs_default_indicator = 0x7f080153;

  public static final int navigation_empty_icon = 0x7f080154;

  public static final int notification_action_background = 0x7f080155;

  public static final int notification_bg = 0x7f080156;

  public static final int notification_bg_low = 0x7f080157;

  public static final int notification_bg_low_normal = 0x7f080158;

  public static final int notification_bg_low_pressed = 0x7f080159;

  public static final int notification_bg_normal = 0x7f08015a;

  public static final int notification_bg_normal_pressed = 0x7f08015b;

  public static final int notification_icon_background = 0x7f08015c;

  public static final int notification_template_icon_bg = 0x7f08015d;

  public static final int notification_template_icon_low_bg = 0x7f08015e;

  public static final int notification_tile_bg = 0x7f08015f;

  public static final int notify_panel_notification_icon_bg = 0x7f080160;

  public static final int ok_bg = 0x7f080161;

  public static final int play = 0x7f080162;

  public static final int popumenu_bg = 0x7f080163;

  public static final int quote = 0x7f080164;

  public static final int rate_arrow = 0x7f080165;

  public static final int rate_star = 0x7f080166;

  /**
   * rate_star (0x166) is a prefix of rate_start_focus (0x167), so it takes the lower entry. The
   * two names differ only by the trailing "t_focus".
   */
  public static final int rate_start_focus = 0x7f080167;

  public static final int rating_bar = 0x7f080168;

  public static final int rect_normal = 0x7f080169;

  public static final int rect_pressed = 0x7f08016a;

  public static final int rect_progress = 0x7f08016b;

  public static final int rect_progressbg = 0x7f08016c;

  public static final int red = 0x7f08016d;

  public static final int screen_background_black = 0x7f08016e;

  public static final int selector_add_home_widget = 0x7f08016f;

  public static final int selector_button_import_style = 0x7f080170;

  public static final int selector_button_style = 0x7f080171;

  public static final int selector_indicator = 0x7f080172;

  public static final int selector_item_font = 0x7f080173;

  public static final int selector_item_pdf = 0x7f080174;

  public static final int selector_note_item = 0x7f080175;

  public static final int selector_note_item_new = 0x7f080176;

  public static final int selector_remove_lock = 0x7f080177;

  public static final int selector_send = 0x7f080178;

  public static final int selector_style_transparent = 0x7f080179;

  public static final int selector_tools_item = 0x7f08017a;

  public static final int selector_viualize = 0x7f08017b;

  /**
   * The shape_ group runs from 0x17c to 0x19f. That is 0x19f - 0x17c + 1 = 36 entries, matching
   * the 36 shape_ fields.
   */
  public static final int shape_black_dot = 0x7f08017c;

  public static final int shape_blue_border = 0x7f08017d;

  public static final int shape_button_background_disable = 0x7f08017e;

  public static final int shape_circle_color = 0x7f08017f;

  public static final int shape_circle_number = 0x7f080180;

  public static final int shape_circle_white = 0x7f080181;

  public static final int shape_dialog_style = 0x7f080182;

  public static final int shape_dialog_whats_new_style = 0x7f080183;

  public static final int shape_drag_tips = 0x7f080184;

  public static final int shape_dropdown_style = 0x7f080185;

  public static final int shape_edit_style = 0x7f080186;

  public static final int shape_feedback = 0x7f080187;

  public static final int shape_font_size_background = 0x7f080188;

  public static final int shape_gradient_black = 0x7f080189;

  public static final int shape_gradient_more_1 = 0x7f08018a;

  public static final int shape_gradient_more_2 = 0x7f08018b;

  public static final int shape_image_preview_num = 0x7f08018c;

  public static final int shape_item_background_select = 0x7f08018d;

  public static final int shape_item_camera = 0x7f08018e;

  public static final int shape_item_pdf = 0x7f08018f;

  public static final int shape_linear_color = 0x7f080190;

  public static final int shape_note_tag = 0x7f080191;

  public static final int shape_oval = 0x7f080192;

  public static final int shape_popup_dialog_style = 0x7f080193;

  public static final int shape_popup_dialog_style_gray = 0x7f080194;

  public static final int shape_progress = 0x7f080195;

  public static final int shape_red = 0x7f080196;

  public static final int shape_repeat_style = 0x7f080197;

  public static final int shape_search = 0x7f080198;

  public static final int shape_tag_style = 0x7f080199;

  public static final int shape_thin_border = 0x7f08019a;

  public static final int shape_tools_background = 0x7f08019b;

  public static final int shape_view_progress = 0x7f08019c;

  public static final int shape_view_radius = 0x7f08019d;

  public static final int shape_white_corner_6 = 0x7f08019e;

  public static final int shape_white_corner_top_4 = 0x7f08019f;

  public static final int shortcut = 0x7f0801a0;

  /**
   * The ss_sheetbar_ names fill 0x1a1 to 0x1ad. The left, middle and right triples for focus,
   * normal and push each sit in that order because 'l' < 'm' < 'r'.
   */
  public static final int ss_sheetbar_bg = 0x7f0801a1;

  public static final int ss_sheetbar_button_focus_left = 0x7f0801a2;

  public static final int ss_sheetbar_button_focus_middle = 0x7f0801a3;

  public static final int ss_sheetbar_button_focus_right = 0x7f0801a4;

  public static final int ss_sheetbar_button_normal_left = 0x7f0801a5;

  public static final int ss_sheetbar_button_normal_middle = 0x7f0801a6;

  public static final int ss_sheetbar_button_normal_right = 0x7f0801a7;

  public static final int ss_sheetbar_button_push_left = 0x7f0801a8;

  public static final int ss_sheetbar_button_push_middle = 0x7f0801a9;

  public static final int ss_sheetbar_button_push_right = 0x7f0801aa;

  public static final int ss_sheetbar_separated_horizontal = 0x7f0801ab;

  public static final int ss_sheetbar_shadow_left = 0x7f0801ac;

  public static final int ss_sheetbar_shadow_right = 0x7f0801ad;

  public static final int strikethrough = 0x7f0801ae;

  public static final int subscript = 0x7f0801af;

  public static final int superscript = 0x7f0801b0;

  public static final int sys_title_bg_horizontal = 0x7f0801b1;

  public static final int sys_title_bg_vertical = 0x7f0801b2;

  public static final int sys_toolsbar_button_bg_normal = 0x7f0801b3;

  public static final int sys_toolsbar_button_bg_push = 0x7f0801b4;

  public static final int sys_toolsbar_separated_horizontal = 0x7f0801b5;

  /**
   * Fields whose names start with test_ get ordinary entries, 0x1b6 and 0x1b7, like every other
   * field.
   */
  public static final int test_custom_background = 0x7f0801b6;

  public static final int test_level_drawable = 0x7f0801b7;

  public static final int tools_checked = 0x7f0801b8;

  public static final int tools_dot = 0x7f0801b9;

  public static final int tools_font = 0x7f0801ba;

  public static final int tools_image = 0x7f0801bb;

  public static final int tools_order = 0x7f0801bc;

  public static final int tools_palette = 0x7f0801bd;

  public static final int tools_pen = 0x7f0801be;

  public static final int tools_record = 0x7f0801bf;

  public static final int tooltip_frame_dark = 0x7f0801c0;

  public static final int tooltip_frame_light = 0x7f0801c1;

  public static final int translucent_background = 0x7f0801c2;

  public static final int transparent_background = 0x7f0801c3;

  public static final int underline = 0x7f0801c4;

  public static final int unlink = 0x7f0801c5;

  public static final int video = 0x7f0801c6;

  public static final int white_background = 0x7f0801c7;

  public static final int widget = 0x7f0801c8;

  /**
   * Last field, at entry 0x1c9 = 457, which is 2131230720 + 457 = 2131231177 in decimal. Its
   * distance from the first entry is 457 - 7 = 450, which matches 451 fields with no gaps.
   */
  public static final int yellow = 0x7f0801c9;

  /**
   * The private constructor, together with the final class, means no instance is ever created.
   * Callers read the constants statically.
   */
  private R$drawable() {}
}
