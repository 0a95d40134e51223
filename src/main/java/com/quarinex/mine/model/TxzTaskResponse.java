/*
 * Groups a user's level, team head counts, upgrade task and keep-level tasks into one JsParam
 * response. The top object only holds these four parts, and each nested class carries the values
 * for one part, mostly pairs of a required figure and an achieved figure. The three single parts
 * start null and keepTask starts as an empty list, so readers must check the single parts for null
 * before use.
 */
package com.quarinex.mine.model;

import java.util.ArrayList;

import params.JsParam;

public class TxzTaskResponse implements JsParam {


    /**
     * 用户等级信息
     */
    private UesrLevelInfo employeeLevel;

    /**
     * 用户下所有leader层级总数
     */
    private LeaderInfo leaderTotal;

    /**
     * 升级任务信息
     */
    private UpgradeTaskInfo upgradeTask;

    /**
     * 保持任务信息
     */
    private ArrayList<KeepTask> keepTask = new ArrayList<>();

    public UesrLevelInfo getEmployeeLevel() {
        return employeeLevel;
    }

    /**
     * Returns the stored list, not a copy. setKeepTask can replace it with null, so the empty
     * default is not guaranteed.
     */
    public ArrayList<KeepTask> getKeepTask() {
        return keepTask;
    }

    public LeaderInfo getLeaderTotal() {
        return leaderTotal;
    }

    public UpgradeTaskInfo getUpgradeTask() {
        return upgradeTask;
    }

