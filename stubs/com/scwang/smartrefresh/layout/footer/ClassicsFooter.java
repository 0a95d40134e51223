/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter), which
 * the registry does not serve: only the footer's shared "no more data" text (H, minified), which
 * the lists set; the stand-in layout draws no footer of its own.
 */
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {
    public static String H = "没有更多数据了";
}
