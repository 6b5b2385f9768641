/*
 * Shows a list of plain strings in a SimpleChooser popup anchored to a view and passes the chosen
 * string to a listener. Each string is wrapped in a StringValue whose key, value and display text
 * are the same string.
 */
package cn.com.solvovex.moac.utils;

import android.content.Context;
import android.view.View;

import cn.com.solvovex.moac.di.ItemClickListener;

import java.util.List;

public class ShowChoosePop {
    private Context mcontext;
    public ShowChoosePop(Context mcontext)
    {
        this.mcontext=mcontext;
    }

    public void showChooser(List<String> data, View anchor, final GetCooseValueLitenner getCooseValueLitenner)
    {
        // Wraps each string so SimpleChooser can list it. The popup's ArrayAdapter shows
        // toString(), which here is the string itself.
        StringValue[] datas = new StringValue[data.size()];
        for(int i = 0; i < data.size(); i++)
        {
            datas[i] = new StringValue(data.get(i));
        }

        SimpleChooser.create(mcontext)
                .setWidthWrapContent()
                .bindData(datas)
                .bindAnchorView(anchor)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue data, int pos) {
                        // The listener may be null, and SimpleChooser still dismisses the popup
                        // after the click.
                        if(getCooseValueLitenner!=null)
                        {
                            getCooseValueLitenner.getValue(data.getValue());
                        }
                    }
                }).show();
    }

    /**
     * Adapts a single string to KeyValue, using it as both key and value.
     */
    static class StringValue implements SimpleChooser.KeyValue {
        private String valueName;

        public StringValue(String value) {
            this.valueName = value;
        }

        @Override
        public String getKey() {
            return valueName;
        }

        @Override
        public String getValue() {
            return valueName;
        }

        @Override
        public String toString() {
            return getKey();
        }
    }

    public interface GetCooseValueLitenner{
        void getValue(String value);
    }
}
