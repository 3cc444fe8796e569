package com.firebase.ui.common;

public final class R {
  private R() {}
  
  public static final class attr {
    public static final int font=0x7f0301a4;
    public static final int fontProviderAuthority=0x7f0301a7;
    public static final int fontProviderCerts=0x7f0301a8;
    public static final int fontProviderFetchStrategy=0x7f0301a9;
    public static final int fontProviderFetchTimeout=0x7f0301aa;
    public static final int fontProviderPackage=0x7f0301ab;
    public static final int fontProviderQuery=0x7f0301ac;
    public static final int fontStyle=0x7f0301ad;
    public static final int fontWeight=0x7f0301af;

    private attr() {}
    }
  
  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f040000;

    private bool() {}
    }
  
  public static final class color {
    public static final int notification_action_color_filter=0x7f0500d4;
    public static final int notification_icon_bg_color=0x7f0500d5;
    
    public static final int ripple_material_light=0x7f0500e2;
    
    public static final int secondary_text_default_material_light=0x7f0500e5;

    private color() {}
    }
  
  public static final class dimen {
    
    public static final int compat_button_inset_horizontal_material=0x7f060351;
    
    public static final int compat_button_inset_vertical_material=0x7f060352;
    
    public static final int compat_button_padding_horizontal_material=0x7f060353;
    
    public static final int compat_button_padding_vertical_material=0x7f060354;
    
    public static final int compat_control_corner_material=0x7f060355;
    
    public static final int notification_action_icon_size=0x7f060446;
    
    public static final int notification_action_text_size=0x7f060447;
    
    public static final int notification_big_circle_margin=0x7f060448;
    
    public static final int notification_content_margin_start=0x7f060449;
    
    public static final int notification_large_icon_height=0x7f06044a;
    
    public static final int notification_large_icon_width=0x7f06044b;
    
    public static final int notification_main_column_padding_top=0x7f06044c;
    
    public static final int notification_media_narrow_margin=0x7f06044d;
    
    public static final int notification_right_icon_size=0x7f06044e;
    
    public static final int notification_right_side_padding_top=0x7f06044f;
    
    public static final int notification_small_icon_background_padding=0x7f060450;
    
    public static final int notification_small_icon_size_as_large=0x7f060451;
    
    public static final int notification_subtext_size=0x7f060452;
    
    public static final int notification_top_pad=0x7f060453;
    
    public static final int notification_top_pad_large_text=0x7f060454;

    private dimen() {}
    }
  
  public static final class drawable {
    public static final int notification_action_background=0x7f07011f;
    public static final int notification_bg=0x7f070120;
    public static final int notification_bg_low=0x7f070121;
    public static final int notification_bg_low_normal=0x7f070122;
    public static final int notification_bg_low_pressed=0x7f070123;
    public static final int notification_bg_normal=0x7f070124;
    public static final int notification_bg_normal_pressed=0x7f070125;
    public static final int notification_icon_background=0x7f070127;
    public static final int notification_template_icon_bg=0x7f070128;
    public static final int notification_template_icon_low_bg=0x7f070129;
    public static final int notification_tile_bg=0x7f07012a;
    public static final int notify_panel_notification_icon_bg=0x7f07012c;

    private drawable() {}
    }
  
  public static final class id {
    public static final int action_container=0x7f08003b;
    public static final int action_divider=0x7f08003d;
    public static final int action_image=0x7f08003e;
    public static final int action_text=0x7f080044;
    public static final int actions=0x7f080045;
    public static final int async=0x7f08006b;
    public static final int blocking=0x7f080076;
    public static final int chronometer=0x7f080098;
    public static final int forever=0x7f08011b;
    public static final int icon=0x7f080137;
    public static final int icon_group=0x7f080138;
    public static final int info=0x7f080147;
    public static final int italic=0x7f08014b;
    public static final int line1=0x7f080170;
    public static final int line3=0x7f080171;
    public static final int normal=0x7f0801ba;
    public static final int notification_background=0x7f0801bb;
    public static final int notification_main_column=0x7f0801bc;
    public static final int notification_main_column_container=0x7f0801bd;
    public static final int right_icon=0x7f0801fd;
    public static final int right_side=0x7f0801fe;
    public static final int text=0x7f080289;
    public static final int text2=0x7f08028a;
    public static final int time=0x7f08029a;
    public static final int title=0x7f08029b;

    private id() {}
    }
  
  public static final class integer {
    public static final int status_bar_notification_info_maxnum=0x7f09001a;

    private integer() {}
    }
  
  public static final class layout {
    public static final int notification_action=0x7f0b0071;
    public static final int notification_action_tombstone=0x7f0b0072;
    public static final int notification_template_custom_big=0x7f0b0079;
    public static final int notification_template_icon_group=0x7f0b007a;
    public static final int notification_template_part_chronometer=0x7f0b007e;
    public static final int notification_template_part_time=0x7f0b007f;

    private layout() {}
    }
  
  public static final class string {
    public static final int status_bar_notification_info_overflow=0x7f10013d;

    private string() {}
    }
  
  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f110167;
    public static final int TextAppearance_Compat_Notification_Info=0x7f110168;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f11016a;
    public static final int TextAppearance_Compat_Notification_Time=0x7f11016d;
    public static final int TextAppearance_Compat_Notification_Title=0x7f11016f;
    public static final int Widget_Compat_NotificationActionContainer=0x7f110257;
    public static final int Widget_Compat_NotificationActionText=0x7f110258;

    private style() {}
    }
  
  public static final class styleable {
    public static final int[] FontFamilyFont={
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f0301a4, 0x7f0301ad, 0x7f0301ae,
      0x7f0301af, 0x7f0303aa    };
    public static final int FontFamilyFont_android_font=0;
    public static final int FontFamilyFont_android_fontStyle=2;
    public static final int FontFamilyFont_android_fontVariationSettings=4;
    public static final int FontFamilyFont_android_fontWeight=1;
    public static final int FontFamilyFont_android_ttcIndex=3;
    public static final int FontFamilyFont_font=5;
    public static final int FontFamilyFont_fontStyle=6;
    public static final int FontFamilyFont_fontVariationSettings=7;
    public static final int FontFamilyFont_fontWeight=8;
    public static final int FontFamilyFont_ttcIndex=9;
    public static final int[] FontFamily={
      0x7f0301a7, 0x7f0301a8, 0x7f0301a9, 0x7f0301aa,
      0x7f0301ab, 0x7f0301ac    };
    public static final int FontFamily_fontProviderAuthority=0;
    public static final int FontFamily_fontProviderCerts=1;
    public static final int FontFamily_fontProviderFetchStrategy=2;
    public static final int FontFamily_fontProviderFetchTimeout=3;
    public static final int FontFamily_fontProviderPackage=4;
    public static final int FontFamily_fontProviderQuery=5;

    private styleable() {}
    }
  }
