package africa.kwepajua.app;

public final class R {
    private R() {}

    public static final class drawable {
        public static int app_logo = 0x7f040000;
        public static int ic_notification = 0x7f040007;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f080000;

        private mipmap() {}
    }
}
