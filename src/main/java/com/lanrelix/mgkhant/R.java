package com.lanrelix.mgkhant;

public final class R {

	public static final class drawable {

		public static final int ic_launcher = 0x7f020000;
		public static final int ic_main = 0x7f020001;
		public static final int image_1 = 0x7f020002;
		public static final int listitem_bg = 0x7f020003;
		public static final int notification_action_background = 0x7f020004;
		public static final int notification_bg = 0x7f020005;
		public static final int notification_bg_low = 0x7f020006;
		public static final int notification_bg_low_normal = 0x7f020007;
		public static final int notification_bg_low_pressed = 0x7f020008;
		public static final int notification_bg_normal = 0x7f020009;
		public static final int notification_bg_normal_pressed = 0x7f02000a;
		public static final int notification_icon_background = 0x7f02000b;
		public static final int notification_tile_bg = 0x7f02000c;
		public static final int notify_panel_notification_icon_bg = 0x7f02000d;
		public static final int notification_template_icon_bg = 0x7f02000e;
		public static final int notification_template_icon_low_bg = 0x7f02000f;
	}

	public static final class layout {

		public static final int item_layout = 0x7f030000;
		public static final int main = 0x7f030001;
		public static final int notification_action = 0x7f030002;
		public static final int notification_action_tombstone = 0x7f030003;
		public static final int notification_media_action = 0x7f030004;
		public static final int notification_media_cancel_action = 0x7f030005;
		public static final int notification_template_big_media = 0x7f030006;
		public static final int notification_template_big_media_custom = 0x7f030007;
		public static final int notification_template_big_media_narrow = 0x7f030008;
		public static final int notification_template_big_media_narrow_custom = 0x7f030009;
		public static final int notification_template_custom_big = 0x7f03000a;
		public static final int notification_template_icon_group = 0x7f03000b;
		public static final int notification_template_lines_media = 0x7f03000c;
		public static final int notification_template_media = 0x7f03000d;
		public static final int notification_template_media_custom = 0x7f03000e;
		public static final int notification_template_part_chronometer = 0x7f03000f;
		public static final int notification_template_part_time = 0x7f030010;
		public static final int splash = 0x7f030011;
		public static final int viewer_layout = 0x7f030012;
	}

	public static final class string {

		public static final int app_name = 0x7f070009;
		public static final int hello_world = 0x7f07000a;
		public static final int s1=0x7f070002;
		public static final int s2=0x7f070003;
		public static final int s3=0x7f070004;
		public static final int s4=0x7f070005;
		public static final int s5=0x7f070006;
		public static final int s6=0x7f070007;
		public static final int s7=0x7f070008;
		public static final int common_google_play_services_unknown_issue=0x7f070000;
		public static final int status_bar_notification_info_overflow=0x7f070001;
		
	}

	public static final class color {

		public static final int notification_action_color_filter = 0x7f050003;
		public static final int notification_icon_bg_color = 0x7f050004;
		public static final int notification_material_background_media_default_color = 0x7f050000;
		public static final int primary_text_default_material_dark = 0x7f050001;
		public static final int secondary_text_default_material_dark = 0x7f050002;
		public static final int ripple_material_light = 0x7f050005;
		public static final int secondary_text_default_material_light = 0x7f050006;
	}

	public static final class dimen {

		public static final int compat_button_inset_horizontal_material = 2131296260;
		public static final int compat_button_inset_vertical_material = 2131296261;
		public static final int compat_button_padding_horizontal_material = 2131296262;
		public static final int compat_button_padding_vertical_material = 2131296263;
		public static final int compat_control_corner_material = 2131296264;
		public static final int notification_action_icon_size = 2131296265;
		public static final int notification_action_text_size = 2131296266;
		public static final int notification_big_circle_margin = 2131296267;
		public static final int notification_content_margin_start = 2131296257;
		public static final int notification_large_icon_height = 2131296268;
		public static final int notification_large_icon_width = 2131296269;
		public static final int notification_main_column_padding_top = 2131296258;
		public static final int notification_media_narrow_margin = 2131296259;
		public static final int notification_right_icon_size = 2131296270;
		public static final int notification_right_side_padding_top = 2131296256;
		public static final int notification_small_icon_background_padding = 2131296271;
		public static final int notification_small_icon_size_as_large = 2131296272;
		public static final int notification_subtext_size = 2131296273;
		public static final int notification_top_pad = 2131296274;
		public static final int notification_top_pad_large_text = 2131296275;
	
	}

