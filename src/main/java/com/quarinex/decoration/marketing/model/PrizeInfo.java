/*
 * Describes one prize by its level, name, description, image and count, and derives a display
 * level name and a sort position from the level number. getLevelName and getSortLevel recompute
 * their stored fields and overwrite them on every call. As a result, a value set through
 * setLevelName or setSortLevel is kept only when level falls outside 1 to 12.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;

import params.JsParam;

public class PrizeInfo implements JsParam, Serializable {

    private int level;
    private String levelName;
    private int sortLevel;
    private String name;
    private String desc;
    private String img;
    private int count;

    public String getLevelName() {
        // Levels 1 to 9 map in order to the grand prize and then to the first through eighth
        // prizes. Levels 11 and 12 map to the ninth and tenth prizes, and level 10 maps to the
        // participation prize; for example, level 3 gives the second-prize name.
        if (level == 1) {
            levelName = "特等奖";
        } else if (level == 2) {
            levelName = "一等奖";
        } else if (level == 3) {
            levelName = "二等奖";
        } else if (level == 4) {
            levelName = "三等奖";
        } else if (level == 5) {
            levelName = "四等奖";
        } else if (level == 6) {
            levelName = "五等奖";
        } else if (level == 7) {
            levelName = "六等奖";
        } else if (level == 8) {
            levelName = "七等奖";
        } else if (level == 9) {
            levelName = "八等奖";
        } else if (level == 11) {
            levelName = "九等奖";
        } else if (level == 12) {
            levelName = "十等奖";
        } else if (level == 10) {
            levelName = "参与奖";
        }
        // For level 0 or any value not listed, the field is left as it is, so the result is the
        // last name set, or null.
        return levelName;
    }

    public int getSortLevel() {
        // Moves participation, level 10, to the end: levels 1 to 9 keep their own number, 11
        // becomes 10, 12 becomes 11 and 10 becomes 12. Sorting by this value therefore lists the
        // grand prize through the tenth prize, and then participation.
        if (level == 1) {
            sortLevel = 1;
        } else if (level == 2) {
            sortLevel = 2;
        } else if (level == 3) {
            sortLevel = 3;
        } else if (level == 4) {
            sortLevel = 4;
        } else if (level == 5) {
            sortLevel = 5;
        } else if (level == 6) {
            sortLevel = 6;
        } else if (level == 7) {
            sortLevel = 7;
        } else if (level == 8) {
            sortLevel = 8;
        } else if (level == 9) {
            sortLevel = 9;
        } else if (level == 11) {
            sortLevel = 10;
        } else if (level == 12) {
            sortLevel = 11;
        } else if (level == 10) {
            sortLevel = 12;
        }
        // For an unlisted level the field stays unchanged, which is 0 unless it was set.
        return sortLevel;
    }

    public void setSortLevel(int sortLevel) {
        this.sortLevel = sortLevel;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
