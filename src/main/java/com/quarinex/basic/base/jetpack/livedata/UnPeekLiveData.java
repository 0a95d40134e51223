/*
 * Event LiveData from the protected base with postValue made public, plus a Builder that sets
 * survival time, clearing and null handling before any value is set.
 */
package com.quarinex.basic.base.jetpack.livedata;

/**
 * 仅支持页面间通信的LiveData:
 * 1.事件生存时间默认为1秒, 超时后不再重复分发;
 * 2.增加消息清除功能，默认为开启，可以通过设置allowToClear(false)关闭它;
 */
public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {

    /**
     * LiveData declares postValue protected; this override makes it callable from any class, and
     * the base setValue logic runs once the value reaches the main thread.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public static class Builder<T> {

        private int eventSurvivalTime = 1000;
        private boolean allowToClear = true;
        private boolean allowNullValue;

        public Builder() {
        }

        /**
         * 事件持续存在时间(毫秒)
         * @param eventSurvivalTime
         * @return
         */
        public Builder<T> setEventSurvivalTime(int eventSurvivalTime) {
            this.eventSurvivalTime = eventSurvivalTime;
            return this;
        }
        /**
         * 允许事件被清除
         * @param allowToClear
         * @return
         */
        public Builder<T> setAllowToClear(boolean allowToClear) {
            this.allowToClear = allowToClear;
            return this;
        }
        /**
         * 允许null值
         * @param allowNullValue
         * @return
         */
        public Builder<T> setAllowNullValue(boolean allowNullValue) {
            this.allowNullValue = allowNullValue;
            return this;
        }

        /**
         * Each call builds a fresh instance and copies the three settings into it, so changing the
         * builder afterwards does not affect instances already built.
         */
        public UnPeekLiveData<T> build() {
            UnPeekLiveData<T> livaData = new UnPeekLiveData<>();
            livaData.eventSurvivalTime = eventSurvivalTime;
            livaData.allowNullValue = allowNullValue;
            livaData.allowToClear = allowToClear;
            return livaData;
        }
    }
}
