package com.quarinex.kidim.msg.notice;

/**
 * Order-detail reminder notice body (OrderDetailNoticeHolder): the order, its totals, the reply and the goods of
 * NoticeMsgBody3, shown with the reminder time.
 */
public class NoticeMsgBody4 extends NoticeMsgBody3 {
}