	public static final class style {

		public static final int TextAppearance_Compat_Notification_Info_Media = 2130968577;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2130968581;
		public static final int TextAppearance_Compat_Notification_Media = 2130968578;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2130968579;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2130968580;
		public static final int Theme_IAPTheme = 2130968576;
		public static final int TextAppearance_Compat_Notification = 2130968582;
		public static final int TextAppearance_Compat_Notification_Info = 2130968583;
		public static final int TextAppearance_Compat_Notification_Line2 = 2130968588;
		public static final int TextAppearance_Compat_Notification_Time = 2130968584;
		public static final int TextAppearance_Compat_Notification_Title = 2130968585;
		public static final int Widget_Compat_NotificationActionContainer = 2130968586;
		public static final int Widget_Compat_NotificationActionText = 2130968587;
		public static final int AppTheme = 2130968589;
	}

	public static final class id {

		public static final int action0 = 2131361809;
		public static final int async = 2131361797;
		public static final int blocking = 2131361798;
		public static final int forever = 2131361799;
		public static final int italic = 2131361800;
		public static final int line1 = 2131361792;
		public static final int line3 = 2131361793;
		public static final int normal = 2131361801;
		public static final int text = 2131361794;
		public static final int text2 = 2131361795;
		public static final int title = 2131361796;
		public static final int tv1 = 2131361803;
		public static final int wv = 2131361826;
		public static final int action_container = 2131361806;
		public static final int action_divider = 2131361813;
		public static final int action_image = 2131361807;
		public static final int action_text = 2131361808;
		public static final int actions = 2131361823;
		public static final int cancel_action = 2131361810;
		public static final int chronometer = 2131361818;
		public static final int end_padder = 2131361825;
		public static final int icon = 2131361820;
		public static final int icon_group = 2131361824;
		public static final int info = 2131361819;
		public static final int lv = 2131361805;
		public static final int media_actions = 2131361812;
		public static final int notification_background = 2131361822;
		public static final int notification_main_column = 2131361815;
		public static final int notification_main_column_container = 2131361814;
		public static final int right_icon = 2131361821;
		public static final int right_side = 2131361816;
		public static final int status_bar_latest_event_content = 2131361811;
		public static final int time = 2131361817;
		public static final int iv = 2131361802;
		public static final int adView = 2131361804;
	}

	public static final class integer {

		public static final int cancel_button_image_alpha = 2131099648;
		public static final int google_play_services_version = 2131099649;
		public static final int status_bar_notification_info_maxnum = 2131099650;
	}

	public static final class bool {

		public static final int abc_action_bar_embed_tabs = 0x7f080000;
	}

	public static final class attr {

		public static final int adSize = 0x7f010000;
		public static final int adSizes = 0x7f010001;
		public static final int adUnitId = 0x7f010002;
		public static final int font = 0x7f01000a;
		public static final int fontProviderAuthority = 0x7f010003;
		public static final int fontProviderCerts = 0x7f010006;
		public static final int fontProviderFetchStrategy = 0x7f010007;
		public static final int fontProviderFetchTimeout = 0x7f010008;
		public static final int fontProviderPackage = 0x7f010004;
		public static final int fontProviderQuery = 0x7f010005;
		public static final int fontStyle = 0x7f010009;
		public static final int fontWeight = 0x7f01000b;
	}

	public static final class styleable {

		public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
		public static final int AdsAttrs_adSize = 0x00000000;
		public static final int AdsAttrs_adSizes = 0x00000001;
		public static final int AdsAttrs_adUnitId = 0x00000002;
		
		public static final int[] FontFamily = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008 };
		public static final int FontFamily_fontProviderAuthority = 0x00000000;
		public static final int FontFamily_fontProviderPackage = 0x00000001;
		public static final int FontFamily_fontProviderQuery = 0x00000002;
		public static final int FontFamily_fontProviderCerts = 0x00000003;
		public static final int FontFamily_fontProviderFetchStrategy = 0x00000004;
		public static final int FontFamily_fontProviderFetchTimeout = 0x00000005;
		
		public static final int[] FontFamilyFont = { 0x7f010009, 0x7f01000a, 0x7f01000b };
		public static final int FontFamilyFont_font = 0x00000001;
		public static final int FontFamilyFont_fontStyle = 0x00000000;
		public static final int FontFamilyFont_fontWeight = 0x00000002;
		
	}
	

}
