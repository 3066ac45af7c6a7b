/*
 * Holds a fixed table of named int constants and nothing else: no methods, no instance state and
 * nothing computed at run time. Callers read a constant by name, and every value is a compile-time
 * constant, so code compiled against a field carries the number itself rather than reading it from
 * this class. Within the class the values rise strictly in the same order as the names sort
 * alphabetically, so no two names share a number. Every name here that also appears in
 * b.d.b.drawable has the same value there, so either class gives the same number for a shared
 * name.
 */
package b.a.a;

/**
 * Declared final so it cannot be subclassed; no constructor is written, so the default public one
 * exists, but an instance would hold nothing of its own because every member is static.
 */
public final class drawable {
    /**
     * Lowest value in the class; from here through abc_item_background_holo_light the values climb
     * by exactly one per field, from 2131230765 to 2131230804, which is 40 constants for 40
     * numbers.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
    public static final int abc_action_bar_item_background_material = 2131230766;
    public static final int abc_btn_borderless_material = 2131230767;
    public static final int abc_btn_check_material = 2131230768;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230770;
    public static final int abc_btn_colored_material = 2131230771;
    public static final int abc_btn_default_mtrl_shape = 2131230772;
    public static final int abc_btn_radio_material = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
    public static final int abc_cab_background_internal_bg = 2131230778;
    public static final int abc_cab_background_top_material = 2131230779;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230780;
    public static final int abc_control_background_material = 2131230781;
    public static final int abc_dialog_material_background = 2131230782;
    public static final int abc_edit_text_material = 2131230783;
    public static final int abc_ic_ab_back_material = 2131230784;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230785;
    public static final int abc_ic_clear_material = 2131230786;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
    public static final int abc_ic_go_search_api_material = 2131230788;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230790;
    public static final int abc_ic_menu_overflow_material = 2131230791;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230794;
    public static final int abc_ic_search_api_material = 2131230795;
    public static final int abc_ic_star_black_16dp = 2131230796;
    public static final int abc_ic_star_black_36dp = 2131230797;
    public static final int abc_ic_star_black_48dp = 2131230798;
    public static final int abc_ic_star_half_black_16dp = 2131230799;
    public static final int abc_ic_star_half_black_36dp = 2131230800;
    public static final int abc_ic_star_half_black_48dp = 2131230801;
    public static final int abc_ic_voice_search_api_material = 2131230802;
    public static final int abc_item_background_holo_dark = 2131230803;
    public static final int abc_item_background_holo_light = 2131230804;
    /**
     * The count skips one here: abc_item_background_holo_light above holds 2131230804 and this
     * field holds 2131230806, so no constant in this class has the value 2131230805.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230806;
    public static final int abc_list_focused_holo = 2131230807;
    public static final int abc_list_longpressed_holo = 2131230808;
    public static final int abc_list_pressed_holo_dark = 2131230809;
    public static final int abc_list_pressed_holo_light = 2131230810;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230811;
    public static final int abc_list_selector_background_transition_holo_light = 2131230812;
    public static final int abc_list_selector_disabled_holo_dark = 2131230813;
    public static final int abc_list_selector_disabled_holo_light = 2131230814;
    public static final int abc_list_selector_holo_dark = 2131230815;
    public static final int abc_list_selector_holo_light = 2131230816;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230817;
    public static final int abc_popup_background_mtrl_mult = 2131230818;
    public static final int abc_ratingbar_indicator_material = 2131230819;
    public static final int abc_ratingbar_material = 2131230820;
    public static final int abc_ratingbar_small_material = 2131230821;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230822;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230823;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230824;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230825;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230826;
    public static final int abc_seekbar_thumb_material = 2131230827;
    public static final int abc_seekbar_tick_mark_material = 2131230828;
    public static final int abc_seekbar_track_material = 2131230829;
    public static final int abc_spinner_mtrl_am_alpha = 2131230830;
    public static final int abc_spinner_textfield_background_material = 2131230831;
    public static final int abc_switch_thumb_material = 2131230832;
    public static final int abc_switch_track_mtrl_alpha = 2131230833;
    public static final int abc_tab_indicator_material = 2131230834;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230835;
    public static final int abc_text_cursor_material = 2131230836;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230837;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230838;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230839;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230840;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230841;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230842;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230843;
    public static final int abc_textfield_default_mtrl_alpha = 2131230844;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230845;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230846;
    public static final int abc_textfield_search_material = 2131230847;
    /**
     * Last value of the abc_ run, which restarts at 2131230806 and climbs without a gap to
     * 2131230848 here, 43 constants; the next field jumps to 2131233469, a difference of 2621, so
     * the values are sorted but not dense.
     */
    public static final int abc_vector_test = 2131230848;
    /**
     * b.d.b.drawable declares none of these md_ names, so this class is the only one shown that
     * gives them a value.
     */
    public static final int md_btn_selected = 2131233469;
    public static final int md_btn_selected_dark = 2131233470;
    public static final int md_btn_selector = 2131233471;
    public static final int md_btn_selector_dark = 2131233472;
    public static final int md_btn_selector_ripple = 2131233473;
    public static final int md_btn_selector_ripple_dark = 2131233474;
    public static final int md_btn_shape = 2131233475;
    /**
     * Another one-step gap: md_btn_shape holds 2131233475 and this field holds 2131233477, so
     * 2131233476 has no name here; apart from that the md_ group climbs by one from 2131233469 to
     * 2131233482.
     */
    public static final int md_item_selected = 2131233477;
    public static final int md_item_selected_dark = 2131233478;
    public static final int md_nav_back = 2131233479;
    public static final int md_selector = 2131233480;
    public static final int md_selector_dark = 2131233481;
    public static final int md_transparent = 2131233482;
    /**
     * From here to tooltip_frame_light every name and value also appears, unchanged, in
     * b.d.b.drawable; changing one of them in only one class would give the same name two
     * different numbers.
     */
    public static final int notification_action_background = 2131233878;
    public static final int notification_bg = 2131233879;
    public static final int notification_bg_low = 2131233880;
    public static final int notification_bg_low_normal = 2131233881;
    public static final int notification_bg_low_pressed = 2131233882;
    public static final int notification_bg_normal = 2131233883;
    public static final int notification_bg_normal_pressed = 2131233884;
    public static final int notification_icon_background = 2131233885;
    public static final int notification_template_icon_bg = 2131233886;
    public static final int notification_template_icon_low_bg = 2131233887;
    public static final int notification_tile_bg = 2131233888;
    /**
     * Five above notification_tile_bg, 2131233893 minus 2131233888, leaving 2131233889 through
     * 2131233892 without a name in either class.
     */
    public static final int notify_panel_notification_icon_bg = 2131233893;
    public static final int tooltip_frame_dark = 2131235084;
    /**
     * Highest value in the class, 2131235085; together with tooltip_frame_dark it forms the only
     * pair above 2131233893, and the two are consecutive.
     */
    public static final int tooltip_frame_light = 2131235085;
}
