package com.velnevia;

public final class R {
    private R() {
    }

    public static final class color {
        public static int bg_card = 2131034145;
        public static int bg_dark = 2131034146;
        public static int bg_surface = 2131034147;
        public static int black = 2131034148;
        public static int color_accent = 2131034163;
        public static int color_accent_secondary = 2131034164;
        public static int color_start = 2131034165;
        public static int color_stop = 2131034166;
        public static int color_text_dim = 2131034167;
        public static int color_text_primary = 2131034168;
        public static int color_text_secondary = 2131034169;
        public static int laser_red = 2131034229;
        public static int laser_red_glow = 2131034230;
        public static int risk_high = 2131034894;
        public static int risk_low = 2131034895;
        public static int risk_medium = 2131034896;
        public static int white = 2131034909;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_glass_button = 2131165305;
        public static int bg_main_gradient = 2131165306;
        public static int bg_scan_line = 2131165307;
        public static int blindspotlogo = 2131165308;
        public static int dot_active = 2131165341;
        public static int dot_inactive = 2131165342;
        public static int focus_ring = 2131165343;
        public static int grid_tile = 2131165346;
        public static int ic_close = 2131165356;
        public static int ic_glasses_alert = 2131165357;
        public static int ic_info = 2131165358;
        public static int ic_location = 2131165360;
        public static int ic_navigation = 2131165368;
        public static int ic_scanner = 2131165369;
        public static int ic_stats = 2131165371;
        public static int ic_stop = 2131165372;
        public static int ic_sunglasses = 2131165373;
        public static int laser_glow = 2131165374;
        public static int launchericon = 2131165375;
        public static int lens_glass = 2131165376;
        public static int logo_mostlyawesome = 2131165377;
        public static int logo_new = 2131165378;
        public static int pulse_ring = 2131165451;
        public static int rounded_tag = 2131165452;
        public static int spinning_circle = 2131165453;
        public static int splash_circle = 2131165454;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_info = 2131230782;
        public static int action_known_glasses = 2131230783;
        public static int action_search = 2131230789;
        public static int action_statistics = 2131230790;
        public static int animationContainer = 2131230804;
        public static int btnClearLog = 2131230825;
        public static int btnCloseInfo = 2131230826;
        public static int btnDismissThreat = 2131230827;
        public static int btnExportPdf = 2131230828;
        public static int btnToggleScan = 2131230829;
        public static int btnWebsite = 2131230830;
        public static int card = 2131230835;
        public static int emptyState = 2131230910;
        public static int focusRing = 2131230931;
        public static int infoOverlay = 2131230962;
        public static int ivCompass = 2131230968;
        public static int laserGlowMain = 2131230972;
        public static int leftCircle = 2131230975;
        public static int logo = 2131230984;
        public static int orbitalContainer = 2131231080;
        public static int rightCircle = 2131231108;
        public static int rowMac = 2131231113;
        public static int rowMethod = 2131231114;
        public static int rowRaw = 2131231115;
        public static int rowRssi = 2131231116;
        public static int rowTime = 2131231117;
        public static int rvDetections = 2131231119;
        public static int rvKnownGlasses = 2131231120;
        public static int rvStats = 2131231121;
        public static int statusDot = 2131231178;
        public static int switchBootStart = 2131231184;
        public static int threatOverlay = 2131231215;
        public static int toolbar = 2131231221;
        public static int tvBrand = 2131231233;
        public static int tvDetailBrand = 2131231234;
        public static int tvDetailDesc = 2131231235;
        public static int tvDetailModel = 2131231236;
        public static int tvDetailNotes = 2131231237;
        public static int tvDetailRisk = 2131231238;
        public static int tvDistance = 2131231239;
        public static int tvDistanceSub = 2131231240;
        public static int tvHighRisk = 2131231241;
        public static int tvHighRiskCount = 2131231242;
        public static int tvKBrand = 2131231243;
        public static int tvKDesc = 2131231244;
        public static int tvKModel = 2131231245;
        public static int tvKRisk = 2131231246;
        public static int tvKSignals = 2131231247;
        public static int tvLocation = 2131231248;
        public static int tvMethod = 2131231249;
        public static int tvModel = 2131231250;
        public static int tvModelName = 2131231251;
        public static int tvRisk = 2131231252;
        public static int tvRiskBadge = 2131231253;
        public static int tvRowLabel = 2131231254;
        public static int tvRowValue = 2131231255;
        public static int tvRssi = 2131231256;
        public static int tvStatLabel = 2131231257;
        public static int tvStatValue = 2131231258;
        public static int tvStatus = 2131231259;
        public static int tvSystemTime = 2131231260;
        public static int tvThreatModel = 2131231261;
        public static int tvTime = 2131231262;
        public static int tvTimestamp = 2131231263;
        public static int tvTotalCount = 2131231264;
        public static int tvTotalDetections = 2131231265;
        public static int tvUniqueDevices = 2131231266;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_detection_detail = 2131427356;
        public static int activity_known_glasses = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_splash = 2131427359;
        public static int activity_statistics = 2131427360;
        public static int card_stat = 2131427361;
        public static int detail_row = 2131427378;
        public static int item_detection = 2131427381;
        public static int item_detection_stat = 2131427382;
        public static int item_known_glass = 2131427383;
        public static int overlay_info = 2131427441;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_known_glasses = 2131558400;
        public static int menu_main = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_known_glasses = 2131755035;
        public static int action_search = 2131755036;
        public static int app_name = 2131755038;
        public static int channel_alert_name = 2131755053;
        public static int channel_scanner_name = 2131755054;
        public static int environment_secure = 2131755077;
        public static int info_title = 2131755085;
        public static int info_version = 2131755086;
        public static int info_website_url = 2131755087;
        public static int pdf_device_id_mac = 2131755194;
        public static int pdf_dismiss = 2131755195;
        public static int pdf_export_failed = 2131755196;
        public static int pdf_export_no_data = 2131755197;
        public static int pdf_export_success = 2131755198;
        public static int pdf_generated_at = 2131755199;
        public static int pdf_location = 2131755200;
        public static int pdf_not_available = 2131755201;
        public static int pdf_open_report = 2131755202;
        public static int pdf_report_title = 2131755203;
        public static int pdf_risk_label = 2131755204;
        public static int permissions_denied_warning = 2131755205;
        public static int scan_start = 2131755206;
        public static int scan_stop = 2131755207;
        public static int stat_high = 2131755214;
        public static int stat_total = 2131755215;
        public static int stat_unique = 2131755216;
        public static int status_idle = 2131755218;
        public static int status_scanning = 2131755219;

        private string() {
        }
    }

    public static final class style {
        public static int CyberDialog = 2131820834;
        public static int Theme_BlindSpot = 2131821090;
        public static int Widget_App_Button = 2131821285;

        private style() {
        }
    }
}
