package com.sydanor.pdf.handwriting;

/**
 * 笔迹采样点：坐标、笔宽(压力)、点类型、笔类型及时间戳。
 * a is 0 for the first point of a stroke and 2 for the others. cvtX/cvtY hold the point in
 * PDF user space once converted; sp and scoor are their text forms for a PDF content stream.
 */
public class SPTimedPoint {
    public float x;
    public float y;
    public float p;
    public int a;
    public int tool;
    public long timestamp;
    public float cvtX;
    public float cvtY;
    /** The width as PDF text, two decimals. */
    public String sp = "";
    /** "cvtX cvtY" as PDF text, two decimals each. */
    public String scoor = "";

    public SPTimedPoint(float x, float y, float p, int a, int tool) {
        this.x = x;
        this.y = y;
        this.p = p;
        this.a = a;
        this.tool = tool;
        this.timestamp = System.currentTimeMillis();
        setConverted(x, y);
    }

    public SPTimedPoint(float x, float y, float p, float cvtX, float cvtY, int a, int tool) {
        this(x, y, p, a, tool);
        setConverted(cvtX, cvtY);
    }

    public SPTimedPoint update(float x, float y, float p, long timestamp, int a, int tool) {
        this.x = x;
        this.y = y;
        this.p = p;
        this.timestamp = timestamp;
        this.a = a;
        this.tool = tool;
        return this;
    }

    /** Keeps x, y for drawing and records the converted position cvtX, cvtY. */
    public SPTimedPoint update(float x, float y, float p, float cvtX, float cvtY, int a, int tool) {
        this.x = x;
        this.y = y;
        this.p = p;
        this.a = a;
        this.tool = tool;
        setConverted(cvtX, cvtY);
        return this;
    }

    private void setConverted(float cx, float cy) {
        this.cvtX = cx;
        this.cvtY = cy;
        this.sp = fastFormat(p, 2);
        this.scoor = fastFormat(cx, 2) + " " + fastFormat(cy, 2);
    }

    public float distanceTo(SPTimedPoint other) {
        float dx = other.x - x;
        float dy = other.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Fixed-point text of value with the given number of decimals, trailing zeros dropped. */
    public static String fastFormat(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        long scale = 1;
        for (int i = 0; i < digits; i++) {
            scale *= 10;
        }
        long v = Math.round(Math.abs(value) * scale);
        StringBuilder sb = new StringBuilder();
        if (value < 0 && v != 0) {
            sb.append('-');
        }
        sb.append(v / scale);
        long frac = v % scale;
        if (frac != 0 && digits > 0) {
            String f = Long.toString(frac);
            StringBuilder fs = new StringBuilder();
            for (int i = f.length(); i < digits; i++) {
                fs.append('0');
            }
            fs.append(f);
            int end = fs.length();
            while (end > 0 && fs.charAt(end - 1) == '0') {
                end--;
            }
            sb.append('.').append(fs, 0, end);
        }
        return sb.toString();
    }

    public static String fastFormat(float value, int digits) {
        return fastFormat((double) value, digits);
    }
}
