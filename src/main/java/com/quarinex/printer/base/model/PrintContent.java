/*
 * Pairs a content string with one of four print kinds, QR, BAR, TEXT or IMAGE; both fields are
 * package-visible and replaceable through setters, and nothing checks that they agree.
 */
package com.quarinex.printer.base.model;

public class PrintContent {
    public PrintContent(PrintType printType, String content) {
        this.printType = printType;
        this.content = content;
    }

    public enum PrintType {
        QR, BAR, TEXT, IMAGE
    }

    PrintType printType;
    String content;
    public String getContent() {
        return content;
    }

    public PrintType getPrintType() {
        return printType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrintType(PrintType printType) {
        this.printType = printType;
    }
}
