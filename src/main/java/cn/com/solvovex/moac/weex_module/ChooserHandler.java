/*
 * Shows a SimpleChooser list built from a JSON request sent by Weex, and reports the chosen entry
 * back to JS. Each object in the source array is wrapped so that its keyName field serves as the
 * item key and its valueName field is what JS receives. The reply also carries the item's
 * position. The method returns without any reply when extract is null, source is empty, or either
 * field name is blank. An optional anchorRef is resolved to a rendered Weex component, and that
 * component's host view becomes the chooser's anchor.
 */
package cn.com.solvovex.moac.weex_module;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.com.solvovex.moac.di.ItemClickListener;
import cn.com.solvovex.moac.utils.SimpleChooser;
import cn.com.solvovex.weex_support.bridge.IChooserHandler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.component.WXComponent;

public class ChooserHandler implements IChooserHandler {

    private static final String TAG = "ChooserHandler";
    @Override
    public void showChooser(JSONObject extract, final JSCallback onChose, WXSDKInstance instance) {

        if(extract==null){
            return;
        }
        JSONArray source = extract.getJSONArray("source");
        if(source==null||source.size()==0){
            return;
        }

        String keyName=extract.getString("keyName");
        final String valueName=extract.getString("valueName");
        String anchorRef=extract.getString("anchorRef");
        // getBooleanValue yields false when the flag is absent, so the width defaults to
        // WRAP_CONTENT.
        boolean matchParentWidth=extract.getBooleanValue("matchParentWidth");

        if(TextUtils.isEmpty(keyName)||TextUtils.isEmpty(valueName)){
            Log.d(TAG, "empty keyName or valueName for chooser!");
            return;
        }

        SimpleChooser simpleChooser = SimpleChooser.create(instance.getContext());
        JsonKeyValue[] jsonKeyValue =new JsonKeyValue[source.size()];
        for(int i=0;i<source.size();i++){
            jsonKeyValue[i]=new JsonKeyValue(source.getJSONObject(i),keyName,valueName);
        }
        // The chooser height is one third of the value getContentHeight returns.
        simpleChooser.bindData(jsonKeyValue).setWidth(matchParentWidth?ViewGroup.LayoutParams.MATCH_PARENT:ViewGroup.LayoutParams.WRAP_CONTENT).bindData(jsonKeyValue)
                .setHeight(getContentHeight(instance)/3)
                .bindItemChoseListener(new ItemClickListener<SimpleChooser.KeyValue>() {
                    @Override
                    public void onItemCLick(SimpleChooser.KeyValue keyValues, int position) {
                        JSONObject jsonObject=new JSONObject();
                        // A pick of the third item whose value field is "B2" sends
                        // {"item":"B2","position":2}.
                        jsonObject.put("item",keyValues.getValue());
                        jsonObject.put("position",position);
                        onChose.invoke(jsonObject);
                    }
                });

        // If the ref matches no component, or the component has no host view yet, the chooser is
        // still shown, only without an anchor.
        if(anchorRef!=null){
            WXComponent wxComponent=findComponent(instance,anchorRef);
            if(wxComponent!=null){
                View anchorView = wxComponent.getHostView();
                if(anchorView!=null){
                    simpleChooser.bindAnchorView(anchorView);
                }
            }
        }

        simpleChooser.show();
    }

    private  WXComponent findComponent(WXSDKInstance  ins, String anchorViewRef) {
        if(ins == null || anchorViewRef == null) {
            return null;
        }
        WXComponent anchor = WXSDKManager.getInstance().getWXRenderManager().getWXComponent(ins.getInstanceId(), anchorViewRef);
        return anchor;
    }

    /**
     * Rescales the Weex height to a 750-unit screen width: a height of 1920 px on a 1080 px wide
     * screen gives 1920/1080*750 = 1333, so the chooser gets 1333/3 = 444.
     */
    private int getContentHeight(WXSDKInstance instance){
        DisplayMetrics dm = instance.getContext().getResources().getDisplayMetrics();
        float wxH=instance.getWeexHeight();
        return (int)(wxH/dm.widthPixels*750f);
    }


    /**
     * Reads its fields from the JSON object on every call, so a missing field comes back as null
     * instead of failing when the object is built.
     */
    static class JsonKeyValue implements SimpleChooser.KeyValue{

        private JSONObject object;
        private String keyName;
        private String valueName;

        public JsonKeyValue(JSONObject object,String keyName,String valueName) {
            this.object = object;
            this.keyName=keyName;
            this.valueName=valueName;
        }

        @Override
        public String getKey() {
            return object.getString(keyName);
        }

        @Override
        public String getValue() {
            return object.getString(valueName);
        }

        @Override
        public String toString() {
            // Returning the key means any code that turns an item into text shows its keyName
            // field.
            return getKey();
        }
    }
}
