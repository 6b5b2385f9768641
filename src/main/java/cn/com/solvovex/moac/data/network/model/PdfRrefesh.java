package cn.com.solvovex.moac.data.network.model;

/**
 * EventBus event: an online-edited PDF was saved, so the open workflow page reloads it.
 */
public class PdfRrefesh {
}
