/*
 * Process-wide entry point that stores the first KWMonitorConfig passed to init and starts the
 * message queue when statistics are enabled. KWMonitorConfig's constructor calls init, so building
 * a config is what initializes it.
 */
package com.quarinex.monitor;

import com.quarinex.monitor.handler.MonitorMessageQueue;
import com.quarinex.monitor.statistics.increment.MonitorIncrementManager;

public final class KWMonitorClient {
  private static boolean hasInit = false;
  public static KWMonitorConfig monitorConfig;

  /**
   * 初始化Monitor
   *
   * @param monitorConfig 配置文件
   */
  public static void init(KWMonitorConfig monitorConfig) {
    // hasInit is set on the first call, so later calls are ignored even when they pass another
    // config.
    if (!hasInit) {
      hasInit = true;
      KWMonitorClient.monitorConfig = monitorConfig;
      monitorConfig.isDynamics();
      if (monitorConfig.isEnableStatistics()) {
        MonitorMessageQueue.init();
      }
    }
  }

  private static void initIncrement() {
    new MonitorIncrementManager.Builder()
            .remoteUrl(monitorConfig.getRemoteUrl(), monitorConfig.isRemoteFile())
            .setVersionCode(monitorConfig.getVersionCode())
            .build();
  }

  private KWMonitorClient() {
  }

  public static void closeRemoteDebug() {
    MonitorMessageQueue.closeRemoteDebug();
  }

  public static void openRemoteDebug() {
    MonitorMessageQueue.openRemoteDebug();
  }
}
