/*
 * Tracks retry attempts against a limit, together with a tag and a timestamp, in one shared
 * instance returned by getInstance.
 */
package app.stream;

public class RetryCounter {

    public volatile int count;
    public long timeMillis;
    public volatile int maxCount;
    public String tag;

    public static class Holder {
        public static final RetryCounter INSTANCE = new RetryCounter();

        public static RetryCounter get() {
            return INSTANCE;
        }
    }

    public void reset() {
        // Clears the counter only after count has reached maxCount exactly. With maxCount 3, count
        // 3 resets every field, while count 2, or a maxCount of 0, leaves everything unchanged.
        if (maxCount > 0 && count == maxCount) {
            count = maxCount = 0;
            tag = null;
            timeMillis = 0;
        }
    }

    public static RetryCounter getInstance() {
        return Holder.get();
    }

    public void increment() {
        count++;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean matchesSecond(long second) {
        // Integer division drops the milliseconds, so timeMillis 12345 matches second 12.
        return timeMillis / 1000 == second;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getTag() {
        return tag;
    }

    public boolean isInProgress(){
        // With maxCount 3, counts 1 and 2 are in progress, and counts 0 and 3 are not.
        return count > 0 && count < maxCount;
    }

}
