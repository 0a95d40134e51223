package com.quarinex.kidim.msg.notice;

/**
 * Notice body of template 11 (TextNoticeHolder, no picture): the title, text, picture and link of NoticeMsgBody1.
 */
public class NoticeMsgBody11 extends NoticeMsgBody1 {
}
