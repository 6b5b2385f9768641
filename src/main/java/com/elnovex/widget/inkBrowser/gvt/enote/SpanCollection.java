/*
 * Defines numeric type ids for span kinds, a factory that builds a span from an id plus string
 * data, and the span classes themselves. Each kind has a text variant and a stroke variant. The
 * abstract Abs* classes hold the shared paint handling, serialization and comparison, and the E*
 * subclasses only supply the type id and cloning. Every cloneSpan goes through getClone, which
 * passes getTypeId() and getData() back into createSpan. For that reason, each getData layout must
 * match what createSpan parses for the same id.
 */
package com.elnovex.widget.inkBrowser.gvt.enote;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import com.elnovex.util.TypefaceUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文本span集合
 */
public class SpanCollection {
    /**
     * Log tag used only by createSpan when an id has no case in the switch.
     */
    private static final String TAG = "SpanCollection";

    // -----------------Paragraph-----------------
    /** 段落缩进 */
    public static final int SPANTYPE_TEXT_PARAINDENT = 108;
    /**
     * Stroke ids equal the text id plus 100 for the same kind, e.g. 108 and 208 for paragraph
     * indent. SPANTYPE_STROKE_STROKECOLOR (210) is the only id without a text partner.
     */
    public static final int SPANTYPE_STROKE_PARAINDENT = 208;
    
    /** 段落对齐 */
    public static final int SPANTYPE_TEXT_PARAALIGN = 107;
    /**
     * Alignment data is an index, 0 normal, 1 center, 2 right, decoded by AbsParaAlignSpan.
     */
    public static final int SPANTYPE_STROKE_PARAALIGN = 207;

    // -----------------Paragraph-----------------
    
    // -----------------Character-----------------
    /** 字型 */
    public static final int SPANTYPE_TEXT_TYPEFACE = 101;
    public static final int SPANTYPE_STROKE_TYPEFACE = 201;

    /** 字型样式 */
    public static final int SPANTYPE_TEXT_STYLESPAN = 102;
    public static final int SPANTYPE_STROKE_STYLESPAN = 202;

    /** 前景色 */
    public static final int SPANTYPE_TEXT_FOREGROUND = 105;
    public static final int SPANTYPE_STROKE_FOREGROUND = 205;
    /** 背景色 */
    public static final int SPANTYPE_TEXT_BACKGROUND = 106;
    public static final int SPANTYPE_STROKE_BACKGROUND = 206;
    
    /** 字体大小 */
    public static final int SPANTYPE_TEXT_ABSOLUTESIZE = 104;
    public static final int SPANTYPE_STROKE_ABSOLUTESIZE = 204;
    
    //图片Span
    public static final int SPANTYPE_TEXT_IMAGESPAN = 109;
    /**
     * Image data is either empty or the triple name, width, height, matching AbsImageSpan.getData.
     */
    public static final int SPANTYPE_STROKE_IMAGESPAN = 209;
    
    /** Text-粗体 */
    public static final int SPANTYPE_TEXT_BOLD = 111;
    /** Stroke-粗体 */
    public static final int SPANTYPE_STROKE_BOLD = 211;
    
    /** 笔划颜色 */
    public static final int SPANTYPE_STROKE_STROKECOLOR = 210;
    
    /** Text-斜体 */
    public static final int SPANTYPE_TEXT_ITALIC = 112;
    /** Stroke-斜体 */
    public static final int SPANTYPE_STROKE_ITALIC = 212;
    
    /** Text-下划线 */
    public static final int SPANTYPE_TEXT_UNDERLINE = 113;
    /** Stroke下划线 */
    public static final int SPANTYPE_STROKE_UNDERLINE = 213;
    
    // -----------------Character-----------------

