package com.zensabex.minemodsstone;

public final class R {

    public static final class color {
        public static final int appstyle = 2131034155;
        public static final int appstyleblack = 2131034156;
        public static final int black = 2131034161;
        public static final int black0 = 2131034162;
        public static final int grey = 2131034222;
        public static final int purple_200 = 2131034701;
        public static final int purple_500 = 2131034702;
        public static final int purple_700 = 2131034703;
        public static final int teal_200 = 2131034717;
        public static final int teal_700 = 2131034718;
        public static final int tr = 2131034724;
        public static final int tr0 = 2131034725;
        public static final int white = 2131034726;

        private color() {
        }
    }

    public static final class dimen {
        public static final int banner_height = 2131099739;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int border1 = 2131165319;
        public static final int border2 = 2131165320;
        public static final int border3 = 2131165321;
        public static final int border4 = 2131165322;
        public static final int border5 = 2131165323;
        public static final int border6 = 2131165324;
        public static final int dayy = 2131165333;
        public static final int help1 = 2131165339;
        public static final int help2 = 2131165340;
        public static final int help3 = 2131165341;
        public static final int ic_baseline_arrow_back_24 = 2131165342;
        public static final int ic_baseline_rotate_left_24 = 2131165343;
        public static final int ic_launcher_background = 2131165346;
        public static final int ic_launcher_foreground = 2131165347;
        public static final int icn = 2131165355;
        public static final int img1 = 2131165356;
        public static final int img2 = 2131165357;
        public static final int img3 = 2131165358;
        public static final int img4 = 2131165359;
        public static final int rounded = 2131165403;

        private drawable() {
        }
    }

    public static final class font {
        public static final int reg = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static final int allButons = 2131296335;
        public static final int button2 = 2131296364;
        public static final int buttonDown = 2131296365;
        public static final int buttonDownload = 2131296366;
        public static final int buttonInstall = 2131296367;
        public static final int buttonInstalll = 2131296368;
        public static final int buttonStart = 2131296370;
        public static final int cc2 = 2131296375;
        public static final int ccAlert = 2131296376;
        public static final int cl1 = 2131296392;
        public static final int cl2 = 2131296393;
        public static final int cl3 = 2131296394;
        public static final int cl4 = 2131296395;
        public static final int cl5 = 2131296396;
        public static final int cl6 = 2131296397;
        public static final int fabBack = 2131296462;
        public static final int fabLoad = 2131296463;
        public static final int flBanner = 2131296471;
        public static final int flMrec = 2131296472;
        public static final int flNativeBanner = 2131296473;
        public static final int flNativeMrec = 2131296474;
        public static final int imageIcon = 2131296501;
        public static final int info = 2131296506;
        public static final int maxNativeMRECdia = 2131296553;
        public static final int maxNativeMRECdia23 = 2131296554;
        public static final int numberPicker1 = 2131296623;
        public static final int progressBar = 2131296645;
        public static final int progressBarLoading = 2131296646;
        public static final int textView = 2131296752;
        public static final int tvLater = 2131296778;
        public static final int tvNever = 2131296779;
        public static final int tvOk = 2131296780;
        public static final int tvTitleAd = 2131296781;
        public static final int tvTt = 2131296782;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_internet = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int activity_main1 = 2131492894;
        public static final int activity_main2 = 2131492895;
        public static final int activity_main3 = 2131492896;
        public static final int activity_main4 = 2131492897;
        public static final int activity_main5 = 2131492898;
        public static final int activity_splash = 2131492899;
        public static final int alert_first = 2131492900;
        public static final int alert_internet = 2131492901;
        public static final int alert_secord = 2131492902;
        public static final int alert_third = 2131492903;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int adbanner = 2131820571;
        public static final int adinter = 2131820572;
        public static final int admrec = 2131820573;
        public static final int adnativebanner = 2131820574;
        public static final int adnativemrec = 2131820575;
        public static final int adrew = 2131820576;
        public static final int app_name = 2131820578;
        public static final int desc = 2131820589;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_MineModsStone = 2131886655;
        public static final int Theme_MineModsStone_WhiteAccent = 2131886656;

        private style() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2132017152;

        private xml() {
        }
    }

    private R() {
    }
}
