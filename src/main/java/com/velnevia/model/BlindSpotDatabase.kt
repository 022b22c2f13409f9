/*
 * Holds the fixed catalogue of device signatures and the lookups that map an observed identifier
 * to catalogue entries. The per-field lookups each take one kind of identifier: a Bluetooth name,
 * a BLE service UUID, a MAC address or a Wi-Fi SSID. Each filters the single signatures list
 * against the matching field of every entry, so results keep catalogue order and an entry appears
 * at most once per call. findSignature applies the reverse containment test across all four fields
 * at once and returns only the first hit. Every entry carries a RiskLevel, and AlertManager reads
 * that level to decide whether to vibrate.
 */
package com.velnevia.model

import com.velnevia.R

/**
 * A Kotlin object, so the catalogue is built once when the object is first accessed. Every lookup
 * reads that same list, which is a read-only val and is never reassigned.
 */
object BlindSpotDatabase {

    /**
     * Each level pairs a display label with a color resource from R.color. Declaration order fixes
     * the ordinals HIGH=0, MEDIUM=1 and LOW=2, so sorting by the enum's natural order puts the
     * highest risk first.
     */
    enum class RiskLevel(val label: String, val colorResId: Int) {
        /**
         * The only level for which AlertManager.triggerAlert vibrates, so entries marked HIGH are
         * the ones that produce a haptic alert.
         */
        HIGH("CRITICAL — CAMERA GLASSES", R.color.risk_high),
        /**
         * MEDIUM and LOW pass through triggerAlert with no vibration; they differ from each other
         * only in label and color.
         */
        MEDIUM("MODERATE — OTHER DEVICE", R.color.risk_medium),
        LOW("LOW — NON-THREATENING", R.color.risk_low),
    }

    /**
     * Order matters in several places. Every find* call returns matches in this order,
     * findSignature returns the earliest matching entry, and ALL_BLE_SERVICE_UUIDS keeps the first
     * occurrence of each UUID. Fields an entry omits default to empty lists, and any() on an empty
     * list is false, so that entry never appears in the lookup for that field. Some identifiers
     * are shared: '0000fe03-0000-1000-8000-00805f9b34fb' is listed by a HIGH and a LOW entry, and
     * 'A4:14:37' by a MEDIUM and a LOW entry, so those lookups return both and the caller must
     * choose between them.
     */
    val signatures: List<BlindSpotSignature> = listOf(

        // ── META / RAY-BAN STORIES ──────────────────────────────────────────
        BlindSpotSignature(
            id             = "rayban_stories",
            vendor         = "Ray-Ban",
            model          = "Stories / Meta",
            description    = "Discreet smart glasses with built-in cameras. High privacy risk.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Ray-Ban Stories", "Ray-Ban Wayfarer", "Ray-Ban Meta"),
            bleServiceUuids= listOf("0000fe03-0000-1000-8000-00805f9b34fb"),
            macPrefixes    = listOf("44:61:32", "00:21:40"),
            notes          = "Recording LED can be easily covered. Very discreet."
        ),

