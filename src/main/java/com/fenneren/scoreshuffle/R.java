package com.fenneren.scoreshuffle;

public final class R {

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int purple_200 = 2131100424;
        public static int purple_500 = 2131100425;
        public static int purple_700 = 2131100426;
        public static int teal_200 = 2131100439;
        public static int teal_700 = 2131100440;
        public static int white = 2131100445;

        private color() {
        }
    }

    public static final class drawable {
        public static int background = 2131230847;
        public static int button = 2131230856;
        public static int card_backg = 2131230857;
        public static int ic_launcher_background = 2131230894;
        public static int ic_launcher_foreground = 2131230895;
        public static int icon = 2131230905;
        public static int indeterminate_question_box_40px = 2131230906;
        public static int p1 = 2131230980;
        public static int p2 = 2131230981;
        public static int p3 = 2131230982;
        public static int p4 = 2131230983;
        public static int p5 = 2131230984;
        public static int replay_40px = 2131230985;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820585;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_ScoreShuffle = 2131886718;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
