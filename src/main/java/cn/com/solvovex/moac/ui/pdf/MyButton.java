/*
 * Builds a borderless button with a drawable above its text. One string resource ID supplies both
 * the label and the tag, so getTag returns that ID as an Integer.
 */
package cn.com.solvovex.moac.ui.pdf;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

public class MyButton extends Button 
{
    private final static String TAG ="MyButton";

    public MyButton(Context context, int draw_id, int Buttontag)
    {
        super(context);

        this.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(draw_id), null, null);
        this.setBackgroundResource(android.R.color.transparent);
        this.setTextColor(Color.BLACK);
        this.setText(context.getString(Buttontag));
        this.setTag(Buttontag);
        // Padding is 8 raw pixels on each side, not scaled for screen density.
        this.setPadding(8, 8, 8, 8);
    }

}
