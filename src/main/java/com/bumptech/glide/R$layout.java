/*
 * Groups integer identifiers as public static final int constants, each named after a layout and
 * given a fixed hexadecimal value. Nothing here runs at class load or holds mutable state. Callers
 * read the fields directly, and the private constructor keeps the class a pure namespace with no
 * instances.
 */
package com.bumptech.glide;

/**
 * Declared final and never instantiated, so the fields are its whole contract; adding, removing or
 * renaming one changes what other code can reference by name.
 */
public final class R$layout {
    /**
     * Each field is a compile-time constant, so code compiled against it copies the number into
     * its own bytecode; editing a value here does not reach classes already compiled with the old
     * one until they are rebuilt.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0011;
    public static final int abc_action_bar_up_container = 0x7f0c0012;
    public static final int abc_action_menu_item_layout = 0x7f0c0013;
    public static final int abc_action_menu_layout = 0x7f0c0014;
    public static final int abc_action_mode_bar = 0x7f0c0015;
    public static final int abc_action_mode_close_item_material = 0x7f0c0016;
    public static final int abc_activity_chooser_view = 0x7f0c0017;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c0018;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0019;
    public static final int abc_alert_dialog_material = 0x7f0c001a;
    public static final int abc_alert_dialog_title_material = 0x7f0c001b;
    public static final int abc_cascading_menu_item_layout = 0x7f0c001c;
    public static final int abc_dialog_title_material = 0x7f0c001d;
    public static final int abc_expanded_menu_layout = 0x7f0c001e;
    public static final int abc_list_menu_item_checkbox = 0x7f0c001f;
    public static final int abc_list_menu_item_icon = 0x7f0c0020;
    public static final int abc_list_menu_item_layout = 0x7f0c0021;
    public static final int abc_list_menu_item_radio = 0x7f0c0022;
    public static final int abc_popup_menu_header_item_layout = 0x7f0c0023;
    public static final int abc_popup_menu_item_layout = 0x7f0c0024;
    public static final int abc_screen_content_include = 0x7f0c0025;
    public static final int abc_screen_simple = 0x7f0c0026;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0027;
    public static final int abc_screen_toolbar = 0x7f0c0028;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0029;
    public static final int abc_search_view = 0x7f0c002a;
    public static final int abc_select_dialog_material = 0x7f0c002b;
    public static final int abc_tooltip = 0x7f0c002c;
    /**
     * The values jump here from 0x7f0c002c to 0x7f0c0057, and jump again further down, so code
     * must look identifiers up by field name rather than by counting through a numeric range.
     */
    public static final int custom_dialog = 0x7f0c0057;
    public static final int notification_action = 0x7f0c00f2;
    public static final int notification_action_tombstone = 0x7f0c00f3;
    public static final int notification_template_custom_big = 0x7f0c00fa;
    public static final int notification_template_icon_group = 0x7f0c00fb;
    public static final int notification_template_part_chronometer = 0x7f0c00ff;
    public static final int notification_template_part_time = 0x7f0c0100;
    public static final int select_dialog_item_material = 0x7f0c0116;
    public static final int select_dialog_multichoice_material = 0x7f0c0117;
    public static final int select_dialog_singlechoice_material = 0x7f0c0118;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c011b;

    /**
     * Private and empty, so no instance can be created and the class serves only as a holder for
     * its static fields.
     */
    private R$layout() {
    }
}
