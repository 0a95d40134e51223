package com.quarinex.kidim.msg.notice;

/**
 * Notice body of template 6 (NoticeSmallItem): the title, text, picture and link of NoticeMsgBody1.
 */
public class NoticeMsgBody6 extends NoticeMsgBody1 {
}
