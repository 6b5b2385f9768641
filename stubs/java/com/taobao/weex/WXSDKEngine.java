// Stand-in for the unserved Weex SDK (com.taobao.weex): initialisation and the module registry the project fills.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> sModules = new ConcurrentHashMap<>();
    private static volatile InitConfig sInitConfig;
    private static volatile boolean sInitialized;

    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        sInitConfig = config;
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static InitConfig getInitConfig() {
        return sInitConfig;
    }

    /**
     * Registers a module under the name JS calls it by; a later registration of the same name
     * replaces the earlier one. Returns false for a null name or class.
     */
    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            return false;
        }
        if (Modifier.isAbstract(moduleClass.getModifiers())) {
            throw new WXException("module class is abstract: " + moduleClass.getName());
        }
        try {
            moduleClass.getConstructor();
        } catch (NoSuchMethodException e) {
            throw new WXException("module class has no public no-arg constructor: " + moduleClass.getName());
        }
        sModules.put(moduleName, moduleClass);
        return true;
    }

    /** The class registered under moduleName, or null. */
    public static Class<? extends WXModule> getModuleClass(String moduleName) {
        return moduleName == null ? null : sModules.get(moduleName);
    }
}
