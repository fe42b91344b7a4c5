package com.garvozo.games.shooting.free.shooter.arena.resources;

public final class R {
    private R() {}

    public static final class color {
        public static final int app_icon_background = 0x7f04001a;

        private color() {}
    }

    public static final class drawable {
        public static final int notification_icon = 0x7f060098;

        private drawable() {}
    }

    public static final class mipmap {
        public static final int app_icon = 0x7f0a0000;
        public static final int app_icon_foreground = 0x7f0a0001;
        public static final int app_icon_round = 0x7f0a0002;

        private mipmap() {}
    }
}
