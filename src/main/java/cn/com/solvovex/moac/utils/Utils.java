package cn.com.solvovex.moac.utils;

public final class Utils {

    private Utils() {
    }

    /**
     * A duration in milliseconds as chat voice length text: 5000 gives 5″, 65000 gives 1′5″,
     * 3725000 gives 1小时2′5″. Below one second gives 0″.
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long rest = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append('′');
        }
        if (rest > 0 || sb.length() == 0) {
            sb.append(rest).append('″');
        }
        return sb.toString();
    }
}