    public static ISpan createSpan(int spanTypeId, String[] data) {
        // A null array returns null before the switch, so no case has to guard against it.
        if (data == null) {
            return null;
        }
        
        // Bad data for a known id is caught here and gives null instead of an exception. Too few
        // entries throws an index exception, and a non-numeric string makes Integer.valueOf throw
        // a NumberFormatException. For example, size data {"abc"} yields null.
        try {
            // Ids with no matching case leave the switch without returning and fall through to the
            // log call below.
            switch (spanTypeId) {
            case SPANTYPE_TEXT_TYPEFACE:
                // The single entry is a typeface reference that AbsTypefaceSpan.apply later treats
                // as a font file path. An empty array throws, is caught, and yields null.
                return new ETextTypefaceSpan(data[0]);
            case SPANTYPE_TEXT_STYLESPAN:
                // Integer.valueOf returns an Integer that is auto-unboxed into the int constructor
                // parameter. Negative strings such as "-65536" parse too, which color values need.
                return new ETextStyleSpan(Integer.valueOf(data[0]));
            case SPANTYPE_TEXT_ABSOLUTESIZE:
                return new ETextAbsoluteSizeSpan(Integer.valueOf(data[0]));
            case SPANTYPE_TEXT_FOREGROUND:
                return new ETextForegroundColorSpan(Integer.valueOf(data[0]));
            case SPANTYPE_TEXT_BACKGROUND:
                return new ETextBackgroundColorSpan(Integer.valueOf(data[0]));
            case SPANTYPE_TEXT_PARAALIGN:
                return new ETextParaAlignSpan(Integer.valueOf(data[0]));
            case SPANTYPE_TEXT_PARAINDENT:
                return new ETextParaIndentSpan(Integer.valueOf(data[0]));
            case SPANTYPE_TEXT_IMAGESPAN:
                // An empty array selects the no-argument image span. Any other length reads
                // exactly three entries: name, width and height. For example, {"a.png","40","30"}
                // gives a 40×30 span. One or two entries throw an index exception, which the catch
                // turns into null.
                if (data.length == 0)
                    return new ETextImageSpan();
                else
                    return new ETextImageSpan(data[0],Integer.valueOf(data[1]),Integer.valueOf(data[2]));
            case SPANTYPE_TEXT_BOLD:
                // Boolean.valueOf never throws. Any string other than "true", compared ignoring
                // case, gives false, so {"yes"} creates a non-bold span.
                return new ETextBoldSpan(Boolean.valueOf(data[0]));
            case SPANTYPE_TEXT_ITALIC:
                return new ETextItalicSpan(Boolean.valueOf(data[0]));
            case SPANTYPE_TEXT_UNDERLINE:
                return new ETextUnderlineSpan(Boolean.valueOf(data[0]));
                
                
            case SPANTYPE_STROKE_TYPEFACE:
                return new EStrokeTypefaceSpan(data[0]);
            case SPANTYPE_STROKE_STYLESPAN:
                return new EStrokeStyleSpan(Integer.valueOf(data[0]));
            case SPANTYPE_STROKE_ABSOLUTESIZE:
                return new EStrokeAbsoluteSizeSpan(Integer.valueOf(data[0]));
            case SPANTYPE_STROKE_FOREGROUND:
                return new EStrokeForegroundColorSpan(Integer.valueOf(data[0]));
            case SPANTYPE_STROKE_BACKGROUND:
                return new EStrokeBackgroundColorSpan(Integer.valueOf(data[0]));
            case SPANTYPE_STROKE_PARAALIGN:
                return new EStrokeParaAlignSpan(Integer.valueOf(data[0]));
            case SPANTYPE_STROKE_PARAINDENT:
                return new EStrokeParaIndentSpan(Integer.valueOf(data[0]));
            case SPANTYPE_STROKE_IMAGESPAN:
                if (data.length == 0)
                    return new EStrokeImageSpan();
                else
                    return new EStrokeImageSpan(data[0],Integer.valueOf(data[1]),Integer.valueOf(data[2]));
            case SPANTYPE_STROKE_BOLD:
                return new EStrokeBoldSpan(Boolean.valueOf(data[0]));
            case SPANTYPE_STROKE_ITALIC:
                return new EStrokeItalicSpan(Boolean.valueOf(data[0]));
            case SPANTYPE_STROKE_UNDERLINE:
                return new EStrokeUnderlineSpan(Boolean.valueOf(data[0]));
                
                
            // Stroke color has no text counterpart, so it is the only id handled outside the
            // text/stroke pairs.
            case SPANTYPE_STROKE_STROKECOLOR:
                return new EStrokeColorSpan(Integer.valueOf(data[0]));
            }
        } catch (Exception e) {
            // The stack trace is printed, and null reaches the caller the same way as for an
            // unknown id. getClone relies on this null.
            e.printStackTrace();
            return null;
        }
        
        // Reached only for ids that have no case above.
        Log.e(TAG, "[createSpan] spanTypeId:" + spanTypeId + "  can not be created!");
        return null;
    }
    
