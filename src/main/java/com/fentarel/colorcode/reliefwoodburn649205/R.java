package com.fentarel.colorcode.reliefwoodburn649205;

public final class R {
    private R() {}

    public static final class color {
        public static int ic_launcher_background = 0x7f050039;
        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 0x7f07005f;
        public static int launch_background = 0x7f070060;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        private mipmap() {}
    }

    public static final class raw {
        public static int cascade_siren = 0x7f0e0000;
        public static int keep = 0x7f0e0001;
        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f0f0021;
        public static int open_in_browser = 0x7f0f003a;
        public static int open_in_chrome = 0x7f0f003b;
        private string() {}
    }

    public static final class style {
        public static int LaunchTheme = 0x7f1000a4;
        public static int NormalTheme = 0x7f1000a5;
        private style() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f120002;
        private xml() {}
    }
}
