/*
 * Holds style and theme resource IDs under the 0x7F09 prefix, from AppBaseTheme at 2131296256
 * (0x7F090000) to umeng_socialize_edit_padding at 2131296277 (0x7F090015).
 */
package com.obrarel.puddingmusic;

public final class R$style {
    public static final int AnimationFade = 2131296263;
    public static final int AnimationFadeExit = 2131296266;
    public static final int AnimationFadePlay = 2131296264;
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296257;
    public static final int MyProgress = 2131296262;
    public static final int PopupAnimation = 2131296258;
    /**
     * If this style is named with dots in its resource file, as in Theme.CustomDialog, Java sees
     * the dots as underscores. Code uses this field either way.
     */
    public static final int Theme_CustomDialog = 2131296259;
    public static final int Theme_CustomDialogBackground = 2131296260;
    public static final int Theme_CustomTranslucent = 2131296261;
    public static final int Theme_UMDefault = 2131296274;
    public static final int Theme_UMDialog = 2131296265;
    public static final int umeng_socialize_action_bar_item_im = 2131296268;
    public static final int umeng_socialize_action_bar_item_tv = 2131296269;
    public static final int umeng_socialize_action_bar_itemlayout = 2131296267;
    public static final int umeng_socialize_dialog_anim_fade = 2131296273;
    public static final int umeng_socialize_dialog_animations = 2131296272;
    /**
     * The same name appears in R$color (2131099685) and R$id (2131034434), each a different
     * resource type with its own number; this one is 2131296275.
     */
    public static final int umeng_socialize_divider = 2131296275;
    public static final int umeng_socialize_edit_padding = 2131296277;
    public static final int umeng_socialize_list_item = 2131296276;
    public static final int umeng_socialize_popup_dialog = 2131296271;
    public static final int umeng_socialize_popup_dialog_anim = 2131296270;
}
