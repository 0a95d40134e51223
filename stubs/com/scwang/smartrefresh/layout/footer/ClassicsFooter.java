/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter), which
 * the registry does not serve: only the footer's shared "no more data" text, which the lists set; the stand-in layout draws no footer of its own.
 */
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";
}
