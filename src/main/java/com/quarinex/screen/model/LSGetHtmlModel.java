package com.quarinex.screen.model;

/**
 * The data of HtmlApi.fetchHtml's answer.
 */
public class LSGetHtmlModel {
}
