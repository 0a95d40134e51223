/*
 * Static hooks that turn one call-site event into a message and enqueue it on MonitorMessageQueue.
 * Each hook wraps the receiver, class and method names, descriptor, arguments, argument classes,
 * return type and line number in a MethodInfo. It then attaches either an EventInfo carrying the
 * page path and event fields or an ExceptionInfo, and tags the MessageInfo with a type number. The
 * four event hooks use addMessage with types 4, 1, 2 and 3; the two remote hooks use
 * addRemoteMessage with types 1 and 2.
 */
package com.quarinex.monitor;

import com.quarinex.monitor.handler.MonitorMessageQueue;
import com.quarinex.monitor.model.EventInfo;
import com.quarinex.monitor.model.ExceptionInfo;
import com.quarinex.monitor.model.MessageInfo;
import com.quarinex.monitor.model.MethodInfo;

import params.JsParam;

/**
 * Has no instance state; every hook is static and builds fresh MethodInfo, EventInfo and
 * MessageInfo objects on each call.
 */
public class Monitor implements JsParam {

  /**
   * 点击事件
   */
  public static void onMonitorClick(Object obj, String className, String methodName,
      String methodDesc, boolean isStatic, Object[] args, Class[] argClasss,
      Class returnType, int lineNum, String path, String eventType, String eventId,
      String eventLabel, String[] keys, String[] values, String[] extras) {
    MethodInfo methodInfo = new MethodInfo(obj, className, methodName, methodDesc, isStatic, args,
        argClasss, returnType, lineNum);

    EventInfo eventInfo = new EventInfo(eventType, eventId, eventLabel, keys, values, extras);
    // path is stored as the event's page description, not as a field of MethodInfo.
    eventInfo.setPageDescription(path);

    methodInfo.setEventInfo(eventInfo);
    MessageInfo messageInfo = new MessageInfo();
    // Type 4 marks a click; the enter, exit and plain method hooks use 1, 2 and 3 on the same
    // queue.
    messageInfo.type = 4;
    messageInfo.methodInfo = methodInfo;
    MonitorMessageQueue.addMessage(messageInfo);
  }

  /**
   * 方法开始执行
   */
  public static void onMonitorEnter(Object obj, String className, String methodName,
      String methodDesc, boolean isStatic, Object[] args, Class[] argClasss,
      Class returnType, int lineNum, String path, String eventType, String eventId,
      String eventLabel, String[] keys, String[] values, String[] extras) {
    MethodInfo methodInfo = new MethodInfo(obj, className, methodName, methodDesc, isStatic, args,
        argClasss, returnType, lineNum);

    EventInfo eventInfo = new EventInfo(eventType, eventId, eventLabel, keys, values, extras);
    eventInfo.setPageDescription(path);

    methodInfo.setEventInfo(eventInfo);

    MessageInfo messageInfo = new MessageInfo();
    messageInfo.type = 1;
    messageInfo.methodInfo = methodInfo;

    MonitorMessageQueue.addMessage(messageInfo);
  }

  /**
   * 方法执行结束
   */
  public static void onMonitorExit(Object obj, String className, String methodName,
      String methodDesc, boolean isStatic, Object[] args, Class[] argClasss,
      Class returnType, int lineNum, String path, String eventType, String eventId,
      String eventLabel, String[] keys, String[] values, String[] extras) {
    MethodInfo methodInfo = new MethodInfo(obj, className, methodName, methodDesc, isStatic, args,
        argClasss, returnType, lineNum);

    EventInfo eventInfo = new EventInfo(eventType, eventId, eventLabel, keys, values, extras);
    eventInfo.setPageDescription(path);

    methodInfo.setEventInfo(eventInfo);

    MessageInfo messageInfo = new MessageInfo();
    messageInfo.type = 2;
    messageInfo.methodInfo = methodInfo;

    MonitorMessageQueue.addMessage(messageInfo);
  }

  /**
   * 方法插装
   */
  public static void onMonitorMethod(Object obj, String className, String methodName,
      String methodDesc, boolean isStatic, Object[] args, Class[] argClasss,
      Class returnType, int lineNum, String path, String eventType, String eventId,
      String eventLabel, String[] keys, String[] values, String[] extras) {
    MethodInfo methodInfo = new MethodInfo(obj, className, methodName, methodDesc, isStatic, args,
        argClasss, returnType, lineNum);

    EventInfo eventInfo = new EventInfo(eventType, eventId, eventLabel, keys, values, extras);
    eventInfo.setPageDescription(path);

    methodInfo.setEventInfo(eventInfo);
    MessageInfo messageInfo = new MessageInfo();
    messageInfo.type = 3;
    messageInfo.methodInfo = methodInfo;
    MonitorMessageQueue.addMessage(messageInfo);
  }

  /**
   * 远程方法插装
   */
  public static void onMonitorRemoteMethod(Object obj, String className, String methodName,
      String methodDesc, boolean isStatic, Object[] args, Class[] argClasss,
      Class returnType, int lineNum) {
    // Remote hooks take no path or event fields, so no EventInfo is attached.
    MethodInfo methodInfo = new MethodInfo(obj, className, methodName, methodDesc, isStatic, args,
        argClasss, returnType, lineNum);
    MessageInfo messageInfo = new MessageInfo();
    // The remote queue reuses type numbers: 1 here and 1 from onMonitorEnter go to different
    // queues, so the queue as well as the number tells the two apart.
    messageInfo.type = 1;
    messageInfo.methodInfo = methodInfo;
    MonitorMessageQueue.addRemoteMessage(messageInfo);
  }

  public static void onMonitorRemoteException(Object obj, String className, String methodName,
      String methodDesc, boolean isStatic, Object[] args, Class[] argClasss,
      Class returnType, int lineNum,
      Throwable e, String url, int elapsedMilliseconds) {
    MethodInfo methodInfo = new MethodInfo(obj, className, methodName, methodDesc, isStatic, args,
        argClasss, returnType, lineNum);
    // The throwable, url and elapsed milliseconds go into an ExceptionInfo, which takes the place
    // of the EventInfo used by the other hooks.
    ExceptionInfo exceptionInfo = new ExceptionInfo(e, url, elapsedMilliseconds);
    methodInfo.setExceptionInfo(exceptionInfo);

    MessageInfo messageInfo = new MessageInfo();
    // Type 2 pairs with the remote method hook's type 1 on the same remote queue.
    messageInfo.type = 2;
    messageInfo.methodInfo = methodInfo;

    MonitorMessageQueue.addRemoteMessage(messageInfo);
  }
}
