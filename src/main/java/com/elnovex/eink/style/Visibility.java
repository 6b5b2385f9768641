/*
 * Character attribute that flags text as visible (1) or invisible (0); it leaves the paint
 * unchanged, but isNeedLayout returns true, so switching it triggers relayout.
 */
package com.elnovex.eink.style;

public class Visibility implements CharacterStyle, UpdateAppearance {

    public static final int VISIBILITY_INVISIBLE = 0x00000000;
    public static final int VISIBILITY_VISIBLE = 0x00000001;

    private final int mVisibility;

    public Visibility(int visibility) {
        mVisibility = visibility;
    }

    public int getValue() {
        return mVisibility;
    }

    @Override
    public int hashCode() {
        // The raw int serves as the hash, so VISIBILITY_INVISIBLE hashes to 0 and
        // VISIBILITY_VISIBLE to 1.
        return getValue();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Visibility))
            return false;

        Visibility visibility = (Visibility) o;
        return getValue() == visibility.getValue();
    }

    @Override
    public boolean isNeedLayout() {
        return true;
    }

    @Override
    public boolean updateDrawState(InkPaint ds) {
        return false;
    }

}
