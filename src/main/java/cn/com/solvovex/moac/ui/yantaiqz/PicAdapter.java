/*
 * Feeds a ListView with rows built from a list of files, each showing the decoded image, the file
 * name and a delete control. The list and the name-to-file map are kept by reference, so a
 * confirmed delete changes the caller's own collections; in QzActivity that list is what later
 * gets uploaded. Rows are recycled through a ViewHolder stored in the view tag.
 */
package cn.com.solvovex.moac.ui.yantaiqz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PicAdapter extends BaseAdapter {

    /**
     * Held as the caller's own list, so removals made here are seen by whoever owns it.
     */
    private List<File> list;
    private Context context;
    Map<String, File> filePath;

    public PicAdapter(Context context, List<File> list, Map<String, File> filePath) {
        this.list = list;
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.layout_pic, parent, false);
        }
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only once per inflated row.
        ViewHolder holder = (ViewHolder) rowView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.tv_name = rowView.findViewById(R.id.tv_name);
            holder.iv = rowView.findViewById(R.id.iv);
            holder.tv_del = rowView.findViewById(R.id.tv_del);

            rowView.setTag(holder);
        }
        try {
            // decodeFile returns null for a file it cannot decode, such as a non-image pick, which
            // leaves the image view blank instead of throwing.
            Bitmap b = BitmapFactory.decodeFile(list.get(position).getPath());
            holder.iv.setImageBitmap(b);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.tv_name.setText(list.get(position).getName());
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setMessage("是否删除？");
                dialogBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // remove(int) hands back the removed File, and the map then drops one
                        // entry whose value equals it, keeping both collections in step before the
                        // list is redrawn.
                        File removed = list.remove(position);
                        filePath.values().remove(removed);
                        notifyDataSetChanged();
                    }
                });
                dialogBuilder.setPositiveButton("取消", null);
                dialogBuilder.create().show();


            }
        });

        return rowView;
    }

    class ViewHolder {
        private TextView tv_name, tv_del;
        private ImageView iv;
    }

    private String isNull(Object o) {
        return o == null ? "--" : o.toString();
    }

}
