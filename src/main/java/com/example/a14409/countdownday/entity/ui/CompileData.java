/*
 * Holds one countdown or count-up record as public fields. It is passed between screens as a
 * Serializable extra and shown in a list with several row layouts. getItemType hands fieldType to
 * the list adapter to choose the layout, and toString lists the main text fields for logging.
 */
package com.example.a14409.countdownday.entity.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the table "Compile": a countdown, or a count-up when type is "正计时".
 */
public class CompileData implements Serializable, MultiItemEntity {
    public int compileid;
    public String headline;
    public String type;
    public String bgcolor;
    public String date;
    /**
     * stick and openLock hold "1" or "0" as text; CompileActivity treats any other value as off.
     */
    public String stick;
    public String openLock;
    public String dateType;
    public String remind;
    public String remark;
    public String bg_path;
    public String textColor;
    public String bgUrl;
    public String showType;
    public String remindDay;
    /**
     * createDate is a real Date, while date is the target day as text; CompileActivity's picker
     * writes it as yyyy-MM-dd.
     */
    public Date createDate;
    // 0 first row, 1 row, 2 past row: the list's row layout
    public int fieldType;

    public String getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

    @Override
    public String toString() {
        return "CompileData{" +
                "compileid=" + compileid +
                ", headline='" + headline + '\'' +
                ", type='" + type + '\'' +
                ", date='" + date + '\'' +
                ", stick='" + stick + '\'' +
                ", openLock='" + openLock + '\'' +
                ", remark='" + remark + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", textColor='" + textColor + '\'' +
                ", showType='" + showType + '\'' +
                '}';
    }
}