        // ── SNAPCHAT / SNAP ─────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "snap_spectacles_3",
            vendor         = "Snapchat",
            model          = "Spectacles 3",
            description    = "Discreet 3D-capture sunglasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Spectacles"),
            notes          = "Cameras are integrated into the frame."
        ),

        // ── GOOGLE ──────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "google_glass_ee",
            vendor         = "Google",
            model          = "Glass Enterprise Edition",
            description    = "Wearable computer with camera.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Glass EE"),
            bleServiceUuids= listOf("0000fee3-0000-1000-8000-00805f9b34fb"),
            notes          = "Capable of recording discreetly."
        ),

        // ── META / OCULUS QUEST ──────────────────────────────────────────────
        BlindSpotSignature(
            id             = "meta_quest_pro",
            vendor         = "Meta",
            model          = "Quest",
            description    = "Bulky VR/MR headset. Obvious presence.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Quest Pro", "Quest 2", "Quest 3", "Oculus Quest"),
            bleServiceUuids= listOf("0000fe03-0000-1000-8000-00805f9b34fb"),
            macPrefixes    = listOf("2C:26:17"),
            notes          = "Large form factor makes filming obvious."
        ),

        // ── APPLE VISION PRO ────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "apple_vision_pro",
            vendor         = "Apple",
            model          = "Vision Pro",
            description    = "Bulky Spatial Computer. Very obvious.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Vision Pro"),
            notes          = "Large front glass and battery pack make it impossible to hide."
        ),

        // ── AMAZON ──────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "amazon_echo_frames",
            vendor         = "Amazon",
            model          = "Echo Frames",
            description    = "Smart audio glasses with Alexa.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Echo Frames", "Amazon Echo Frames"),
            wifiSsids      = listOf("Echo Frames"),
            notes          = "No camera. Audio only."
        ),

        // ── XREAL ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "nreal_air",
            vendor         = "XREAL",
            model          = "Air",
            description    = "AR glasses for display.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("XREAL Air", "Nreal Air"),
            notes          = "No cameras. Display only."
        ),

        // ── BOSE ────────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "bose_frames",
            vendor         = "Bose",
            model          = "Frames",
            description    = "Audio-only smart glasses.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Bose Frames"),
            notes          = "No camera. Audio only."
        ),

        // ── RAZER ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "razer_anzu",
            vendor         = "Razer",
            model          = "Anzu",
            description    = "Audio-only smart glasses.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Razer Anzu"),
            notes          = "No camera. Audio only."
        ),

        // ── VUZIX ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "vuzix_blade",
            vendor         = "Vuzix",
            model          = "Blade",
            description    = "AR glasses with integrated camera.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Vuzix Blade"),
            notes          = "Visible but has a camera."
        ),

        // ── ROKID ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "rokid_max",
            vendor         = "Rokid",
            model          = "Max / Air / Station",
            description    = "AR glasses from China.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("Rokid", "Rokid Max", "Rokid Air"),
            notes          = "Primarily for display, but some models support peripheral cameras."
        ),

        // ── HUAWEI ──────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "huawei_eyewear",
            vendor         = "Huawei",
            model          = "Eyewear 1/2/3",
            description    = "Smart audio glasses.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("HUAWEI Eyewear", "EYEWEAR II"),
            macPrefixes    = listOf("00:E0:FC", "24:DF:6A"),
            notes          = "Audio only, no camera."
        ),

        // ── XIAOMI ──────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "xiaomi_smart_glasses",
            vendor         = "Xiaomi",
            model          = "Smart Glasses / Mijia",
            description    = "Advanced AR glasses with camera.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Mijia Glasses", "Xiaomi Smart Glasses"),
            notes          = "Mijia glasses have a very prominent camera lens."
        ),

        // ── RAYNEO / TCL ────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "tcl_rayneo",
            vendor         = "TCL / RayNeo",
            model          = "RayNeo X2 / NXTWEAR",
            description    = "Binocular full-color AR glasses with camera.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("RayNeo", "NXTWEAR"),
            notes          = "X2 model has high-resolution camera integrated between lenses."
        ),

        // ── GENERIC / OEM SPY GLASSES ───────────────────────────────────────
        BlindSpotSignature(
            id             = "generic_camera_glasses",
            vendor         = "Generic / OEM",
            model          = "HD Camera Glasses",
            description    = "Low budget Chinese camera glasses found on AliExpress/Amazon.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("i-Glasses", "Camera Glass", "Video Glass", "Smart Eye", "Eye-Cam"),
            macPrefixes    = listOf("00:1A:22", "00:01:E3"),
            notes          = "Often very cheap, low build quality, but very discreet pinhole cameras."
        ),

        BlindSpotSignature(
            id             = "spy_glasses_cheap",
            vendor         = "Spy Tech",
            model          = "Hidden Pinhole Camera",
            description    = "Purpose-built surveillance glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("DVR Glass", "SpyGlass", "Hidden Cam"),
            notes          = "Designed specifically to be invisible. Pinhole camera usually in the center frame."
        ),

        // ── OPPO AIR GLASS ──────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "oppo_air_glass",
            vendor         = "OPPO",
            model          = "Air Glass",
            description    = "Monocular 'assisted reality' glass.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("OPPO Air Glass"),
            notes          = "Small display attachment, typically no camera."
        ),

        // ── MEIZU MYVU ──────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "meizu_myvu",
            vendor         = "Meizu / MYVU",
            model          = "Discovery / Ring",
            description    = "AR glasses with AI features.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("MYVU", "Meizu Glass"),
            notes          = "Discovery model has cameras for spatial mapping."
        ),

        // ── VUZIX M400 ──────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "vuzix_m400",
            vendor         = "Vuzix",
            model          = "M400 / M4000",
            description    = "Enterprise smart glasses with 4K camera.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("M400", "Vuzix M"),
            notes          = "High-end enterprise device, very capable camera."
        ),

        // ── LAWMATE ────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "lawmate_pv",
            vendor         = "LawMate",
            model          = "PV-Series / PV-EG20DL",
            description    = "Professional grade covert camera glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("PV-EG20", "PV-Series", "LawMate"),
            macPrefixes    = listOf("00:0B:6B"),
            notes          = "Commonly used by investigators. Very high concealment."
        ),
        // ── TUYA / SMARTLIFE HIDDEN CAMS ───────────────────────────────────
        BlindSpotSignature(
            id             = "tuya_hidden_cam",
            vendor         = "Tuya / SmartLife",
            model          = "Generic Spy Cam",
            description    = "Hidden cameras using the Tuya platform (Clocks, Chargers, etc).",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("TuyaSmart", "SmartLife", "TY_"),
            wifiSsids      = listOf("SmartLife-", "Tuya-"),
            macPrefixes    = listOf("D0:BA:E4", "84:E1:53", "68:57:2D"),
            notes          = "Usually hidden in household objects like wall clocks or AC adapters."
        ),

        // ── LOOKCAM / HDMINICAM MODULES ─────────────────────────────────────
        BlindSpotSignature(
            id             = "lookcam_generic",
            vendor         = "Generic",
            model          = "LookCam / HDMiniCam",
            description    = "Common DIY hidden camera modules.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("G-Camera", "L-Camera", "HD-Camera"),
            wifiSsids      = listOf("LookCam_", "HDMiniCam_", "BVCAM_", "G-"),
            notes          = "Generic modules used in thousands of different hidden camera housings."
        ),

        // ── V380 MINI WIFI ──────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "v380_spy",
            vendor         = "V380",
            model          = "Mini WiFi Camera",
            description    = "Ultra-small WiFi cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("V380"),
            wifiSsids      = listOf("V380", "MV_"),
            macPrefixes    = listOf("AC:D1:B8"),
            notes          = "Very popular low-budget mini cameras."
        ),

        // ── INNOVV / SECURITY ───────────────────────────────────────────────
        BlindSpotSignature(
            id             = "innovv_camera",
            vendor         = "INNOVV",
            model          = "C5 / K-Series",
            description    = "Small rugged cameras often used for discreet mounting.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("INNOVV"),
            wifiSsids      = listOf("INNOVV_"),
            notes          = "High-quality small form factor cameras."
        ),

        // ── OhO / CAMERA GLASSES (SUNSHINE) ─────────────────────────────────
        BlindSpotSignature(
            id             = "mate_80_glasses",
            vendor         = "OhO sunshine",
            model          = "Camera Glasses",
            description    = "Common Amazon/AliExpress camera glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Mate 80", "OhO Sunshine"),
            notes          = "Popular budget model with visible but small camera lens."
        ),

        // ── KAMRE GLASSES ───────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "kamre_glasses",
            vendor         = "Kamre",
            model          = "HD Camera Glasses",
            description    = "Budget camera glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Kamre", "MS-Glass"),
            notes          = "Inexpensive plastic glasses with a central camera."
        ),

        // ── MINI SPY CAM (GENERIC WIFI) ─────────────────────────────────────
        BlindSpotSignature(
            id             = "iwfcam_generic",
            vendor         = "Generic",
            model          = "iWFCam / HIDVCAM",
            description    = "Mini spy cameras often used in buttons or screws.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("CAM_", "IPC_"),
            wifiSsids      = listOf("BK**", "LA**", "V7**", "DG**", "A**", "F**"),
            notes          = "Commonly used in DIY spy modules. SSIDs often start with letters followed by digits."
        ),

        // ── ZETRONIX ────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "zetronix_glasses",
            vendor         = "Zetronix",
            model          = "Kodiak / Orion",
            description    = "High-end surveillance glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Zetronix", "Kodiak"),
            notes          = "Professional covert filming equipment."
        ),

        // ── BRICKHOUSE SECURITY ─────────────────────────────────────────────
        BlindSpotSignature(
            id             = "brickhouse_security",
            vendor         = "BrickHouse",
            model          = "Camscent / Camstick",
            description    = "Various hidden cameras (Pens, USB sticks, etc).",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("BHS_", "Camstick"),
            notes          = "Widely available security/spy equipment."
        ),

        // ── HIKVISION OEM DISCREET ──────────────────────────────────────────
        BlindSpotSignature(
            id             = "hikvision_spy",
            vendor         = "Hikvision / OEM",
            model          = "Discreet IP Cam",
            description    = "Professional discreet security cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            macPrefixes    = listOf("00:40:3C", "44:19:B6", "A4:14:37"),
            notes          = "Industrial grade, sometimes used in custom covert installs."
        ),

        // ── DAHUA OEM DISCREET ──────────────────────────────────────────────
        BlindSpotSignature(
            id             = "dahua_spy",
            vendor         = "Dahua / OEM",
            model          = "Covert Series",
            description    = "Professional hidden cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            macPrefixes    = listOf("00:12:12", "38:AF:29", "BC:32:5F"),
            notes          = "Common in commercial covert surveillance."
        ),

        // ── WYZE (ULTRA COMMON) ─────────────────────────────────────────────
        BlindSpotSignature(
            id             = "wyze_cam",
            vendor         = "Wyze",
            model          = "Cam v3 / OG / Pan",
            description    = "Ultra-cheap consumer cameras.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Wyze"),
            wifiSsids      = listOf("wyze_bind"),
            macPrefixes    = listOf("D8:07:B6"),
            notes          = "Not hidden by design, but small and easily placed."
        ),

        // ── AMAZON BLINK ────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "blink_cam",
            vendor         = "Amazon Blink",
            model          = "Blink Mini / Outdoor",
            description    = "Small wireless security cameras.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Blink"),
            notes          = "Compact and easy to hide."
        ),

        // ── GENERIC LITTLE STARS ────────────────────────────────────────────
        BlindSpotSignature(
            id             = "little_stars_cam",
            vendor         = "Little Stars",
            model          = "Generic Mini WiFi Cam",
            description    = "Cheap Chinese mini cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("LittleStars-"),
            notes          = "Extremely common on discount retail sites."
        ),

        // ── INSTAX / TINY CAMERA ────────────────────────────────────────────
        BlindSpotSignature(
            id             = "instax_tiny",
            vendor         = "Generic",
            model          = "Tiny DIY Module",
            description    = "Flexible ribbon cable cameras for DIY concealment.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("Mini-Camera", "WiFi-Camera"),
            wifiSsids      = listOf("MD-", "JK-", "XY-", "BC-"),
            notes          = "Often hidden in clothes, bags, or household items."
        ),

        // ── LUCYD ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "lucyd_lyte",
            vendor         = "Lucyd",
            model          = "Lyte",
            description    = "Bluetooth audio glasses.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Lucyd Lyte", "Lucyd-"),
            notes          = "No camera. Audio only."
        ),

        // ── SOLOS ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "solos_smart_glasses",
            vendor         = "Solos",
            model          = "AirGo / Argon",
            description    = "Smart eyewear for sports and productivity.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Solos AirGo", "Solos-"),
            notes          = "Mostly audio and sensors, check for camera on specific models."
        ),

        // ── EVEN REALITIES ──────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "even_realities_g1",
            vendor         = "Even Realities",
            model          = "G1",
            description    = "Sleek AR glasses with heads-up display.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Even G1", "ER-G1"),
            notes          = "Uses micro-LED for display. No camera for privacy reasons."
        ),

        // ── INSTA360 GO ─────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "insta360_go",
            vendor         = "Insta360",
            model          = "GO 2 / GO 3",
            description    = "Tiny clip-on cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("Insta360 GO"),
            wifiSsids      = listOf("Insta360GO"),
            notes          = "Extremely small. Can be clipped to hats or glasses."
        ),

        // ── PICO ────────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "pico_xr",
            vendor         = "Pico",
            model          = "4 / 4 Ultra",
            description    = "VR/MR Headset.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Pico 4", "Pico-"),
            macPrefixes    = listOf("EC:63:E1"),
            notes          = "Bulky headset. Not for covert use."
        ),

        // ── VICOO ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "vicoo_spy",
            vendor         = "Vicoo",
            model          = "Smart Mini Camera",
            description    = "Battery powered mini security cams.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("Vicoo_"),
            wifiSsids      = listOf("Vicoo-"),
            notes          = "Commonly sold as 'Pet Cams' but very hideable."
        ),

        // ── A9 MINI CAM (ULTRA COMMON) ──────────────────────────────────────
        BlindSpotSignature(
            id             = "a9_mini_cam",
            vendor         = "Generic",
            model          = "A9 Mini WiFi Cam",
            description    = "The most common $5-10 spy camera.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("A9"),
            wifiSsids      = listOf("BCCQ_", "DGO_", "G_"),
            notes          = "Found everywhere. Magnetic and very small."
        ),

        // ── SMOKE DETECTOR CAMS ─────────────────────────────────────────────
        BlindSpotSignature(
            id             = "smoke_detector_cam",
            vendor         = "Generic",
            model          = "Smoke Detector Camera",
            description    = "Camera hidden in a non-functional smoke detector.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("SD-Cam", "Smoke-"),
            notes          = "Classic hidden camera location."
        ),

        // ── CLOCK RADIO CAMS ───────────────────────────────────────────────
        BlindSpotSignature(
            id             = "clock_radio_cam",
            vendor         = "Generic",
            model          = "Clock / Charger Cam",
            description    = "Cameras hidden in digital clocks or AC adapters.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("BlueClock", "SmartCharge"),
            wifiSsids      = listOf("Clock-", "Charger-"),
            notes          = "Look for lenses behind dark plastic filters."
        ),

        // ── EPSON MOVERIO ──────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "epson_moverio",
            vendor         = "Epson",
            model          = "Moverio BT-300 / 40S",
            description    = "AR glasses with high-res camera.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Moverio", "BT-300", "BT-40"),
            notes          = "Common in drone piloting and industrial use. Front-facing camera."
        ),

        // ── LENOVO THINKREALITY ─────────────────────────────────────────────
        BlindSpotSignature(
            id             = "lenovo_thinkreality",
            vendor         = "Lenovo",
            model          = "ThinkReality A3",
            description    = "Enterprise AR glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("ThinkReality", "Lenovo A3"),
            notes          = "Dual fisheye cameras for tracking and an 8MP RGB camera."
        ),

        // ── REALWEAR ────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "realwear_hmt",
            vendor         = "RealWear",
            model          = "HMT-1 / Navigator",
            description    = "Industrial head-mounted tablet.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("HMT-1", "Navigator 500"),
            notes          = "Very prominent side-mounted camera, used in heavy industry."
        ),

        // ── MAGIC LEAP ──────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "magic_leap",
            vendor         = "Magic Leap",
            model          = "1 / 2",
            description    = "High-end AR headset.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("MagicLeap"),
            notes          = "Multiple cameras for spatial tracking and world understanding."
        ),

        // ── ORBI ────────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "orbi_prime",
            vendor         = "ORBI",
            model          = "Prime",
            description    = "360-degree recording glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("ORBI Prime"),
            notes          = "Four cameras integrated into the frame for 360 video."
        ),

        // ── PIVOTHEAD ───────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "pivothead",
            vendor         = "Pivothead",
            model          = "SMART / Recon",
            description    = "Action recording glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("Pivothead"),
            notes          = "One of the original high-quality camera glasses."
        ),

        // ── REOLINK ─────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "reolink_discreet",
            vendor         = "Reolink",
            model          = "Mini Series",
            description    = "Small consumer security cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("Reolink"),
            macPrefixes    = listOf("60:7E:A4", "B8:D8:12"),
            notes          = "Small and battery-powered, can be placed discreetly."
        ),

        // ── NETVUE ──────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "netvue_spy",
            vendor         = "Netvue",
            model          = "Orb Cam / Vigil",
            description    = "Compact security cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            macPrefixes    = listOf("A0:92:08"),
            notes          = "Common budget cloud cameras."
        ),

        // ── GENERIC DVR BUTTON ──────────────────────────────────────────────
        BlindSpotSignature(
            id             = "generic_dvr_module",
            vendor         = "Generic",
            model          = "Mini DVR / Button Cam",
            description    = "DIY surveillance modules.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("DVR-", "Mini-"),
            wifiSsids      = listOf("STK-", "NVS-", "XM-", "WIFI-"),
            notes          = "Generic chipsets used in most budget covert hardware."
        ),

        // ── CAREHOME / HOMEEYE ──────────────────────────────────────────────
        BlindSpotSignature(
            id             = "carehome_spy",
            vendor         = "Generic",
            model          = "CareHome / HomeEye",
            description    = "Software-defined hidden cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("HomeEye", "CareHome"),
            wifiSsids      = listOf("HomeEye-", "CareHome-"),
            notes          = "Apps often used with low-cost hidden camera bulbs and plugs."
        ),

        // ── EUFY SECURITY ───────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "eufy_cam",
            vendor         = "Eufy",
            model          = "SoloCam / IndoorCam",
            description    = "Popular consumer cameras.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("eufy"),
            macPrefixes    = listOf("8C:85:80", "D8:E7:12"),
            notes          = "Small and battery powered, can be used for discreet monitoring."
        ),

        // ── YI TECHNOLOGY ───────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "yi_iot_cam",
            vendor         = "Yi / Kami",
            model          = "Home Camera",
            description    = "Common budget cameras.",
            riskLevel      = RiskLevel.LOW,
            wifiSsids      = listOf("YI-", "Kami-"),
            macPrefixes    = listOf("F4:B3:B1", "BC:5F:F4"),
            notes          = "Often rebadged into various 'nanny cam' housings."
        ),

        // ── GENERIC CAMHI MODULES ───────────────────────────────────────────
        BlindSpotSignature(
            id             = "camhi_generic",
            vendor         = "Generic",
            model          = "CamHi Series",
            description    = "Common Chinese IP camera modules.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("IPCAM-", "CamHi-"),
            notes          = "Widely used in DIY hidden camera projects."
        ),

        // ── WISE / CAMERA GLASSES ───────────────────────────────────────────
        BlindSpotSignature(
            id             = "wise_security_glasses",
            vendor         = "Wise",
            model          = "Covert Glasses",
            description    = "Investigative recording glasses.",
            riskLevel      = RiskLevel.HIGH,
            btNames        = listOf("WiseGlass", "CovertCam"),
            notes          = "Very high quality concealment, often used in professional stings."
        ),

        // ── MINIGADGETS ─────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "minigadgets_spy",
            vendor         = "Minigadgets",
            model          = "WiFi Hidden Cam",
            description    = "Specialized spy equipment.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("MiniGadget"),
            wifiSsids      = listOf("MG-", "MGC-"),
            notes          = "Professional spy shop hardware hidden in everyday items."
        ),

        // ── KJB SECURITY PRODUCTS ───────────────────────────────────────────
        BlindSpotSignature(
            id             = "kjb_security",
            vendor         = "KJB Security",
            model          = "SleuthGear",
            description    = "Covert surveillance devices.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("SleuthGear", "KJB-"),
            notes          = "High-end covert gear for law enforcement and private investigators."
        ),

        // ── EZVIZ ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "ezviz_mini",
            vendor         = "EZVIZ",
            model          = "Mini O / C1C",
            description    = "Compact security cameras.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("EZVIZ"),
            macPrefixes    = listOf("68:90:31", "A4:14:37"),
            notes          = "Small form factor, magnetic base."
        ),

        // ── ARLO ────────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "arlo_essential",
            vendor         = "Arlo",
            model          = "Essential / Go",
            description    = "Wireless security cameras.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Arlo"),
            notes          = "High quality, battery powered."
        ),

        // ── SPY ASSOCIATES ──────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "spy_associates",
            vendor         = "Spy Associates",
            model          = "Body Worn Camera",
            description    = "Covert body-worn surveillance.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("SpyAssoc", "BodyCam"),
            notes          = "Specialized for covert operations."
        ),

        // ── GENERIC P2P MINI ────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "generic_p2p_cam",
            vendor         = "Generic",
            model          = "P2P Mini Camera",
            description    = "Cheap generic P2P WiFi cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("P2PCam-", "IPC-", "WiFi-"),
            notes          = "Generic names used by hundreds of low-cost manufacturers."
        ),

        // ── YOOSEE ──────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "yoosee_cam",
            vendor         = "Yoosee",
            model          = "Smart Camera",
            description    = "Common household security cameras.",
            riskLevel      = RiskLevel.LOW,
            wifiSsids      = listOf("GW_"),
            notes          = "Standard security cams, but sometimes found in disguised form."
        ),

        // ── ICSEE ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "icsee_cam",
            vendor         = "ICSee",
            model          = "WiFi IP Camera",
            description    = "Common budget Chinese cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("XM_"),
            macPrefixes    = listOf("00:12:13", "00:12:42"),
            notes          = "XMeye/ICSee platform is used by hundreds of rebranders."
        ),

        // ── YCC365 ──────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "ycc365_cam",
            vendor         = "YCC365",
            model          = "Cloud Camera",
            description    = "Cloud-based mini cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("CLOUDCAM_"),
            notes          = "Used in many 'bulb' and 'plug' cameras."
        ),

        // ── ESEECLOUD ───────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "eseecloud_cam",
            vendor         = "EseeCloud",
            model          = "NVR / IP Camera",
            description    = "Common CCTV system components.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("IP_", "K_"),
            notes          = "Standard for many cheap wireless NVR kits."
        ),

        // ── SRICAM ──────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "sricam_spy",
            vendor         = "Sricam",
            model          = "Mini Series",
            description    = "Low cost indoor cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("Sricam"),
            notes          = "Very popular global budget brand."
        ),

        // ── GENERIC VSTARCAM ────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "vstarcam",
            vendor         = "VStarcam",
            model          = "C-Series",
            description    = "Miniature security cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("VStarcam"),
            wifiSsids      = listOf("VStarcam-"),
            notes          = "Compact designs often used for shelf monitoring."
        ),

        // ── DJI OSMO POCKET / ACTION ────────────────────────────────────────
        BlindSpotSignature(
            id             = "dji_pocket",
            vendor         = "DJI",
            model          = "Osmo Pocket / Action",
            description    = "Tiny gimbal and action cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("DJI Pocket", "DJI Action"),
            wifiSsids      = listOf("DJI-"),
            notes          = "Extremely small; can be used for discreet handheld filming."
        ),

        // ── GOPRO SESSION / MINI ────────────────────────────────────────────
        BlindSpotSignature(
            id             = "gopro_session",
            vendor         = "GoPro",
            model          = "HERO Session / Mini",
            description    = "Cube-shaped action cameras.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("GoPro Session"),
            notes          = "Small enough to be strapped to bags or clothing discreetly."
        ),

        // ── SJCAM MINI ──────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "sjcam_mini",
            vendor         = "SJCAM",
            model          = "C100 / C200",
            description    = "Thumb-sized action cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("SJCAM"),
            notes          = "Specifically marketed as 'wearable' thumb cams. Very easy to hide."
        ),

        // ── AKASO ───────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "akaso_mini",
            vendor         = "Akaso",
            model          = "EK7000 / Brave",
            description    = "Budget action cameras.",
            riskLevel      = RiskLevel.LOW,
            btNames        = listOf("Akaso"),
            notes          = "Common GoPro alternatives."
        ),

        // ── LAWMATE GENERIC WIFI MODULES ────────────────────────────────────
        BlindSpotSignature(
            id             = "lawmate_wi_fi",
            vendor         = "LawMate",
            model          = "Wi-Fi PV Series",
            description    = "Top-tier covert surveillance modules.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("PVM-", "PV-"),
            notes          = "Used by law enforcement globally. Very difficult to spot physically."
        ),

        // ── ENDOSCOPE CAMS (SNAKE CAM) ──────────────────────────────────────
        BlindSpotSignature(
            id             = "endoscope_spy",
            vendor         = "Generic",
            model          = "WiFi Endoscope",
            description    = "Snake cameras used for peering through holes.",
            riskLevel      = RiskLevel.MEDIUM,
            wifiSsids      = listOf("Jetion_", "Inskam_"),
            notes          = "Often used to peek under doors or through walls/ceilings."
        ),

        // ── BUTTON CAMERAS ──────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "button_cam_wifi",
            vendor         = "Generic",
            model          = "WiFi Button Camera",
            description    = "Cameras designed to replace shirt buttons.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("ButtonCam", "ShirtCam"),
            notes          = "The lens is disguised as a standard black button."
        ),

        // ── SPY PENS ────────────────────────────────────────────────────────
        BlindSpotSignature(
            id             = "pen_cam_wifi",
            vendor         = "Generic",
            model          = "WiFi Spy Pen",
            description    = "Working pens with hidden cameras.",
            riskLevel      = RiskLevel.MEDIUM,
            btNames        = listOf("PenCam"),
            notes          = "Camera is above the clip. Can record while in a shirt pocket."
        )
    )

    /**
     * Checks whether the observed name contains any stored pattern, ignoring case, so a pattern
     * only has to appear somewhere inside the advertised name. Example: 'mini-camera 2' contains
     * both 'Mini-Camera' and 'Mini-', which belong to two different entries. The call returns
     * both, with the 'Tiny DIY Module' entry before the 'Mini DVR / Button Cam' entry because that
     * is their catalogue order. An entry whose several patterns all match is still returned once,
     * because filter tests each signature once. An empty name matches nothing, since no stored
     * name pattern is empty.
     */
    fun findByBtName(name: String): List<BlindSpotSignature> =
        signatures.filter { sig -> sig.btNames.any { name.contains(it, ignoreCase = true) } }

    /**
     * Matches on full-string equality after lowercasing both sides, unlike the substring tests
     * used for names and SSIDs, so the caller must pass the complete UUID string. Example:
     * '0000FE03-0000-1000-8000-00805F9B34FB' lowercases to the stored value and returns the two
     * entries that list it, but the short text 'fe03' returns an empty list.
     */
    fun findByBleServiceUuid(uuid: String): List<BlindSpotSignature> {
        // Lowercased once, outside the filter, rather than once per stored UUID compared.
        val lowerUuid = uuid.lowercase()
        // Stored values are lowercased as well, so an entry written in upper case still compares
        // equal. Entries with no UUIDs make any() false and drop out.
        return signatures.filter { sig -> sig.bleServiceUuids.any { it.lowercase() == lowerUuid } }
    }

    /**
     * Compares the start of the address with each stored prefix after reducing both to bare
     * upper-case hex, so letter case and colon placement on either side don't affect the result.
     * Example: '2c:26:17:0a:bb:cc' becomes '2C26170ABBCC', which starts with '2C2617', the
     * normalised form of the stored '2C:26:17'. Only ':' is removed, so callers should pass
     * colon-separated or bare hex.
     */
    fun findByOui(mac: String): List<BlindSpotSignature> {
        // An empty address becomes '' and matches nothing, since startsWith a non-empty prefix is
        // false. The same holds for any input shorter than six hex digits against a three-byte
        // prefix.
        val cleanMac = mac.replace(":", "").uppercase()
        // Stored prefixes are normalised again on every comparison, so the catalogue can keep them
        // in readable colon form. The shared prefix 'A4:14:37' makes an address starting A41437
        // return two entries.
        return signatures.filter { sig -> sig.macPrefixes.any { cleanMac.startsWith(it.replace(":", "").uppercase()) } }
    }

    /**
     * Uses the same case-insensitive substring rule as findByBtName, applied to wifiSsids: the
     * stored pattern may sit anywhere in the observed SSID. Example: 'smartlife-3f2a' contains
     * 'SmartLife-' when case is ignored, so the entry listing that pattern is returned. Entries
     * with no SSIDs are skipped because any() on an empty list is false.
     */
    fun findByWifiSsid(ssid: String): List<BlindSpotSignature> =
        signatures.filter { sig -> sig.wifiSsids.any { ssid.contains(it, ignoreCase = true) } }

    // Matches when any stored name, SSID, UUID or MAC prefix contains the identifier.
    fun findSignature(identifier: String): BlindSpotSignature? {
        // find stops at the first entry in catalogue order that passes any of the four checks, and
        // || stops at the first true check within that entry. A shared identifier therefore
        // resolves to whichever entry is listed first, and later matches are never reported.
        // Example: '0000FE03' (case is ignored) is contained in the UUID of the very first
        // catalogue entry, rated HIGH, so that entry is returned and the LOW entry sharing the
        // UUID is not. An empty identifier is contained in every string, so it returns the first
        // entry.
        return signatures.find { 
            // The direction is reversed from findByBtName: here the stored value must contain the
            // identifier. A fragment such as 'Mini-Cam' is contained in the stored 'Mini-Camera',
            // but a full advertised name such as 'Mini-Camera 07' is not, so it fails here even
            // though findByBtName accepts it. The MAC check uses the stored colon form without
            // normalising, so an identifier written without colons won't match a prefix.
            it.btNames.any { name -> name.contains(identifier, ignoreCase = true) } ||
            it.wifiSsids.any { ssid -> ssid.contains(identifier, ignoreCase = true) } ||
            it.bleServiceUuids.any { uuid -> uuid.contains(identifier, ignoreCase = true) } ||
            it.macPrefixes.any { mac -> mac.contains(identifier, ignoreCase = true) }
        }
    }

    /**
     * A getter, so the list is rebuilt from the catalogue on every access rather than cached.
     * distinct() drops exact duplicates and keeps first-seen order. The catalogue holds three UUID
     * occurrences with the fe03 value listed twice, giving two strings with fe03 first. Unlike
     * findByBleServiceUuid, distinct() is case-sensitive, so two spellings differing only in case
     * would both be kept.
     */
    val ALL_BLE_SERVICE_UUIDS: List<String>
        get() = signatures.flatMap { it.bleServiceUuids }.distinct()
}
