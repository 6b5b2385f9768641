/*
 * Builds a map from segment id to SegmentHub.ViewSegment, each a titled group of grid cells with a
 * fixed number of cells per row. The constructor registers the five shared segments first and then
 * adds the set for the current Flavor. A flavor's segments therefore sit beside the shared ones
 * and replace one only when their ids match. getSegments hands the map itself to callers.
 */
package cn.com.solvovex.moac.ui.base;

import cn.com.solvovex.moac.base.Flavor;

import java.util.HashMap;

public class SegmentRegister {

    /**
     * Keyed by each segment's getSegid(). HashMap keeps no registration order, so a caller that
     * needs a fixed order must sort the entries.
     */
    private final HashMap<String, SegmentHub.ViewSegment> allSegmentList = new HashMap<>();

    //以下常量表示每一行显示的格子数量
    private final int GX_WORK_COLUMN = 3;
    /**
     * Only the changxing segments use this value, so changing it alters that flavor alone.
     */
    private final int CX_WORK_COLUMN = 3;
    /**
     * Gives four cells per row to S04 and S05 of the shared, gaoxin and donga sets, to dongying's
     * fourth and later segments, and to every yantaimedic segment.
     */
    private final int GX_MINE_COLUMN = 4;

    public SegmentRegister() {
        // Shared segments go in first. If getSegid returns the id given to the constructor, a
        // gaoxin register ends with ten entries (S01–S05 plus 3701S01–3701S05), and a dongying one
        // ends with twelve.
        registerForCommon();
        switch (Flavor.current()) {
            case gaoxin:
                registerForGaoxin();
                break;
            case donga:
                registerForDongA();
                break;
            case changxing:
                registerForChangxing();
                break;
            case dongying:
                registerForDongying();
                break;
            case yantaimedic:
                registerForYanTai();
                break;
            // Any other flavor keeps only the five shared segments.
            default:
                break;
        }
    }

    /**
     * S07 to S09 don't collide with S01 to S05, so these three join the shared five, giving eight
     * in total.
     */
    private void registerForYanTai() {
        registerSegment(new SegmentHub.ViewSegment("S09", "办公", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S07", "经办类业务", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S08", "查询类业务", GX_MINE_COLUMN));
    }

    private void registerForGaoxin() {
        registerSegment(new SegmentHub.ViewSegment("3701S01", "常用", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3701S02", "内外勤管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3701S03", "行政管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3701S04", "申请记录", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3701S05", "信息查询", GX_MINE_COLUMN));
    }

    private void registerForDongA() {
        registerSegment(new SegmentHub.ViewSegment("371524S01", "常用", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("371524S02", "内外勤管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("371524S03", "行政管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("371524S04", "申请记录", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("371524S05", "信息查询", GX_MINE_COLUMN));
    }

    private void registerForChangxing() {
        registerSegment(new SegmentHub.ViewSegment("3305S01", "常用", CX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3305S02", "工作", CX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3305S03", "请假及考勤", CX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3305S04", "财务", CX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3305S05", "内外勤管理", CX_WORK_COLUMN));
    }

    private void registerForDongying() {

        registerSegment(new SegmentHub.ViewSegment("3705S01", "主题应用", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3705S02", "通用办公", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3705S03", "出勤请假", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3705S04", "资源申请", GX_MINE_COLUMN));
        // The dongying ids skip 3705S05 and jump from 3705S04 to 3705S06.
        registerSegment(new SegmentHub.ViewSegment("3705S06", "我的申请", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3705S07", "行政管理", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("3705S08", "湿地中心财务管理", GX_MINE_COLUMN));
    }

    /**
     * Same ids, titles and widths as registerForCommon, so running it after that method would
     * replace each shared entry with an equal one.
     */
    private void registerForWeifang() {
        registerSegment(new SegmentHub.ViewSegment("S01", "常用", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S02", "内外勤管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S03", "行政管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S04", "申请记录", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S05", "信息查询", GX_MINE_COLUMN));
    }

    /**
     * Same ids, titles and widths as registerForCommon.
     */
    private void registerForJinanSi() {
        registerSegment(new SegmentHub.ViewSegment("S01", "常用", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S02", "内外勤管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S03", "行政管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S04", "申请记录", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S05", "信息查询", GX_MINE_COLUMN));
    }

    private void registerForCommon() {
        registerSegment(new SegmentHub.ViewSegment("S01", "常用", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S02", "内外勤管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S03", "行政管理", GX_WORK_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S04", "申请记录", GX_MINE_COLUMN));
        registerSegment(new SegmentHub.ViewSegment("S05", "信息查询", GX_MINE_COLUMN));

    }

    /**
     * put replaces any earlier segment with the same id, so the later registration wins.
     */
    private void registerSegment(SegmentHub.ViewSegment viewSegment) {
        allSegmentList.put(viewSegment.getSegid(), viewSegment);
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show up in this register.
     */
    public HashMap<String, SegmentHub.ViewSegment> getSegments() {
        return allSegmentList;
    }
}
