/*
 * Builds an Intent through chained target and param calls, then launches it for a result through a
 * headless fragment that each instance adds to the given activity when it is constructed.
 * startForResult hands the fragment a wrapped callback and the request code. When the fragment
 * invokes that wrapper, it removes the fragment and then passes the result on to the caller's
 * callback. A target must be set before startForResult is called, or it throws.
 */
package cn.com.solvovex.moac.utils.activityresult;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class ActivityResultProxy {
    private static final String TAG = "ActivityResultProxy";
    private ActivityResultProxyFragment proxyFragment;
    private Intent intent;
    private FragmentActivity context;
    /**
     * The fragment is attached before any target or param is set, so each create() call adds a new
     * fragment whether or not a request is ever started.
     */
    private ActivityResultProxy(FragmentActivity context){
        this.context=context;
        addProxyFragment(context);
        intent=new Intent();
    }

    public static ActivityResultProxy create(FragmentActivity context){
        return new ActivityResultProxy(context);
    }


    private  void addProxyFragment(FragmentActivity activity ){
        proxyFragment=new ActivityResultProxyFragment();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // commitAllowingStateLoss lets the add go through even after the activity saved its state,
        // and executePendingTransactions runs it right away so the fragment is attached before
        // startForResult uses it.
        fragmentManager.beginTransaction().add(proxyFragment,"ActivityResultProxy").commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public ActivityResultProxy target(Class<?> activity){
        intent.setClass(context,activity);
        return this;
    }

    /**
     * ComponentName(Context, String) pairs the context's package with the given class name, so the
     * name must be fully qualified.
     */
    public ActivityResultProxy target(String clazzName){
        intent.setComponent(new ComponentName(context,clazzName));
        return this;
    }

    /**
     * All three target overloads write the same Intent component, so the last call made wins.
     */
    public ActivityResultProxy target(ComponentName componentName){
        intent.setComponent(componentName);
        return this;
    }

    /**
     * putExtra replaces any earlier value under the same key, whatever its type.
     */
    public ActivityResultProxy param(String key,String value){
        intent.putExtra(key,value);
        return this;
    }
    public ActivityResultProxy param(String key,boolean value){
        intent.putExtra(key,value);
        return this;
    }
    public ActivityResultProxy param(String key,int value){
        intent.putExtra(key,value);
        return this;
    }
    public ActivityResultProxy param(String key,long value){
        intent.putExtra(key,value);
        return this;
    }


    public void startForResult(int requestCode,ActivityResultCallback callback){
        if(intent.getComponent()==null){
            throw new IllegalStateException("no target activity specified.");
        }
        // The wrapper removes the proxy fragment before forwarding, so the fragment is cleared
        // even when the caller passes a null callback.
        proxyFragment.callback(new ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                FragmentManager fragmentManager = context.getSupportFragmentManager();
                fragmentManager.beginTransaction().remove(proxyFragment).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
                if(callback!=null){
                    callback.onActivityResult(requestCode,resultCode,data);
                }
            }
        }).requestCode(requestCode).startForResult(intent);
    }
}
