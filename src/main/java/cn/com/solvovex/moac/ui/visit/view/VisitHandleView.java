package cn.com.solvovex.moac.ui.visit.view;

/**
 * What VisitHandlePresent hands its results to. Its getData calls nothing on it yet, so the
 * interface declares no members.
 */
public interface VisitHandleView {
}
