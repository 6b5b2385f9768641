// Stand-in for the unserved Weex SDK (com.taobao.weex): one page; fetches its bundle and hosts it in a plain container (no JS engine, no renderer), and calls registered modules by name.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {

    /** errCode passed to onException when the bundle cannot be fetched. */
    public static final String ERR_BUNDLE_DOWNLOAD = "wx_network_error";

    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private static final ExecutorService sFetcher = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "weex-bundle-fetch");
            t.setDaemon(true);
            return t;
        }
    });

    private final Context mContext;
    private final String mInstanceId;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> mModules = new LinkedHashMap<>();

    private IWXRenderListener mRenderListener;
    private RenderContainer mRenderContainer;
    private volatile boolean mDestroyed;

    private String mPageName;
    private String mBundleUrl;
    private Map<String, Object> mOptions;
    private String mInitData;
    private volatile String mTemplate;
    private int mWeexWidth;
    private int mWeexHeight;

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = String.valueOf(sNextId.getAndIncrement());
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public int getWeexWidth() {
        return mWeexWidth;
    }

    public int getWeexHeight() {
        return mWeexHeight;
    }

    public String getPageName() {
        return mPageName;
    }

    public String getBundleUrl() {
        return mBundleUrl;
    }

    public Map<String, Object> getOptions() {
        return mOptions;
    }

    public String getInitData() {
        return mInitData;
    }

    /** The fetched bundle text, or null before it has arrived. */
    public String getTemplate() {
        return mTemplate;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void setRenderContainer(RenderContainer container) {
        mRenderContainer = container;
    }

    /**
     * Fetches the bundle at url on a background thread. On the main thread it then hands the
     * listener the container (onViewCreated) and reports onRenderSuccess, or reports
     * onException when the fetch fails. The bundle is kept (getTemplate) but not executed.
     */
    public void renderByUrl(String pageName, final String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        // In this stub the flag argument is never read, whereas Weex uses the WXRenderStrategy to
        // choose how the rendered view tree is built and attached. jsonInitData is stored but only
        // returned by getInitData, because the bundle is never run.
        mPageName = pageName;
        mBundleUrl = url;
        mOptions = options;
        mInitData = jsonInitData;
        sFetcher.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String text = fetch(url);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onBundleLoaded(text);
                        }
                    });
                } catch (final Exception e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDestroyed || mRenderListener == null) {
                                return;
                            }
                            mRenderListener.onException(WXSDKInstance.this, ERR_BUNDLE_DOWNLOAD,
                                    "Bundle download failed: " + url + " (" + e.getMessage() + ")");
                        }
                    });
                }
            }
        });
    }

    private static String fetch(String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("empty bundle url");
        }
        // The bundle is downloaded directly over URLConnection with 15-second connect and read
        // timeouts, while Weex itself routes bundle downloads through its configured HTTP adapter.
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        InputStream in = null;
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
            }
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            if (in != null) {
                in.close();
            }
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private void onBundleLoaded(String text) {
        if (mDestroyed) {
            return;
        }
        mTemplate = text;
        RenderContainer container = mRenderContainer;
        if (container == null) {
            container = new RenderContainer(mContext);
            mRenderContainer = container;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        mWeexWidth = container.getWidth() > 0 ? container.getWidth() : dm.widthPixels;
        mWeexHeight = container.getHeight() > 0 ? container.getHeight() : dm.heightPixels;
        IWXRenderListener listener = mRenderListener;
        if (listener != null) {
            listener.onViewCreated(this, container);
            listener.onRenderSuccess(this, mWeexWidth, mWeexHeight);
        }
    }

    /**
     * Calls the @JSMethod method named method of the module registered as module, the way a page
     * script would. The module object is made once per instance and kept. Arguments that are not
     * already of the parameter type are converted as JSON values are (numbers, strings, maps to
     * beans or JSONObject). A uiThread method called off the main thread is posted to it and this
     * returns null; otherwise the method's return value is returned.
     */
    public Object callModuleMethod(String module, String method, Object... args) {
        final WXModule target = getModule(module);
        final Object[] given = args == null ? new Object[0] : args;
        final Method m = findMethod(target.getClass(), method, given.length);
        final Object[] converted = convertArgs(m, given);
        JSMethod annotation = m.getAnnotation(JSMethod.class);
        if (annotation.uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    invoke(m, target, converted);
                }
            });
            return null;
        }
        return invoke(m, target, converted);
    }

    private WXModule getModule(String name) {
        synchronized (mModules) {
            WXModule module = mModules.get(name);
            if (module != null) {
                return module;
            }
            Class<? extends WXModule> moduleClass = WXSDKEngine.getModuleClass(name);
            if (moduleClass == null) {
                throw new IllegalArgumentException("No Weex module registered as " + name);
            }
            try {
                module = moduleClass.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create Weex module " + name, e);
            }
            module.mWXSDKInstance = this;
            mModules.put(name, module);
            return module;
        }
    }

    private static Method findMethod(Class<?> moduleClass, String name, int argCount) {
        for (Method m : moduleClass.getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(JSMethod.class)
                    && m.getParameterTypes().length == argCount) {
                return m;
            }
        }
        throw new IllegalArgumentException("No @JSMethod " + name + " with " + argCount
                + " argument(s) in " + moduleClass.getName());
    }

    private static Object[] convertArgs(Method m, Object[] args) {
        Class<?>[] types = m.getParameterTypes();
        Type[] generic = m.getGenericParameterTypes();
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            Class<?> type = types[i];
            if (arg == null || (!type.isPrimitive() && type.isInstance(arg))) {
                out[i] = arg;
            } else if (type == String.class) {
                out[i] = arg instanceof CharSequence ? arg.toString() : JSON.toJSONString(arg);
            } else {
                Object value = arg;
                if (arg instanceof String && !type.isPrimitive() && !Number.class.isAssignableFrom(type)
                        && type != Boolean.class && type != Character.class) {
                    value = JSON.parse((String) arg);
                }
                out[i] = TypeUtils.cast(value, generic[i], ParserConfig.getGlobalInstance());
            }
        }
        return out;
    }

    private static Object invoke(Method m, Object target, Object[] args) {
        try {
            return m.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private List<WXModule> modules() {
        synchronized (mModules) {
            return new ArrayList<>(mModules.values());
        }
    }

    /**
     * In this stub, onActivityResume, onActivityPause and onActivityStop are empty, so the created
     * modules receive none of these lifecycle calls. Weex's own instance forwards these activity
     * events to the page's modules.
     */
    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    /** Stops pending render callbacks and drops the modules this page created. */
    public void onActivityDestroy() {
        mDestroyed = true;
        mRenderListener = null;
        synchronized (mModules) {
            mModules.clear();
        }
    }

    /** Forwards the result to every module this page has created. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : modules()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }
}