    public void setEmployeeLevel(UesrLevelInfo employeeLevel) {
        this.employeeLevel = employeeLevel;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getKeepTask.
     */
    public void setKeepTask(ArrayList<KeepTask> keepTask) {
        this.keepTask = keepTask;
    }

    public void setLeaderTotal(LeaderInfo leaderTotal) {
        this.leaderTotal = leaderTotal;
    }

    public void setUpgradeTask(UpgradeTaskInfo upgradeTask) {
        this.upgradeTask = upgradeTask;
    }

    /**
     * Holds the level as a code and a display name, both strings and both null until set.
     */
    public static class UesrLevelInfo implements JsParam {
        /**
         * 用户等级
         */
        private String levelCode;
        /**
         * 用户等级名称
         */
        private String levelName;

        public String getLevelCode() {
            return levelCode;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelCode(String levelCode) {
            this.levelCode = levelCode;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }


    /**
     * Both head counts are held as strings, not numbers. Any arithmetic on them needs parsing
     * first, and parsing fails on null or non-numeric text.
     */
    public static class LeaderInfo implements JsParam {

        /**
         * 团长总数
         */
        private String totalLeader;

        /**
         * 组长总数
         */
        private String totalMiddleFans;


        public String getTotalLeader() {
            return totalLeader;
        }

        public String getTotalMiddleFans() {
            return totalMiddleFans;
        }

        public void setTotalLeader(String totalLeader) {
            this.totalLeader = totalLeader;
        }

        public void setTotalMiddleFans(String totalMiddleFans) {
            this.totalMiddleFans = totalMiddleFans;
        }
    }


    /**
     * Pairs each upgrade condition with the user's progress on the same measure: conditionOrderAmt
     * with orderAmt, conditionOrderNum with orderNum, and conditionPullNewNum with pullNewNum. The
     * class compares none of them. For example, conditionOrderNum 10 and orderNum 7 are simply
     * stored, and the caller must work out the remaining 3. All six are ints, so they read 0 when
     * absent.
     */
    public static class UpgradeTaskInfo implements JsParam {

        /**
         * 升级前等级 等级编码
         */
        private String beforeLevelCode;
        /**
         * 升级前 等级名
         */
        private String beforeLevelName;
        /**
         * 升级后等级编码
         */
        private String afterLevelCode;
        /**
         * 升级后 等级名
         */
        private String afterLevelName;
        /**
         * 升级条件订单总额
         */
        private int conditionOrderAmt;
        /**
         * 升级条件订单数
         */
        private int conditionOrderNum;
        /**
         * 升级条件拉新数
         */
        private int conditionPullNewNum;

        /**
         * 用户已完成-->订单总额
         */
        private int orderAmt;
        /**
         * 用户已完成-->订单总数
         */
        private int orderNum;
        /**
         * 用户已完成-->拉新数
         */
        private int pullNewNum;

        public String getAfterLevelCode() {
            return afterLevelCode;
        }

        public String getAfterLevelName() {
            return afterLevelName;
        }

        public String getBeforeLevelCode() {
            return beforeLevelCode;
        }

        public String getBeforeLevelName() {
            return beforeLevelName;
        }

        /**
         * The order amount is an int, so any fractional part of a money value cannot be held here.
         */
        public int getConditionOrderAmt() {
            return conditionOrderAmt;
        }

        public int getConditionOrderNum() {
            return conditionOrderNum;
        }

        public int getConditionPullNewNum() {
            return conditionPullNewNum;
        }

        public int getOrderAmt() {
            return orderAmt;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getPullNewNum() {
            return pullNewNum;
        }

        public void setAfterLevelCode(String afterLevelCode) {
            this.afterLevelCode = afterLevelCode;
        }

        public void setAfterLevelName(String afterLevelName) {
            this.afterLevelName = afterLevelName;
        }

        public void setBeforeLevelCode(String beforeLevelCode) {
            this.beforeLevelCode = beforeLevelCode;
        }

        public void setBeforeLevelName(String beforeLevelName) {
            this.beforeLevelName = beforeLevelName;
        }

        public void setConditionOrderAmt(int conditionOrderAmt) {
            this.conditionOrderAmt = conditionOrderAmt;
        }

        public void setConditionOrderNum(int conditionOrderNum) {
            this.conditionOrderNum = conditionOrderNum;
        }

        public void setConditionPullNewNum(int conditionPullNewNum) {
            this.conditionPullNewNum = conditionPullNewNum;
        }

        public void setOrderAmt(int orderAmt) {
            this.orderAmt = orderAmt;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public void setPullNewNum(int pullNewNum) {
            this.pullNewNum = pullNewNum;
        }
    }


    /**
     * Keep-level task. realOrderNum and realPullNewNum sit beside targetOrderNum and
     * targetPullNewNum for the same two measures, plus a count of orders awaiting review, a
     * current flag and two status codes. As with the upgrade task, no comparison is made here.
     */
    public static class KeepTask implements JsParam {

        /**
         * 用户保级标准 订单总数
         */
        private int realOrderNum;
        /**
         * 用户保级标准 拉新总数
         */
        private int realPullNewNum;
        /**
         * 用户保级需求 订单总数
         */
        private int targetOrderNum;
        /**
         * 保级需求 拉新总数
         */
        private int targetPullNewNum;
        /**
         * 待审核订单量
         */
        private int noConfirmOrderNum;
        /**
         * The field is named isCurrent but its accessors are isCurrent() and setCurrent(). Tools
         * that go through the accessors see a property called current, while tools that read
         * fields see isCurrent.
         */
        private boolean isCurrent;

        /**
         * 任务状态
         */
        private int status = 1;

        /**
         * 保级状态
         */
        private int keapStatus;

        /**
         * keapStatus and status are separate codes, and this class does not define what their
         * values mean.
         */
        public int getKeapStatus() {
            return keapStatus;
        }

        public int getNoConfirmOrderNum() {
            return noConfirmOrderNum;
        }

        public int getRealOrderNum() {
            return realOrderNum;
        }

        public int getRealPullNewNum() {
            return realPullNewNum;
        }

        /**
         * Returns 1 unless set, because status is the only int field here that starts at 1; the
         * others start at 0.
         */
        public int getStatus() {
            return status;
        }

        public int getTargetOrderNum() {
            return targetOrderNum;
        }

        public int getTargetPullNewNum() {
            return targetPullNewNum;
        }

        /**
         * Returns false until set, which is the boolean default.
         */
        public boolean isCurrent() {
            return isCurrent;
        }

        public void setCurrent(boolean current) {
            isCurrent = current;
        }

        public void setKeapStatus(int keapStatus) {
            this.keapStatus = keapStatus;
        }

        public void setNoConfirmOrderNum(int noConfirmOrderNum) {
            this.noConfirmOrderNum = noConfirmOrderNum;
        }

        public void setRealOrderNum(int realOrderNum) {
            this.realOrderNum = realOrderNum;
        }

        public void setRealPullNewNum(int realPullNewNum) {
            this.realPullNewNum = realPullNewNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTargetOrderNum(int targetOrderNum) {
            this.targetOrderNum = targetOrderNum;
        }

        public void setTargetPullNewNum(int targetPullNewNum) {
            this.targetPullNewNum = targetPullNewNum;
        }
    }
}