    /**
     * Stores a font reference in TypefaceSpan's family field and, while measuring and drawing,
     * swaps the paint's typeface for one loaded from that reference.
     */
    public abstract static class AbsTypefaceSpan extends TypefaceSpan implements ISpan {
        public AbsTypefaceSpan(String reference) {
            super(reference);
        }

        @Override
        public String[] getData() {
            // The family string is the whole state, so it is the single data entry createSpan
            // reads back.
            return new String[] { getFamily() };
        }
        
        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint, getFamily());
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint, getFamily());
        }
        
        @Override
        public boolean equals(ISpan span) {
            // The type id is checked first, so the cast below only runs when both spans report the
            // same id.
            if (getTypeId() != span.getTypeId())
                return false;

            String reference = ((AbsTypefaceSpan) span).getFamily();
            if (!reference.equals(getFamily()))
                return false;
            return true;
        }
        
        /**
         * Leaves the paint untouched when the reference is neither known to TypefaceUtils nor an
         * existing file, or when loading fails. In those cases the text keeps its previous
         * typeface.
         */
        private static void apply(Paint paint, String reference){
            int oldStyle;      //旧样式
            int newStyle;      //新样式
            int fakeStyle;

            Typeface old = paint.getTypeface();
            // A paint without a typeface counts as style 0, meaning normal.
            oldStyle = (old == null) ? 0 : old.getStyle();
            
            Typeface newTypeface = null;
            if (TypefaceUtils.hasCreatedTypeFont(reference) || new File(reference).exists()) {
                newTypeface = TypefaceUtils.createFromFile(reference);
                
                if (newTypeface == null) {
                    // The exception is only created and printed, never thrown. Drawing continues
                    // with the old typeface.
                    new FileNotFoundException(reference).printStackTrace();
                    return;
                }
                
                newStyle = newTypeface.getStyle();
            } else {
                return;
            }
            
            // Holds the bold or italic bits the old typeface had but the loaded font lacks, so
            // they can be simulated. For example, old style 3 (bold italic) and new style 1 (bold)
            // give 3 & ~1 = 2, so only the skew is applied.
            fakeStyle = oldStyle & (~newStyle);
            if ((fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fakeStyle & Typeface.ITALIC) != 0) {
                // A negative horizontal skew slants glyphs to simulate italic. Both fake flags are
                // only turned on here, never cleared.
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(newTypeface);
        }
    }
    
    /**
     * Packs bold, italic and underline into one int. The first two bits match Typeface's bold and
     * italic values, and bit 4 is this class's own underline flag.
     */
    @Deprecated
    public abstract static class AbsStyleSpan extends StyleSpan implements ISpan {
        
        private static final int BOLD = 1; // 加粗
        private static final int ITALIC = 2; // 倾斜
        private static final int UNDERLINE = 4; // 下划线
        
        public AbsStyleSpan(boolean bold, boolean italic, boolean underline) {
            // The booleans are packed before the superclass constructor runs, which is why the
            // helper is static.
            this(getStyle(bold, italic, underline));
        }

        public AbsStyleSpan(int style) {
            super(style);
        }
        
        /** 已处理的style，加粗|倾斜|下划线，可看作和{@link Typeface#Typeface}等值 */
        @Override
        public int getStyle() {
            return super.getStyle();
        }

        @Override
        public String[] getData() {
            // The serialized value keeps the underline bit, e.g. bold plus underline writes "5".
            return new String[] { String.valueOf(getStyle()) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            int style = ((AbsStyleSpan) span).getStyle();
            if (style != getStyle())
                return false;
            return true;
        }
        
        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint, getStyle());
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint, getStyle());
        }
        
        /**
         * Bold is bit 0, italic bit 1, underline bit 2. For example, bold=true, italic=false,
         * underline=true gives 1 | 4 = 5.
         */
        private static int getStyle(boolean bold, boolean italic, boolean underline) {
            // 加粗在第0位，倾斜在第1位，下划线在第2位
            int style = 0;
            style |= bold ? BOLD : 0;
            style |= italic ? ITALIC : 0; 
            style |= underline ? UNDERLINE : 0;
            return style;
        }

        private static void apply(Paint paint, int style) {
            int oldStyle;      //旧样式
            int newStyle;      //新样式
            int fakeStyle;

            Typeface old = paint.getTypeface();
            oldStyle = (old == null) ? 0 : old.getStyle();
            // 更新加粗和倾斜样式
            newStyle = (oldStyle | style) & (BOLD | ITALIC);
            Typeface typeface;

            // With no typeface on the paint, the default family in the merged style is used.
            // Otherwise the current family is kept and only its style changes.
            if (old == null) {
                typeface = Typeface.defaultFromStyle(newStyle);
            } else {
                typeface = Typeface.create(old, newStyle);
            }

            // Any style the created typeface cannot supply natively is simulated below with fake
            // bold or skew.
            fakeStyle = newStyle & ~typeface.getStyle();
            if ((fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fakeStyle & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(typeface);

            // 设置下划线
            if ((style & UNDERLINE) != 0) {
                paint.setUnderlineText(true);
            } else {
                paint.setUnderlineText(false);
            }
        }
    }
    
    /**
     * Adds serialization and type-aware comparison to ForegroundColorSpan, which keeps its usual
     * drawing behavior.
     */
    public abstract static class AbsForegroundColorSpan extends ForegroundColorSpan implements ISpan {
        public AbsForegroundColorSpan(int color) {
            super(color);
        }
        
        @Override
        public String[] getData() {
            // The ARGB int is written as a signed decimal. Opaque red, 0xFFFF0000, becomes
            // "-65536", which Integer.valueOf in createSpan parses back exactly.
            return new String[] { String.valueOf(getForegroundColor()) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            // The cast is reached only after the ids matched, so both spans share this base class.
            int color = ((AbsForegroundColorSpan) span).getForegroundColor();
            if (color != getForegroundColor())
                return false;
            return true;
        }
    }

    public static class ETextForegroundColorSpan extends AbsForegroundColorSpan implements ISpan.ITextSpan {
        public ETextForegroundColorSpan(int color) {
            super(color);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_FOREGROUND;
        }

        @Override
        public ISpan cloneSpan() {
            // The copy is rebuilt from getData by createSpan rather than copied field by field.
            return getClone(this);
        }
    }

    public static class EStrokeForegroundColorSpan extends AbsForegroundColorSpan implements ISpan.IStrokeSpan {
        public EStrokeForegroundColorSpan(int color) {
            super(color);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_FOREGROUND;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }
    
    /**
     * Background counterpart of the foreground base class, with the same signed-decimal color
     * serialization.
     */
    public abstract static class AbsBackgroundColorSpan extends BackgroundColorSpan implements ISpan {
        public AbsBackgroundColorSpan(int color) {
            super(color);
        }
        
        @Override
        public String[] getData() {
            return new String[] { String.valueOf(getBackgroundColor()) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            // Only the color is compared. Text and stroke variants with the same color differ
            // because of the id check above.
            int color = ((AbsBackgroundColorSpan) span).getBackgroundColor();
            if (color != getBackgroundColor())
                return false;
            return true;
        }
    }

    public static class ETextBackgroundColorSpan extends AbsBackgroundColorSpan implements ISpan.ITextSpan {
        public ETextBackgroundColorSpan(int color) {
            super(color);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_BACKGROUND;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }

    public static class EStrokeBackgroundColorSpan extends AbsBackgroundColorSpan implements ISpan.IStrokeSpan {
        public EStrokeBackgroundColorSpan(int color) {
            super(color);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_BACKGROUND;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }

    /**
     * Treats the stored size as density-independent and converts it to pixels when measuring and
     * drawing.
     */
    public abstract static class AbsAbsoluteSizeSpan extends AbsoluteSizeSpan implements ISpan {
        public AbsAbsoluteSizeSpan(int size) {
            super(size);
        }
        
        @Override
        public String[] getData() {
            // The unscaled size is written, so a clone applies the density conversion again rather
            // than doubling it.
            return new String[] { String.valueOf(getSize()) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            int size = ((AbsAbsoluteSizeSpan) span).getSize();
            if (size != getSize())
                return false;
            return true;
        }
        
        @Override
        public void updateDrawState(TextPaint paint) {
            // Uses the system-wide display metrics, not those of any particular context. For
            // example, size 16 at density 2.0 sets a 32-pixel text size.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            paint.setTextSize(getSize() * dm.density);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measurement must use the same scaled size as drawing, or line metrics and rendered
            // glyphs would disagree.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            paint.setTextSize(getSize() * dm.density);
        }
    }

    public static class ETextAbsoluteSizeSpan extends AbsAbsoluteSizeSpan implements ISpan.ITextSpan {
        public ETextAbsoluteSizeSpan(int size) {
            super(size);
        }
        
        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_ABSOLUTESIZE;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }

    public static class EStrokeAbsoluteSizeSpan extends AbsAbsoluteSizeSpan implements ISpan.IStrokeSpan {
        public EStrokeAbsoluteSizeSpan(int size) {
            super(size);
        }
        
        @Override
        public int getSize() {
            return super.getSize();
        }
        
        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_ABSOLUTESIZE;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }
    
    /**
     * Maps a stored integer index to a Layout.Alignment for the paragraph, converting in both
     * directions so the index can be serialized.
     */
    public abstract static class AbsParaAlignSpan extends AlignmentSpan.Standard implements ISpan {
        public AbsParaAlignSpan(int alignmentIndex) {
            // The index is decoded before the superclass constructor runs, which is why
            // getAlignment is static.
            super(getAlignment(alignmentIndex));
        }
        
        public int getAlignmentIndex() {
            return getIndex(getAlignment());
        }
        
        @Override
        public String[] getData() {
            // Writes the index derived from the alignment, not the raw constructor argument. For
            // example, an input of 5 became ALIGN_NORMAL and serializes as "0".
            return new String[] { String.valueOf(getIndex(getAlignment())) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            // Compares Layout.Alignment values directly. Distinct indices that decode to the same
            // alignment compare equal.
            Layout.Alignment alignment = ((AbsParaAlignSpan) span).getAlignment();
            if (alignment != getAlignment())
                return false;
            return true;
        }
        
        /**
         * Only 0, 1 and 2 have cases. Every other value, negative ones included, falls back to
         * ALIGN_NORMAL.
         */
        private static Layout.Alignment getAlignment(int alignmentIndex) {
            switch (alignmentIndex) {
            case 0:
                return Layout.Alignment.ALIGN_NORMAL;
            case 1:
                return Layout.Alignment.ALIGN_CENTER;
            case 2:
                return Layout.Alignment.ALIGN_RIGHT;
            }
            return Layout.Alignment.ALIGN_NORMAL;
        }
        
        /**
         * Inverse of getAlignment. Any alignment without a case stays at 0.
         */
        private static int getIndex(Layout.Alignment alignment) {
            int index = 0;
            switch (alignment) {
            case ALIGN_NORMAL:
                index = 0;
                break;
            case ALIGN_CENTER:
                index = 1;
                break;
            case ALIGN_RIGHT:
                index = 2;
                break;
            default:
                break;
            }
            return index;
        }
    }

    public static class ETextParaAlignSpan extends AbsParaAlignSpan implements ISpan.ITextSpan {
        public ETextParaAlignSpan(int alignmentIndex) {
            super(alignmentIndex);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_PARAALIGN;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }

    public static class EStrokeParaAlignSpan extends AbsParaAlignSpan implements ISpan.IStrokeSpan {
        public EStrokeParaAlignSpan(int alignmentIndex) {
            super(alignmentIndex);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_PARAALIGN;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }

    /**
     * Indents only the first line of each paragraph by the given amount. The following lines get 0
     * because the superclass is built with rest set to 0.
     */
    public abstract static class AbsParaIndentSpan extends LeadingMarginSpan.Standard implements ISpan {
        /**
         * Lets the first-line indent be turned off without losing the stored amount.
         */
        private boolean mEnable = true;
        
        public AbsParaIndentSpan(int first) {
            super(first, 0);
        }
        
        public AbsParaIndentSpan(int first, boolean indentFirstLine) {
            this(first);
            // The flag is set after delegating to the one-argument constructor, which leaves it at
            // its default of true.
            mEnable = indentFirstLine;
        }
        
        /**
         * Calls the superclass method directly, so the result reflects the stored amount and
         * ignores the enable flag.
         */
        public boolean isIndentFirstLine() {
            return super.getLeadingMargin(true) != 0;
        }
        
        public void setEnable(boolean enable) {
            mEnable = enable;
        }
        
        public boolean isEnable() {
            return mEnable;
        }
        
        @Override
        public int getLeadingMargin(boolean first) {
            // Only the first line is affected by the flag. Other lines already come back as 0 from
            // the superclass.
            if (first && !mEnable) {
                return 0;
            }
            return super.getLeadingMargin(first);
        }
        
        @Override
        public String[] getData() {
            // Goes through the overridden getter. A disabled span with first=48 serializes "0", so
            // its clone has a stored indent of 0 and is enabled.
            return new String[] { String.valueOf(getLeadingMargin(true)) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            // Compares effective first-line margins. A disabled 48 span and an enabled 0 span are
            // therefore equal.
            int indent = ((AbsParaIndentSpan) span).getLeadingMargin(true);
            if (indent != getLeadingMargin(true))
                return false;
            return true;
        }
    }

    public static class ETextParaIndentSpan extends AbsParaIndentSpan implements ISpan.ITextSpan {
        public ETextParaIndentSpan(int first) {
            super(first);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_PARAINDENT;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }

    public static class EStrokeParaIndentSpan extends AbsParaIndentSpan implements ISpan.IStrokeSpan {
        public EStrokeParaIndentSpan(int first) {
            super(first);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_PARAINDENT;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }
    
    /**
     * The two constructors match the two image branches in createSpan: empty data and the name,
     * width, height triple.
     */
    public static class ETextImageSpan extends AbsImageSpan implements ISpan.ITextSpan {
        public ETextImageSpan() {
            super();
        }
        
        public ETextImageSpan(String picName, int w, int h) {
            super(picName, w, h);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_IMAGESPAN;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }

    }
    
    public static class EStrokeImageSpan extends AbsImageSpan implements ISpan.IStrokeSpan {
        public EStrokeImageSpan(){
            super();
        }
        
        public EStrokeImageSpan(String picName, int w, int h) {
            super(picName, w, h);
        }
        
        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_IMAGESPAN;
        }
        
        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }

    }
    
    /**
     * Image span that asks ImageProvider for its drawable, keyed by this span. It carries a
     * picture name and a size that are serialized as three strings.
     */
    public abstract static class AbsImageSpan extends DynamicDrawableSpan implements ISpan {
        private String mPicName;
        /**
         * The 40×40 defaults apply only when the no-argument constructor is used. The
         * three-argument constructor overwrites them.
         */
        private int mWidth = 40;
        private int mHeight = 40;
        
        /**
         * Held only through the setter and getter. Nothing in this class reads it, and getData
         * does not serialize it, so clones start without it.
         */
        private Editable mEditable;
        
        public AbsImageSpan() {
            // This constructor uses DynamicDrawableSpan's default alignment, ALIGN_BOTTOM. The
            // other constructor uses ALIGN_BASELINE, so a clone of a no-argument span comes back
            // baseline-aligned.
            super();
        }
        
        public AbsImageSpan(String picName, int w, int h) {
            super(ALIGN_BASELINE);
            mPicName = picName;
            mWidth = w;
            mHeight = h;
        }
        
        public void setEditable(Editable e) {
            mEditable = e;
        }
        
        public Editable getEditable() {
            return mEditable;
        }
        
        /**
         * Changes what getData reports, and therefore what a clone or serialized copy will carry.
         */
        public void setWidthHeight(int w, int h) {
            mWidth = w;
            mHeight = h;
        }
        
        public String getName() {
            return mPicName;
        }
        
        public int getWidth() {
            return mWidth;
        }
        
        public int getHeight() {
            return mHeight;
        }
        
        @Override
        public String[] getData() {
            // With the no-argument constructor the name is null, giving {null, "40", "40"}.
            // createSpan then takes the three-entry branch.
            return new String[] { mPicName, String.valueOf(mWidth), String.valueOf(mHeight) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            // Falls back to the inherited equals(Object) instead of comparing name and size as the
            // other spans do.
            return super.equals(span);
        }
        
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
        
        @Override
        public Drawable getDrawable() {
            // Passes the span itself to the shared ImageProvider instance, which returns the
            // drawable to render.
            return ImageProvider.getInstance().loadImage(this);
        }
        
    }
    
    /**
     * Toggles only the bold bit of the paint's current typeface, keeping the family and italic
     * state. It simulates bold when the font has no bold face.
     */
    public abstract static class AbsBoldSpan extends MetricAffectingSpan implements ISpan {
        private boolean mBold;
        /**
         * Value 1 is the same bit as Typeface.BOLD, so it can be combined with Typeface.getStyle()
         * results.
         */
        private static int BOLD = 0x1;

        public AbsBoldSpan(boolean enable) {
            mBold = enable;
        }

        public boolean isBold() {
            return mBold;
        }

        @Override
        public String[] getData() {
            return new String[] { String.valueOf(isBold()) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            boolean bold = ((AbsBoldSpan) span).isBold();
            if (bold != isBold())
                return false;
            return true;
        }
        
        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint, mBold);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint, mBold);
        }
        
        /**
         * Enabling sets the bold bit and disabling clears it. For example, old style 3 (bold
         * italic) with enable=false gives 3 & ~1 = 2, italic only.
         */
        private static void apply(Paint paint, boolean enable) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            oldStyle = (old == null) ? 0 : old.getStyle();
            int newStyle;
            if (enable) {
                newStyle = oldStyle | BOLD;
            } else {
                newStyle = oldStyle & ~BOLD;
            }
            Typeface typeface;
            if (old == null) {
                typeface = Typeface.defaultFromStyle(newStyle);
            } else {
                typeface = Typeface.create(old, newStyle);
            }
            // Bold requested but not delivered by the created typeface is faked. Fake bold is only
            // ever switched on here, even when enable is false.
            int fakeStyle = newStyle & ~typeface.getStyle();
            if ((fakeStyle & BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            paint.setTypeface(typeface);
        }
    }
    
    /**
     * Italic counterpart of the bold span. It changes only bit 2 of the current typeface's style
     * and simulates a missing italic with a skew.
     */
    public abstract static class AbsItalicSpan extends MetricAffectingSpan implements ISpan {
        private boolean mItalic;
        private static int ITALIC = 0x2;
        
        public AbsItalicSpan(boolean enable) {
            mItalic = enable;
        }
        
        public boolean isItalic() {
            return mItalic;
        }

        @Override
        public String[] getData() {
            return new String[] { String.valueOf(isItalic()) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            boolean italic = ((AbsItalicSpan) span).isItalic();
            if (italic != isItalic())
                return false;
            return true;
        }
        
        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint, mItalic);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint, mItalic);
        }
        
        private static void apply(Paint paint, boolean enable) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            oldStyle = (old == null) ? 0 : old.getStyle();
            int newStyle;
            if (enable) {
                newStyle = oldStyle | ITALIC;
            } else {
                newStyle = oldStyle & ~ITALIC;
            }
            Typeface typeface;
            if (old == null) {
                typeface = Typeface.defaultFromStyle(newStyle);
            } else {
                typeface = Typeface.create(old, newStyle);
            }
            // Italic that the typeface cannot supply is simulated with a -0.25 skew. The skew is
            // never reset here when italic is disabled.
            int fakeStyle = newStyle & ~typeface.getStyle();
            if ((fakeStyle & ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(typeface);
        }
    }
    
    public static class ETextBoldSpan extends AbsBoldSpan implements ISpan.ITextSpan {
        public ETextBoldSpan(boolean enable) {
            super(enable);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_BOLD;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }

    public static class ETextItalicSpan extends AbsItalicSpan implements ISpan.ITextSpan {
        public ETextItalicSpan(boolean enable) {
            super(enable);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_ITALIC;
        }

        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
    }

    public static class ETextUnderlineSpan extends AbsUnderlineSpan implements ISpan.ITextSpan {

        public ETextUnderlineSpan(boolean enable) {
            super(enable);
        }
        
        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_TEXT_UNDERLINE;
        }
    }

    public static class EStrokeBoldSpan extends AbsBoldSpan implements ISpan.IStrokeSpan {
        public EStrokeBoldSpan(boolean enable) {
            super(enable);
        }
        
        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_BOLD;
        }
    }
    
    /**
     * Copies a span by serializing it and building a new one. If createSpan returns null, for bad
     * data or an id missing from its switch, the same instance is returned instead, so callers
     * never receive null.
     */
    private static ISpan getClone(ISpan span) {
        ISpan newSpan = createSpan(span.getTypeId(), span.getData());
        if (newSpan == null) {
            return span;
        }
        return newSpan;
    }

    public static class EStrokeItalicSpan extends AbsItalicSpan implements ISpan.IStrokeSpan {
        public EStrokeItalicSpan(boolean enable) {
            super(enable);
        }
        
        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }
        
        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_ITALIC;
        }
    }
    
    public static class EStrokeUnderlineSpan extends AbsUnderlineSpan implements ISpan.IStrokeSpan {
        
        public EStrokeUnderlineSpan(boolean enable) {
            super(enable);
        }
        
        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_UNDERLINE;
        }
    }
    
    /**
     * A plain ISpan with no Android span superclass. It does not change any paint by itself and
     * only carries a color for readers of getStrokeColor.
     */
    private abstract static class AbsStrokeColorSpan implements ISpan {
        private int color;
        
        public AbsStrokeColorSpan(int color) {
            this.color = color;
        }
        
        public int getStrokeColor() {
            return color;
        }
    }
    
    public static class EStrokeColorSpan extends AbsStrokeColorSpan implements ISpan.IStrokeSpan {

        public EStrokeColorSpan(int color) {
            super(color);
        }

        @Override
        public String[] getData() {
            // Signed decimal form, parsed back by Integer.valueOf in the stroke-color case of
            // createSpan.
            return new String[] { String.valueOf(getStrokeColor()) };
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            // The cast assumes that matching ids mean a matching class, as the id check above
            // ensures for these spans.
            int color = ((EStrokeColorSpan) span).getStrokeColor();
            if (color != getStrokeColor())
                return false;
            return true;
        }
        
        @Override
        public ISpan cloneSpan() {
            return getClone(this);
        }

        @Override
        public int getTypeId() {
            return SPANTYPE_STROKE_STROKECOLOR;
        }
    }
    
    /**
     * Keeps an explicit underline flag instead of always underlining, so a span holding false can
     * switch underline off.
     */
    public abstract static class AbsUnderlineSpan extends UnderlineSpan implements ISpan {
        private boolean mUnderline;
        
        public AbsUnderlineSpan(boolean enable) {
            mUnderline = enable;
        }
        
        @Override
        public String[] getData() {
            // Serialized as "true" or "false", which Boolean.valueOf in createSpan reads back.
            return new String[] { String.valueOf(mUnderline) };
        }
        
        public boolean isUnderline() {
            return mUnderline;
        }
        
        @Override
        public boolean equals(ISpan span) {
            if (getTypeId() != span.getTypeId())
                return false;

            boolean underline = ((AbsUnderlineSpan) span).isUnderline();
            if (underline != isUnderline())
                return false;
            return true;
        }
        
        @Override
        public void updateDrawState(TextPaint paint) {
            // Writes the flag in both directions, so this span decides underline for its range
            // whatever the paint had before.
            paint.setUnderlineText(mUnderline);
        }
    }
    
}
