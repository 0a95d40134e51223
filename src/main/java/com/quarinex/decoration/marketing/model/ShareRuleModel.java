/*
 * Holds the amounts of a share rule and combines them in getMoney, where share_key_type decides
 * which amounts are added; every other member is a plain accessor.
 */
package com.quarinex.decoration.marketing.model;

import params.JsParam;

public class ShareRuleModel implements JsParam {
        //share_key_type=5预约有礼
        private int share_key_type;
        /**
         * share_key_enable is only stored; getMoney doesn't read it.
         */
        private boolean share_key_enable;
        private int com;
        private int lock_amount;
        //预约报名金额
        private int enrol_amount;
        private int recruit_amount;

        /**
         * Type 5 adds com, recruit_amount and enrol_amount; type 4 returns com alone; any other
         * type, including the default 0, adds com and lock_amount. With com 100, lock 20, enrol 30
         * and recruit 50, types 5, 4 and 1 give 180, 100 and 120. int addition wraps around
         * without warning on overflow.
         */
        public int getMoney() {
            //预约有礼
            if (share_key_type == 5) {
                return com + recruit_amount + enrol_amount;
            } else if (share_key_type == 4) {
                return com;
            } else {
                return com   + lock_amount ;
            }
        }

        public int getCom() {
            return com;
        }

        public int getEnrol_amount() {
            return enrol_amount;
        }

        public int getLock_amount() {
            return lock_amount;
        }

        public int getRecruit_amount() {
            return recruit_amount;
        }

        public int getShare_key_type() {
            return share_key_type;
        }

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setCom(int com) {
            this.com = com;
        }

        public void setEnrol_amount(int enrol_amount) {
            this.enrol_amount = enrol_amount;
        }

        public void setLock_amount(int lock_amount) {
            this.lock_amount = lock_amount;
        }

        public void setRecruit_amount(int recruit_amount) {
            this.recruit_amount = recruit_amount;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        public void setShare_key_type(int share_key_type) {
            this.share_key_type = share_key_type;
        }
    }
