package com.quarinex.kidim.msg.notice;

/**
 * The body of a notice whose template this app does not know or could not read (NoticeMsgAdapter shows it with the
 * not-supported row).
 */
public class NoticeNotSupportMsgBody extends NoticeMsgBody {
}
