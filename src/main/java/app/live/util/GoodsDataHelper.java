package app.live.util;

/** SHELL */
public class GoodsDataHelper {
}
