package app.flutter

import io.flutter.embedding.engine.FlutterEngine

/**
 * Flutter 插件提供者接口
 * 提供应用内所有 Flutter 插件的注册入口
 */
interface FlutterPluginProvider {

    /**
     * 获取所有 Flutter 插件列表
     */
    fun getPlugins(): List<BasePlugin<*>>

    /**
     * 配置引擎
     */
    fun configureEngine(flutterEngine: FlutterEngine)
}
