package com.quarinex.kidim.msg.notice;

/**
 * Notice body of template 2 (ImageNoticeHolder): the title, text, picture and link of NoticeMsgBody1.
 */
public class NoticeMsgBody2 extends NoticeMsgBody1 {
}
