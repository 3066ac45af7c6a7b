/*
 * Maps each symbolic name to a fixed int, so other code can refer to an entry by name while
 * passing only a number around. The class holds only public static final int fields set from
 * literals, so there is no shared mutable state, no method and no call order to respect. Fields
 * appear in ascending alphabetical order of name, and each value is strictly larger than the one
 * before it. That keeps every value distinct and lets a reader find a name or a number by scanning
 * in either direction.
 */
package b.e.a.a.a;

/**
 * Being final with no declared constructor, the class gets the language's implicit public
 * no-argument constructor, but an instance carries no state, so read the fields statically. Each
 * field is a static final int set from a constant expression, which makes it a constant variable
 * whose number can be copied into the classes that read it. Changing a value here without
 * rebuilding every class that uses it leaves those classes holding the old number.
 */
public final class g {
    /**
     * The abc_ group runs from 2131230765 here to 2131230848 at abc_vector_test, rising by one per
     * field except where noted below.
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
     * The sequence skips a value here: abc_item_background_holo_light is 2131230804 and this field
     * is 2131230806, so 2131230805 belongs to no name in this class. A lookup from number back to
     * name must not assume the values are consecutive.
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
    public static final int abc_vector_test = 2131230848;
    /**
     * The jump from 2131230848 on the last abc_ field to 2131231463 here shows that neighbouring
     * names can be far apart numerically. Only the order, not the spacing, is consistent through
     * the file.
     */
    public static final int avd_hide_password = 2131231463;
    public static final int avd_show_password = 2131231464;
    /**
     * The three cafebar_ fields are consecutive, 2131231718 to 2131231720, as are the six design_
     * fields that follow, 2131232089 to 2131232094.
     */
    public static final int cafebar_action_button_selector = 2131231718;
    public static final int cafebar_action_button_selector_dark = 2131231719;
    public static final int cafebar_shadow_top = 2131231720;
    public static final int design_bottom_navigation_item_background = 2131232089;
    public static final int design_fab_background = 2131232090;
    public static final int design_ic_visibility = 2131232091;
    public static final int design_ic_visibility_off = 2131232092;
    public static final int design_password_eye = 2131232093;
    public static final int design_snackbar_background = 2131232094;
    public static final int drawer_shadow = 2131232174;
    /**
     * From here the ic_ fields climb by one per name in alphabetical order, for example
     * ic_app_default at 2131232958, then ic_changelog_dot at 2131232959, then the ic_drawer_
     * entries at 2131232960 through 2131232967.
     */
    public static final int ic_app_default = 2131232958;
    public static final int ic_changelog_dot = 2131232959;
    public static final int ic_drawer_about = 2131232960;
    public static final int ic_drawer_apply = 2131232961;
    public static final int ic_drawer_faqs = 2131232962;
    public static final int ic_drawer_home = 2131232963;
    public static final int ic_drawer_icons = 2131232964;
    public static final int ic_drawer_request = 2131232965;
    public static final int ic_drawer_settings = 2131232966;
    public static final int ic_drawer_wallpapers = 2131232967;
    public static final int ic_fab_send = 2131232968;
    public static final int ic_google_play_more_apps = 2131232969;
    public static final int ic_home_app_muzei = 2131232970;
    /**
     * The ic_launcher_ run covers 2131232972 to 2131232994 with no gaps inside it, but 2131232971
     * just before it and 2131232995 just after it have no field here.
     */
    public static final int ic_launcher_abc = 2131232972;
    public static final int ic_launcher_action = 2131232973;
    public static final int ic_launcher_adw = 2131232974;
    public static final int ic_launcher_apex = 2131232975;
    public static final int ic_launcher_atom = 2131232976;
    public static final int ic_launcher_aviate = 2131232977;
    public static final int ic_launcher_cm = 2131232978;
    public static final int ic_launcher_evie = 2131232979;
    public static final int ic_launcher_go = 2131232980;
    public static final int ic_launcher_holo = 2131232981;
    public static final int ic_launcher_holohd = 2131232982;
    public static final int ic_launcher_lg = 2131232983;
    public static final int ic_launcher_lucid = 2131232984;
    public static final int ic_launcher_m = 2131232985;
    public static final int ic_launcher_mini = 2131232986;
    public static final int ic_launcher_next = 2131232987;
    public static final int ic_launcher_nougat = 2131232988;
    public static final int ic_launcher_nova = 2131232989;
    public static final int ic_launcher_smart = 2131232990;
    public static final int ic_launcher_solo = 2131232991;
    public static final int ic_launcher_v = 2131232992;
    public static final int ic_launcher_zenui = 2131232993;
    public static final int ic_launcher_zero = 2131232994;
    public static final int ic_splash_screen = 2131232996;
    /**
     * The ic_toolbar_ fields are contiguous from 2131232997 to 2131233036. Inserting a name
     * alphabetically inside this run would require renumbering the fields after it to keep the
     * values both distinct and ascending, since no unused int lies between two adjacent ones.
     */
    public static final int ic_toolbar_apply_launcher = 2131232997;
    public static final int ic_toolbar_apply_options = 2131232998;
    public static final int ic_toolbar_arrow_up = 2131232999;
    public static final int ic_toolbar_back = 2131233000;
    public static final int ic_toolbar_behance = 2131233001;
    public static final int ic_toolbar_circle = 2131233002;
    public static final int ic_toolbar_close = 2131233003;
    public static final int ic_toolbar_dashboard = 2131233004;
    public static final int ic_toolbar_default_profile = 2131233005;
    public static final int ic_toolbar_donate = 2131233006;
    public static final int ic_toolbar_download = 2131233007;
    public static final int ic_toolbar_dribbble = 2131233008;
    public static final int ic_toolbar_email = 2131233009;
    public static final int ic_toolbar_facebook = 2131233010;
    public static final int ic_toolbar_github = 2131233011;
    public static final int ic_toolbar_google_plus = 2131233012;
    public static final int ic_toolbar_homescreen = 2131233013;
    public static final int ic_toolbar_icon_request = 2131233014;
    public static final int ic_toolbar_instagram = 2131233015;
    public static final int ic_toolbar_language = 2131233016;
    public static final int ic_toolbar_lockscreen = 2131233017;
    public static final int ic_toolbar_navigation = 2131233018;
    public static final int ic_toolbar_navigation_2 = 2131233019;
    public static final int ic_toolbar_navigation_3 = 2131233020;
    public static final int ic_toolbar_navigation_4 = 2131233021;
    public static final int ic_toolbar_others = 2131233022;
    public static final int ic_toolbar_people = 2131233023;
    public static final int ic_toolbar_pinterest = 2131233024;
    public static final int ic_toolbar_premium_request = 2131233025;
    public static final int ic_toolbar_rate = 2131233026;
    public static final int ic_toolbar_save = 2131233027;
    public static final int ic_toolbar_search = 2131233028;
    public static final int ic_toolbar_select_all = 2131233029;
    public static final int ic_toolbar_select_all_selected = 2131233030;
    public static final int ic_toolbar_share = 2131233031;
    public static final int ic_toolbar_storage = 2131233032;
    public static final int ic_toolbar_theme = 2131233033;
    public static final int ic_toolbar_twitter = 2131233034;
    public static final int ic_toolbar_wallpapers = 2131233035;
    public static final int ic_toolbar_website = 2131233036;
    /**
     * The md_ fields step by one from 2131233469, except that md_btn_shape at 2131233475 is
     * followed by md_item_selected at 2131233477.
     */
    public static final int md_btn_selected = 2131233469;
    public static final int md_btn_selected_dark = 2131233470;
    public static final int md_btn_selector = 2131233471;
    public static final int md_btn_selector_dark = 2131233472;
    public static final int md_btn_selector_ripple = 2131233473;
    public static final int md_btn_selector_ripple_dark = 2131233474;
    public static final int md_btn_shape = 2131233475;
    public static final int md_item_selected = 2131233477;
    public static final int md_item_selected_dark = 2131233478;
    public static final int md_nav_back = 2131233479;
    public static final int md_selector = 2131233480;
    public static final int md_selector_dark = 2131233481;
    public static final int md_transparent = 2131233482;
    /**
     * navigation_empty_icon is 2131233798 while the next field is 2131233801, a skip of two
     * values. The two navigation_view_item_background fields that follow are consecutive.
     */
    public static final int navigation_empty_icon = 2131233798;
    public static final int navigation_view_item_background = 2131233801;
    public static final int navigation_view_item_background_dark = 2131233802;
    /**
     * The notification_ fields are consecutive from 2131233878 to 2131233888.
     * notify_panel_notification_icon_bg then jumps to 2131233893, and the sort order still holds
     * because "notify" follows "notification" alphabetically ('y' comes after 'i' at the sixth
     * letter).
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
    public static final int notify_panel_notification_icon_bg = 2131233893;
    /**
     * The two numberpicker_divider fields differ only by the _dark suffix and sit at adjacent
     * values, 2131233912 and 2131233913. The same pairing by suffix at adjacent values appears for
     * the md_btn_selected and navigation_view_item_background fields.
     */
    public static final int numberpicker_divider = 2131233912;
    public static final int numberpicker_divider_dark = 2131233913;
    /**
     * From here to the end the spacing widens, for example 2131234209 for progressbar_track and
     * then 2131234352 for reverse_shadow, yet each value still exceeds the one before it.
     */
    public static final int progressbar_track = 2131234209;
    public static final int reverse_shadow = 2131234352;
    public static final int tab_text = 2131234879;
    /**
     * toolbar_shadow at 2131235083 and the two tooltip_frame_ fields at 2131235084 and 2131235085
     * close the list with the largest values in the class. Any field that sorts after
     * tooltip_frame_light would need a value above 2131235085 to keep the order.
     */
    public static final int toolbar_shadow = 2131235083;
    public static final int tooltip_frame_dark = 2131235084;
    public static final int tooltip_frame_light = 2131235085;
}
