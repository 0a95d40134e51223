/*
 * Records one method invocation: the receiving object and its class name, the declaring class and
 * method name, whether it is static, the argument values with their classes, the return type and a
 * line number. EventInfo and ExceptionInfo are not set by the constructor but attached afterwards
 * through setters, and they stay null until then. toString prints every field as a multi-line
 * block and includes the two attachments only when present.
 */
package com.quarinex.monitor.model;

import java.util.Arrays;

import params.JsParam;

public class MethodInfo implements JsParam {

    /**
     * The object the method ran on; the value passed to the constructor is stored here.
     */
    private Object current;
    private String currentClassName;
    private String className;
    private String methodName;
    /**
     * The getter is isStatic and the setter setStatic, not the usual get and set pair.
     */
    private boolean isStatic;
    private Object[] params;
    private Class[] paramsClassTypes;
    private Class returnType;
    private int methodLineNumber;
    /**
     * Optional; toString and any reader must allow for null.
     */
    private EventInfo eventInfo;
    private ExceptionInfo exceptionInfo;

    /**
     * The arrays are stored as passed, so later changes made through the caller's references show
     * up here.
     */
    public MethodInfo(Object current, String currentClassName, String className, String methodName, boolean isStatic, Object[] params, Class[] paramsClassTypes, Class returnType, int methodLineNumber) {
        this.current = current;
        this.currentClassName = currentClassName;
        this.className = className;
        this.methodName = methodName;
        this.isStatic = isStatic;
        this.params = params;
        this.paramsClassTypes = paramsClassTypes;
        this.returnType = returnType;
        this.methodLineNumber = methodLineNumber;
    }

    @Override
    public String toString() {
        // Each null attachment adds an empty line that holds only the two-space indent, so the
        // brace lines up the same with or without them.
        return "MethodInfo{\n" +
                "  current=" + current + ",\n" +
                "  currentClassName='" + currentClassName + '\'' + ",\n" +
                "  className='" + className + '\'' + ",\n" +
                "  methodName='" + methodName + '\'' + ",\n" +
                "  isStatic=" + isStatic + ",\n" +
                "  params=" + Arrays.toString(params) + ",\n" +
                "  paramsClassTypes=" + Arrays.toString(paramsClassTypes) + ",\n" +
                "  returnType=" + returnType + ",\n" +
                "  methodLineNumber=" + methodLineNumber + ",\n" +
                "  " + (eventInfo == null ? "" : (eventInfo.toString() + ",\n")) +
                "  " + (exceptionInfo == null ? "" : (exceptionInfo.toString() + ",\n")) +
                '}';
    }

    public String getClassName() {
        return className;
    }

    public Object getCurrent() {
        return current;
    }

    public String getCurrentClassName() {
        return currentClassName;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public ExceptionInfo getExceptionInfo() {
        return exceptionInfo;
    }

    public int getMethodLineNumber() {
        return methodLineNumber;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getParams() {
        return params;
    }

    public Class[] getParamsClassTypes() {
        return paramsClassTypes;
    }

    public Class getReturnType() {
        return returnType;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCurrent(Object current) {
        this.current = current;
    }

    public void setCurrentClassName(String currentClassName) {
        this.currentClassName = currentClassName;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setExceptionInfo(ExceptionInfo exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public void setMethodLineNumber(int methodLineNumber) {
        this.methodLineNumber = methodLineNumber;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    public void setParamsClassTypes(Class[] paramsClassTypes) {
        this.paramsClassTypes = paramsClassTypes;
    }

    public void setReturnType(Class returnType) {
        this.returnType = returnType;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }
}
