/*
 * Settings for the monitor, built through the nested Builder, which holds the defaults and is
 * copied field by field into a new config by build. Building has a side effect: the constructor
 * checks that an Application was given and then passes the config to KWMonitorClient.init, which
 * keeps only the first config it receives and starts the message queue when statistics are on.
 */
package com.quarinex.monitor;

import android.app.Application;

import com.quarinex.monitor.remote.IRemoteDebug;
import com.quarinex.monitor.statistics.IAopMonitor;
import com.quarinex.monitor.statistics.IAopMonitorV2;

/**
 * 配置文件
 */
public class KWMonitorConfig {
  //开启统计功能
  private boolean enableStatistics;
  private boolean isDynamics;
  private boolean isDebug;
  private boolean isLogger;
  private Application application;

  private IAopMonitor aopMonitor;
  private IAopMonitorV2 aopMonitorV2;
  private IRemoteDebug remoteDebug;

  private String remoteUrl;
  private boolean isRemoteFile;
  private int versionCode;

  /**
   * Application is checked before any other field is copied, so a missing one throws
   * IllegalArgumentException and no config is created.
   */
  private void buildParam(Builder builder) {
    application = builder.application;
    if (application == null) {
      throw new IllegalArgumentException("KWMonitorConfig::Builder::Application must be not null!");
    }
    enableStatistics = builder.enableStatistics;
    aopMonitor = builder.aopMonitor;
    aopMonitorV2 = builder.aopMonitorV2;
    isDynamics = builder.isDynamics;
    isDebug = builder.isDebug;
    isLogger = builder.isLogger;
    remoteUrl = builder.remoteUrl;
    isRemoteFile = builder.isRemoteFile;
    versionCode = builder.versionCode;
    remoteDebug = builder.remoteDebug;
  }

  private KWMonitorConfig(Builder builder) {
    // Fields must be filled before init, since init reads isEnableStatistics from this object. If
    // buildParam throws, init never runs and hasInit stays false, so a later valid build can still
    // initialize the client.
    buildParam(builder);
    KWMonitorClient.init(this);
  }

  public IAopMonitor getAopMonitor() {
    return aopMonitor;
  }

  public IAopMonitorV2 getAopMonitorV2() {
    return aopMonitorV2;
  }

  public Application getApplication() {
    return application;
  }

  public IRemoteDebug getRemoteDebug() {
    return remoteDebug;
  }

  public String getRemoteUrl() {
    return remoteUrl;
  }

  /**
   * 版本号
   */
  public int getVersionCode() {
    return versionCode;
  }

  public boolean isDebug() {
    return isDebug;
  }

  public boolean isDynamics() {
    return isDynamics;
  }

  public boolean isEnableStatistics() {
    return enableStatistics;
  }

  public boolean isLogger() {
    return isLogger;
  }

  public boolean isRemoteFile() {
    return isRemoteFile;
  }

  public static final class Builder {
    //-默认参数 start
    private boolean enableStatistics = true;
    private boolean isDynamics = false;
    private boolean isDebug = false;
    private boolean isLogger = false;
    /**
     * Default used when setVersionCode is never called; it is the largest int, 2147483647.
     */
    private int versionCode = Integer.MAX_VALUE;
    //-默认参数 end

    private IAopMonitor aopMonitor;
    private IAopMonitorV2 aopMonitorV2;
    private Application application;

    private IRemoteDebug remoteDebug;
    private String remoteUrl;
    /**
     * Stays false unless one of the remoteUrl methods sets it.
     */
    private boolean isRemoteFile;

    /**
     * 远程链接
     * remoteUrl：链接地址
     * isFile：是否文件
     */
    public Builder remoteUrl(String remoteUrl, boolean isFile) {
      this.isRemoteFile = isFile;
      this.remoteUrl = remoteUrl;
      return this;
    }

    /**
     * This overload always marks the link as a file, the same as calling remoteUrl(url, true).
     */
    public Builder remoteUrl(String remoteUrl) {
      this.remoteUrl = remoteUrl;
      this.isRemoteFile = true;
      return this;
    }

    public KWMonitorConfig build() {
      // Each call makes a new config from the builder's current values; setters called on the
      // builder afterwards do not change a config that is already built.
      return new KWMonitorConfig(this);
    }

    /**
     * 调试模式
     */
    public Builder debugMode(boolean isDebug) {
      this.isDebug = isDebug;
      return this;
    }

    /**
     * 动态切面
     */
    public Builder enableDynamicsMonitor(boolean enable) {
      this.isDynamics = enable;
      return this;
    }

    /**
     * 输出日志
     */
    public Builder enableLog(boolean enable) {
      this.isLogger = enable;
      return this;
    }

    /**
     * 启动统计，默认启动
     */
    public Builder enableStatistics(boolean enable) {
      this.enableStatistics = enable;
      return this;
    }

    /**
     * 切面数据处理
     */
    public Builder setAopMonitor(IAopMonitor aopMonitor) {
      this.aopMonitor = aopMonitor;
      return this;
    }

    /**
     * 切面数据处理（V2）
     */
    public Builder setAopMonitorV2(IAopMonitorV2 aopMonitorV2) {
      this.aopMonitorV2 = aopMonitorV2;
      return this;
    }

    /**
     * Required: build throws if this is never called or is given null.
     */
    public Builder setApplication(Application application) {
      this.application = application;
      return this;
    }

    public Builder setRemoteDebug(IRemoteDebug remoteDebug) {
      this.remoteDebug = remoteDebug;
      return this;
    }

    /**
     * 设置版本号
     */
    public Builder setVersionCode(int versionCode) {
      this.versionCode = versionCode;
      return this;
    }
  }
}
