/*
 * Grid adapter for a list of signatures. Each cell decodes the signature's stored image bytes into
 * a bitmap and shows the entry's file name beneath it. The cell whose position equals selectedId
 * is drawn with a blue background. The list is kept by reference, and item ids are simply
 * positions.
 */
package cn.com.solvovex.moac.ui.pdf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solvovex.moac.R;

import com.almetix.signatureserver.SignatureInfo;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private List<SignatureInfo> signatureInfos;
    /**
     * -1 matches no position, so no cell is highlighted until setSelectedId is called.
     */
    private int selectedId = -1;

    public GridAdapter(Context context, List<SignatureInfo> signatureInfos) {
        this.context = context;
        this.signatureInfos = signatureInfos;
    }

    /**
     * Only stores the index. Cells already on screen keep their old background until the grid
     * binds them again.
     */
    public void setSelectedId(int i) {
        selectedId = i;
    }

    @Override
    public int getCount() {
        return signatureInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return signatureInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. The holder is stored in the
        // tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutinflater.inflate(R.layout.item_layout, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.text = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        SignatureInfo signatureInfo = signatureInfos.get(position);
        byte[] bmp = signatureInfo.getSignData();
        Log.d("tbz", "bmp size = " + bmp.length);

        // Decoded afresh on every bind, with no caching. If the bytes are not a decodable image,
        // decodeByteArray returns null and the ImageView is cleared.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
        holder.image.setImageBitmap(bitmap);
        holder.text.setText(signatureInfos.get(position).getFileName());
        // Both branches set a color because a recycled view may still carry a previous row's
        // highlight.
        if (selectedId == position) {
            convertView.setBackgroundColor(Color.BLUE);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private TextView text;
    }
}
