/*
 * Maps drawable names to int identifiers through public static final fields, with no behaviour
 * beyond holding them. Most fields get their value from a constant initializer on the declaration.
 * Eight are declared blank and receive their values in the static block at the end, which runs
 * once when the class is first initialized. Field values rise in step with the alphabetical order
 * of the names but are not consecutive. The private constructor means the fields are only ever
 * reached statically.
 */
package com.google.android.material;

/**
 * Final and uninstantiable, so the class cannot be subclassed or instantiated; every member is a
 * static int that callers read directly.
 */
public final class R$drawable {
    /**
     * Ids in this group climb one step per line until abc_spinner_textfield_background_material at
     * 0x7f080045, then jump to 0x7f080048 at the next line, so no id may be computed by adding an
     * offset to another.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;
    public static final int abc_action_bar_item_background_material=0x7f080008;
    public static final int abc_btn_borderless_material=0x7f080009;
    public static final int abc_btn_check_material=0x7f08000a;
    public static final int abc_btn_check_material_anim=0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;
    public static final int abc_btn_colored_material=0x7f08000e;
    public static final int abc_btn_default_mtrl_shape=0x7f08000f;
    public static final int abc_btn_radio_material=0x7f080010;
    public static final int abc_btn_radio_material_anim=0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;
    public static final int abc_cab_background_internal_bg=0x7f080016;
    public static final int abc_cab_background_top_material=0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;
    public static final int abc_control_background_material=0x7f080019;
    public static final int abc_dialog_material_background=0x7f08001a;
    public static final int abc_edit_text_material=0x7f08001b;
    public static final int abc_ic_ab_back_material=0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;
    public static final int abc_ic_clear_material=0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;
    public static final int abc_ic_go_search_api_material=0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;
    public static final int abc_ic_menu_overflow_material=0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;
    public static final int abc_ic_search_api_material=0x7f080027;
    public static final int abc_ic_voice_search_api_material=0x7f080028;
    public static final int abc_item_background_holo_dark=0x7f080029;
    public static final int abc_item_background_holo_light=0x7f08002a;
    public static final int abc_list_divider_material=0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha=0x7f08002c;
    public static final int abc_list_focused_holo=0x7f08002d;
    public static final int abc_list_longpressed_holo=0x7f08002e;
    public static final int abc_list_pressed_holo_dark=0x7f08002f;
    public static final int abc_list_pressed_holo_light=0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light=0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark=0x7f080033;
    public static final int abc_list_selector_disabled_holo_light=0x7f080034;
    public static final int abc_list_selector_holo_dark=0x7f080035;
    public static final int abc_list_selector_holo_light=0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080037;
    public static final int abc_popup_background_mtrl_mult=0x7f080038;
    public static final int abc_ratingbar_indicator_material=0x7f080039;
    public static final int abc_ratingbar_material=0x7f08003a;
    public static final int abc_ratingbar_small_material=0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f080040;
    public static final int abc_seekbar_thumb_material=0x7f080041;
    public static final int abc_seekbar_tick_mark_material=0x7f080042;
    public static final int abc_seekbar_track_material=0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha=0x7f080044;
    public static final int abc_spinner_textfield_background_material=0x7f080045;
    public static final int abc_switch_thumb_material=0x7f080048;
    public static final int abc_switch_track_mtrl_alpha=0x7f080049;
    public static final int abc_tab_indicator_material=0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f08004b;
    public static final int abc_text_cursor_material=0x7f08004c;
    /**
     * Another jump in the sequence: abc_text_cursor_material is 0x7f08004c and this one is
     * 0x7f080050, which again rules out arithmetic between neighbouring ids.
     */
    public static final int abc_textfield_activated_mtrl_alpha=0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha=0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f080053;
    public static final int abc_textfield_search_material=0x7f080054;
    public static final int abc_vector_test=0x7f080055;
    /**
     * The sequence jumps here from 0x7f080055 to 0x7f080069, so alphabetical order is the only
     * ordering these values reliably follow.
     */
    public static final int avd_hide_password=0x7f080069;
    public static final int avd_show_password=0x7f08006a;
    /**
     * Paired entries such as the checked and unchecked drawables and their two transition
     * animations each hold a separate id; nothing in this class links one to another.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f080071;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080072;
    public static final int btn_checkbox_unchecked_mtrl=0x7f080073;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080074;
    public static final int btn_radio_off_mtrl=0x7f080075;
    public static final int btn_radio_off_to_on_mtrl_animation=0x7f080076;
    public static final int btn_radio_on_mtrl=0x7f080077;
    public static final int btn_radio_on_to_off_mtrl_animation=0x7f080078;
    /**
     * Values in this group run consecutively from 0x7f080099 to 0x7f08009d, counting the one
     * assigned later in the static block.
     */
    public static final int design_fab_background=0x7f080099;
    public static final int design_ic_visibility=0x7f08009a;
    public static final int design_ic_visibility_off=0x7f08009b;
    /**
     * Declared blank and assigned 0x7f08009c in the static block, which keeps it between its
     * neighbours 0x7f08009b and 0x7f08009d. Java allows only one assignment to a blank static
     * final, so it must not also gain an initializer here.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background=0x7f08009d;
    /**
     * The step from 0x7f08009d here and the later one to 0x7f080116 break the run again, so these
     * values only show that each field's id is distinct from the others'.
     */
    public static final int ic_clock_black_24dp=0x7f08010d;
    public static final int ic_keyboard_black_24dp=0x7f080111;
    public static final int ic_m3_chip_check=0x7f080116;
    public static final int ic_m3_chip_checked_circle=0x7f080117;
    public static final int ic_m3_chip_close=0x7f080118;
    public static final int ic_mtrl_checked_circle=0x7f080119;
    public static final int ic_mtrl_chip_checked_black=0x7f08011a;
    public static final int ic_mtrl_chip_checked_circle=0x7f08011b;
    public static final int ic_mtrl_chip_close_circle=0x7f08011c;
    /**
     * This group runs consecutively from 0x7f080134 to 0x7f08013b.
     */
    public static final int m3_appbar_background=0x7f080134;
    public static final int m3_popupmenu_background_overlay=0x7f080135;
    public static final int m3_radiobutton_ripple=0x7f080136;
    public static final int m3_selection_control_ripple=0x7f080137;
    public static final int m3_tabs_background=0x7f080138;
    public static final int m3_tabs_line_indicator=0x7f080139;
    public static final int m3_tabs_rounded_line_indicator=0x7f08013a;
    public static final int m3_tabs_transparent_background=0x7f08013b;
    public static final int material_cursor_drawable=0x7f08013c;
    /**
     * Blank final given 0x7f08013d in the static block. Like every field set there, it is not a
     * constant expression, so it cannot serve as a switch case label.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp=0x7f08013e;
    /**
     * Receives 0x7f08013f in the static block, filling the slot between 0x7f08013e and 0x7f080140.
     */
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080140;
    public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f080141;
    public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f080142;
    public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080143;
    public static final int material_ic_menu_arrow_down_black_24dp=0x7f080144;
    public static final int material_ic_menu_arrow_up_black_24dp=0x7f080145;
    public static final int mtrl_dialog_background=0x7f08014a;
    /**
     * This line and the next are both blank finals, assigned 0x7f08014b and 0x7f08014c in the
     * static block, so the run from 0x7f08014a stays consecutive.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up=0x7f08014d;
    /**
     * Assigned 0x7f08014e during class initialization; any read of this field from outside forces
     * that initialization to complete first.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error=0x7f08014f;
    /**
     * Gets 0x7f080150 from the static block, between mtrl_ic_error at 0x7f08014f and
     * mtrl_popupmenu_background at 0x7f080151.
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background=0x7f080151;
    public static final int mtrl_popupmenu_background_overlay=0x7f080152;
    public static final int mtrl_tabs_default_indicator=0x7f080153;
    /**
     * Last of the eight blank finals, assigned 0x7f080154 in the static block, just before
     * notification_action_background at 0x7f080155.
     */
    public static final int navigation_empty_icon;
    /**
     * The ids from here to notify_panel_notification_icon_bg run consecutively from 0x7f080155 to
     * 0x7f080160.
     */
    public static final int notification_action_background=0x7f080155;
    public static final int notification_bg=0x7f080156;
    public static final int notification_bg_low=0x7f080157;
    public static final int notification_bg_low_normal=0x7f080158;
    public static final int notification_bg_low_pressed=0x7f080159;
    public static final int notification_bg_normal=0x7f08015a;
    public static final int notification_bg_normal_pressed=0x7f08015b;
    public static final int notification_icon_background=0x7f08015c;
    public static final int notification_template_icon_bg=0x7f08015d;
    public static final int notification_template_icon_low_bg=0x7f08015e;
    public static final int notification_tile_bg=0x7f08015f;
    public static final int notify_panel_notification_icon_bg=0x7f080160;
    /**
     * The sequence jumps from 0x7f080160 to 0x7f0801b6 here and to 0x7f0801c0 at the next line.
     */
    public static final int test_custom_background=0x7f0801b6;
    public static final int tooltip_frame_dark=0x7f0801c0;
    public static final int tooltip_frame_light=0x7f0801c1;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each line here must match exactly one blank final declared above. A missing assignment
        // or a repeated one is a compile error, and so is an added field left blank but not
        // assigned here.
        design_password_eye=0x7f08009c;
        material_ic_calendar_black_24dp=0x7f08013d;
        material_ic_edit_black_24dp=0x7f08013f;
        mtrl_dropdown_arrow=0x7f08014b;
        mtrl_ic_arrow_drop_down=0x7f08014c;
        mtrl_ic_cancel=0x7f08014e;
        mtrl_navigation_bar_item_background=0x7f080150;
        navigation_empty_icon=0x7f080154;
    }

    /**
     * Private and empty so no instance can be created; all access goes through the static fields.
     */
    private R$drawable() {
    }
}
