/*
 * Supplies one list row per PDF page and renders that page into a bitmap each time its row is
 * bound. getCount reports the page count, or 0 when there is no renderer. getView reuses recycled
 * rows and their cached ViewHolder, then opens the page, renders it at a density-based scale and
 * closes it. Bitmaps are not cached, so scrolling back to a page renders it again.
 */
package cn.com.solvovex.moac.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.solvovex.moac.R;

public class PdfRenderAdapter extends BaseAdapter {

    PdfRenderer pdfRenderer;
    private Context context;

    public PdfRenderAdapter(Context context, PdfRenderer pdfRenderer) {
        this.pdfRenderer = pdfRenderer;
        this.context = context;
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int getCount() {
        return pdfRenderer != null ? pdfRenderer.getPageCount() : 0;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        PdfRenderAdapter.ViewHolder holder ;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_pdf_iv, parent, false);
        } else {
            view = convertView;
        }

        // A recycled row already carries its holder in the view tag. A fresh row gets a holder
        // created once, which spares repeated findViewById calls.
        holder = (PdfRenderAdapter.ViewHolder) view.getTag();
        if (holder == null) {
            holder = new PdfRenderAdapter.ViewHolder();
            holder.iv = view.findViewById(R.id.iv);
            view.setTag(holder);
        }
        // PdfRenderer allows only one open page at a time, and renderPage closes this one before
        // returning so the next row can open its own.
        Bitmap bitmap = renderPage(pdfRenderer.openPage(position));
        holder.iv.setImageBitmap(bitmap);
        return view;
    }
    /**
     * The scale is densityDpi / 144 in integer math: 480 dpi gives 3, so a 612x792 page becomes
     * 1836x2376. Below 144 dpi the factor is held at 1.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private Bitmap renderPage(final PdfRenderer.Page page) {
        // integer scale factor derived from the screen density
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, context.getResources().getDisplayMetrics().densityDpi / 144) * page.getWidth(),
                Math.max(1, context.getResources().getDisplayMetrics().densityDpi / 144) * page.getHeight(),
                Bitmap.Config.ARGB_8888);

        // A null clip and a null transform draw the whole page scaled to fill the bitmap.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();

        return bitmap;
    }

    class ViewHolder {
        private ImageView iv;
    }

}
