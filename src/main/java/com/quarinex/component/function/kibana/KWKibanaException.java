/*
 * Carries report data as an unchecked exception: a log type, a log value and a log level, plus two
 * maps of extra fields. The maps are created in every constructor, so their getters never return
 * null. The put methods skip empty keys and empty or null values, and an existing key is
 * overwritten. The getters hand out the live maps, so changes made by callers affect this
 * instance.
 */
package com.quarinex.component.function.kibana;

import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点上报时使用的自定义异常类
 */
public class KWKibanaException extends KidException {

    protected String             logType;
    /**
     * Stored only here: the constructors call no superclass constructor with the message, so
     * getMessage() returns null.
     */
    protected String             logValue;// the detail message of Real-Exception
    protected String             logLevel;
    /**
     * Instance fields, not static, so every exception object carries its own copy of these two
     * strings.
     */
    protected final String       LOG_TYPE_TX    = "txyexception";
    protected final String       LOG_TYPE_TOKEN = "tokenexception";
    private Map<String, String>  dataJson;// Json数据字段
    private Map<String, Object>  newField;// 新字段数据

    public KWKibanaException() {
        dataJson = new HashMap<>();
        // Starts with capacity 5; more entries still fit, since HashMap grows as needed.
        newField = new HashMap<>(5);
    }

    public KWKibanaException(String type) {
        // Chains to the three-argument constructor with a null message and level, so both maps are
        // still created.
        this(type, null, null);
    }

    public KWKibanaException(String type, String message) {
        this(type, message, null);
    }

    /**
     * The implicit super() call leaves the Throwable message null.
     */
    public KWKibanaException(String type, String message, String level) {
        this.logType = type;
        this.logValue = message;
        this.logLevel = level;

        dataJson = new HashMap<>();
        newField = new HashMap<>(5);
    }

    /*
     * 添加对象类型的新字段
     */
    public void putNewFieldObject(String key, Object obj) {
        // A null object or a null or empty key is ignored without error; a repeated key replaces
        // the earlier object.
        if (!TextUtils.isEmpty(key) && obj != null) {
            newField.put(key, obj);
        }
    }

    /*
     * 添加不同需求信息字段
     */
    public void putInfo(String key, String value) {
        // An empty value is dropped, so putInfo("k", "") leaves dataJson unchanged, while
        // putInfo("k", "b") after putInfo("k", "a") leaves "b".
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            dataJson.put(key, value);
        }
    }

    /**
     * 这个等于putInfo,可以兼容大家的习惯
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        putInfo(key,value);
    }

    /*
     * 添加不同需求信息字段
     */
    public void putNewField(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // Writes into newField, the same map putNewFieldObject uses, so a string and an object
            // under one key overwrite each other.
            newField.put(key, value);
        }
    }

    public Map<String, String> getDataJson() {
        return dataJson;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public String getLogType() {
        return logType;
    }

    public String getLogValue() {
        return logValue;
    }

    public Map<String, Object> getNewField() {
        return newField;
    }
}
