/*
 * Holds a tool's label and its drawable id; both are set once in the constructor and have no
 * setters.
 */
package com.example.a14409.countdownday.entity.util;

/**
 * 工具箱的一项：名称和图标（drawable 资源 id）。
 */
public class UtilBean {
    private String name;
    private int src;

    public UtilBean(String name, int src) {
        this.name = name;
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }
}
