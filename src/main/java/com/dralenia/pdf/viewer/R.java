package com.dralenia.pdf.viewer;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int sb_handlerColor = 2130904007;
        public static int sb_horizontal = 2130904008;
        public static int sb_indicatorColor = 2130904009;
        public static int sb_indicatorTextColor = 2130904010;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034285;
        public static int white = 2131035027;

        private color() {
        }
    }

    public static final class drawable {
        public static int default_scroll_handle_bottom = 2131165323;
        public static int default_scroll_handle_left = 2131165324;
        public static int default_scroll_handle_right = 2131165325;
        public static int default_scroll_handle_top = 2131165326;
        public static int ic_launcher_background = 2131165343;
        public static int ic_launcher_foreground = 2131165344;

        private drawable() {
        }
    }

    public static final class id {
        public static int main = 2131231004;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427361;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_YMGPDFViewer = 2131755129;
        public static int Theme_YMGPDFViewer = 2131755644;

        private style() {
        }
    }

    public static final class styleable {
        public static int ScrollBar_sb_handlerColor;
        public static int ScrollBar_sb_horizontal = 1;
        public static int ScrollBar_sb_indicatorColor = 2;
        public static int ScrollBar_sb_indicatorTextColor = 3;
        public static int[] ScrollBar = {2130904007, 2130904008, 2130904009, 2130904010};

        private styleable() {
        }
    }
}
