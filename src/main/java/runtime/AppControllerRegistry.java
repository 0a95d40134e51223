/*
 * Keeps one shared map from package names to controllers and routes login, logout and listener
 * operations to the matching controller. Map lookups, creation, removal and logoutAll lock the map
 * itself; the other methods fetch a controller under that lock and then act on it outside it.
 * Creating a controller for a registered package replaces the old entry.
 */
package runtime;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import listener.BaseListener;

/**
 * 应用控制器管理器 */
public class AppControllerRegistry {

    /**应用集合*/
    public Map<String, AppControllerImpl> controllers = new HashMap<String, AppControllerImpl>();

    public static final AppControllerRegistry INSTANCE = new AppControllerRegistry();

    /**
     * 向应用绑定添加监听
     * @param packageName 包名
     * @param listener 监听服务
     */
    public void sendMessage(String packageName, BaseListener listener) {
        // Despite its name, this only adds the listener to the package's binder; an unknown
        // package or a null binder makes it a no-op.
        AppControllerImpl controller = getController(packageName);
        if (controller != null) {
            EventListenerBinder appBinder = controller.getAppBinder();
            if (appBinder != null) {
                appBinder.addListener(listener);
            }
        }
    }

    public AppControllerImpl getController(String packageName) {
        // HashMap is not thread-safe, so every access to it in this class locks on the map.
        synchronized (controllers) {
            AppControllerImpl controller = controllers.get(packageName);
            return controller;
        }
    }

    /**
     * 获取全局唯一类
     * @return AppControllerRegistry对象
     */
    public static AppControllerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * 判断是否登录
     * @param packageName 包名
     * @return true为登录
     */
    public boolean isLoggedIn(String packageName) {
        AppControllerImpl controller = getController(packageName);
        if (controller != null) {
            return controller.isLogin();
        }
        return false;
    }

    /**
     * 登出
     * @param packageName
     */
    public void logout(String packageName){
        AppControllerImpl controller = getController(packageName);
        // Unknown or already logged-out packages are skipped, so a second logout releases nothing.
        if(controller!=null && controller.isLogin()){
            // 释放绑定
            controller.releaseBinder();
            // 应用包数据清理
            controller.clearPackageData();
            // 设置未登录状态
            controller.setLogin(false);
        }
    }

    /**
     * 创建控制器
     */
    public AppControllerImpl createController(String packageName){
        synchronized (controllers) {
            // The old controller is dropped from the map and a new one with a fresh binder takes
            // its place.
            if (controllers.containsKey(packageName)){
                // 创建时已存在，
                controllers.remove(packageName);
            }
            EventListenerBinder binder = new EventListenerBinder();
            AppControllerImpl controller = new AppControllerImpl(packageName,binder);
            controllers.put(packageName, controller);
            return controller;
        }
    }

    public boolean removeController(String packageName){
        synchronized (controllers) {
            // Returns true whether or not the package was registered, so callers cannot tell the
            // two cases apart.
            if (!controllers.containsKey(packageName)){
                // 不存在时，不做处理,直接返回成功
                return true;
            }
            AppControllerImpl controller = controllers.remove(packageName);
            // release runs while the map is still locked, so other lookups wait for listener
            // detach and device cleanup to finish.
            controller.release();

        }
        return true;
    }

    /**
     * 全部都登出
     */
    public void logoutAll(){
        synchronized (controllers) {
            // Iterates the live key set under the lock without modifying the map. Unlike logout,
            // it acts even on logged-out controllers, also calls releaseListeners, and leaves
            // cached device data in place.
            Set<String> pkgs = controllers.keySet();
            for (String pkg : pkgs) {
                AppControllerImpl controller = controllers.get(pkg);
                if (controller != null) {
                    controller.setLogin(false);
                    EventListenerBinder binder = controller.getAppBinder();
                    binder.releaseListeners();
                    controller.releaseBinder();
                }
            }
        }
    }

    /**
     * 从应用绑定移除监听
     * @param packageName 包名
     * @param listener 响应事件的监听
     */
    public void sendEvent(String packageName, BaseListener listener){
        // Despite its name, this removes the listener from the package's binder.
        AppControllerImpl controller = getController(packageName);
        if (controller != null) {
            EventListenerBinder appBinder = controller.getAppBinder();
            if (appBinder != null) {
                appBinder.removeListener(listener);
            }
        }
    }

    /**
     * 将ipc调用Pid交给应用绑定处理
     * @param packageName 包名
     * @param callingPid 调用Pid
     */
    public void setIpcInvokePid(String packageName, int callingPid){
        AppControllerImpl controller = getController(packageName);
        if (controller != null) {
            EventListenerBinder appBinder = controller.getAppBinder();
            if (appBinder != null) {
                // Passes callingPid to the binder's removeListeners; the controller's thread-local
                // pid is not set here.
                appBinder.removeListeners(callingPid);
            }
        }
    }
}
