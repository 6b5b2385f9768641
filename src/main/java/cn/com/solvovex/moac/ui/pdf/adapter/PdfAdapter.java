/*
 * List adapter built from two parallel lists, file names and file paths, that must line up by
 * index. The row count comes from the names list, so the paths list must be at least as long. Each
 * row shows the name with ".pdf" appended and a button that opens DocumentActivity, passing that
 * row's name and path as extras. getItem returns the position itself rather than a list entry.
 */
package cn.com.solvovex.moac.ui.pdf.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.pdf.DocumentActivity;

import java.util.List;

public class PdfAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mPdfPath;
    private List<String> mPdfName;
    public PdfAdapter(Context context,List<String> pdfpath,List<String> pdfname) {
        mContext = context;
        mPdfPath = pdfpath;
        mPdfName = pdfname;
    }
    @Override
    public int getCount() {
        return mPdfName.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the name or the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View mView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated with a null parent, so the row's root layout parameters from the XML are
            // not applied against the list.
            mView = inflater.inflate(R.layout.listview_item, null);
            viewHolder.pdfName =(TextView) mView.findViewById(R.id.pdf_file_name);
            viewHolder.openPdf = (Button)mView.findViewById(R.id.open_pdf_file_btn);
            mView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }

        // For example, the name "report" is shown as "report.pdf". The extra passed on click is
        // the bare name, without the suffix.
        viewHolder.pdfName.setText(mPdfName.get(position)+".pdf");
        // A fresh listener is attached on every bind and replaces the one a recycled row carried.
        // The button therefore opens the entry for the position currently shown, captured through
        // the final parameter.
        viewHolder.openPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "filename" and "filepath" keys are what the target activity must read. Here
                // the path sits at the same index as the name.
                Intent intent = new Intent();
                intent.putExtra("filename",mPdfName.get(position));
                intent.putExtra("filepath",mPdfPath.get(position));
                intent.setClass(mContext,DocumentActivity.class);
                mContext.startActivity(intent);
            }
        });
        return mView;
    }

    private class ViewHolder {
        public TextView pdfName;
        public Button openPdf;
    }
}
