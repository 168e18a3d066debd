package zallelin.com.hk;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int ic_background_color = 2131034198;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int btn_inbox = 2131165274;

    public static int btnclose = 2131165279;

    public static int ic_launcher = 2131165324;

    public static int ic_stat_onesignal_default = 2131165326;

    public static int kieuungxanh = 2131165327;

    public static int popup_bg2 = 2131165349;

    public static int popup_btn4 = 2131165350;

    public static int popup_text_bg = 2131165351;
  }

  public static final class id {
    private id() {
    }

    public static int buttonClose = 2131230798;

    public static int buttonOk = 2131230799;

    public static int content_inbox_layout_root = 2131230825;

    public static int msg = 2131230866;

    public static int popup_alert_layout_root = 2131230885;

    public static int popup_content = 2131230886;

    public static int text = 2131230939;

    public static int title_msg = 2131230946;

    public static int title_popup_alert = 2131230947;

    public static int toast_layout_root = 2131230949;
  }

  public static final class layout {
    private layout() {
    }

    public static int content_inbox = 2131427363;

    public static int popup_alert = 2131427387;

    public static int toast = 2131427392;
  }

  public static final class string {
    private string() {
    }

    public static int app_name = 2131558428;

    public static int base64 = 2131558429;

    public static int default_notification_channel_id = 2131558471;

    public static int default_notification_channel_name = 2131558472;

    public static int facebook_app_id = 2131558473;

    public static int fb_login_protocol_scheme = 2131558474;

    public static int fcm_token = 2131558476;

    public static int filter_view_payment = 2131558477;

    public static int id_facebook = 2131558478;

    public static int id_facebook_tracking = 2131558479;

    public static int provider_id = 2131558490;
  }

  public static final class style {
    private style() {
    }

    public static int GdxTheme = 2131624101;
  }

  public static final class xml {
    private xml() {
    }

    public static int device_admin = 2131755008;
  }
}
