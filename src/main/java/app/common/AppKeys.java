/*
 * Collects the app's string key constants and a set of integer codes, with no logic of its own.
 * Top-level keys are static fields of the class. The nested interfaces group further keys, and
 * their fields are implicitly public, static and final, so they are read as
 * AppKeys.ExtraKeys.srcKey and the like. Some keys share a meaning but are spelled differently
 * across groups, so the exact constant matters.
 */
package app.common;

/**
 * Every member is a compile-time constant, so its value is inlined wherever it is read, and
 * changing one needs every user recompiled.
 */
public class AppKeys {
	//首次加载
	public static final String firstRunKey = "first_run";
	//账号登录信息
	public static final String userInfoKey = "userInfo";
	//账号
	public static final String userAccountKey = "user_account";
	//手机号
	public static final String loginPhoneKey = "login_phone";
	//公司
	public static final String comKey = "com";
	public static final String provideIdKey = "provideId";
	public static final String eventCodeKey = "eventCode";
	//域名
	public static final String domainsKey = "domains";
	//上报Key
	public static final String upkeyKey = "upkey";
	//上报值
	public static final String upvalKey = "upval";
	//标题
	public static final String titleNameKey = "titlename";
	//会员Id
	public static final String memberIdKey = "memberid";
	//版本信息
	public static final String keyVersionInfoKey = "key_version_info";
	//页面ID
	public static final String pageIdKey = "pageid";
	//工作台
	public static final String sdeerWorkbenchKey = "sdeer_workbench";
	//工具
	public static final String sdeerToolsKey = "sdeer_tools";
	//业务标签
	public static final String businessTagKey = "key_business_tag";
	//栏目ID
	public static final String columnIdKey = "column_id";
	//资料分享
	public static final String supportMaterialShareKey = "support_material_share";
	//线上商城
	public static final String onlineMallKey = "online_mall";
	//tab名称
	public static final String tabNameKey = "tab_name";
	//自动打印
	public static final String autoPrintKey = "key_auto_print";
	/**
	 * Its columnIdKey is "columnId", not the outer class's "column_id", so the two are not
	 * interchangeable.
	 */
	public interface ExtraKeys {
		//来源
		String srcKey = "src";
		//直播间ID
		String roomIdKey = "roomId";
		String liveTimeKey = "liveTime";
		String liveStateKey = "liveState";
		//业务标签后缀_business_tag
		String businessTagSuffixKey = "_business_tag";
		//分享类型
		String shareTypeKey = "shareType";
		//分享图片
		String picUrlKey = "picUrl";
		//描述
		String descKey = "desc";
		//头像
		String headPicUrlKey = "headPicUrl";
		//文章ID
		String articleIdKey = "articleId";
		//名称
		String nameKey = "name";
		//栏目ID
		String columnIdKey = "columnId";
		//追踪码
		String trackClickIdKey = "trackClickId";
		//追踪参数
		String trackParamKey = "trackParam";
		//活动id
		String activeIdKey = "activeId";
		//token
		String tokenKey = "token";
		//time
		String timeKey = "time";
		//开始时间
		String startTimeKey = "startTime";
		//原价
		String originalPriceKey = "originalPrice";
		//价格
		String priceKey = "price";
		//skuid
		String skuIdPlainKey = "skuid";
		//spuid
		String spuIdKey = "spuid";
		//STK Id
		String stkIdKey = "stkid";
		//活动地址
		String activeUrlKey = "activeUrl";
		String kwProductKey = "kwproduct";
		//秒杀详情
		String seckillDetailKey = "seckillDetail";
		//h5地址
		String h5PageKey = "h5page";
		//Activity活动
		String activityKey = "activity";
		//资料编号
		String materialIdKey = "material_id";
		//资料类别
		String materialTypeKey = "material_type";
		String entityIdKey = "entity_id";
	}

	/**
	 * skuIdKey here is "skuId", which differs in case from ExtraKeys.skuIdPlainKey ("skuid"), and
	 * string lookups are case-sensitive.
	 */
	public interface SkuKeys {
		String skuNameKey = "skuName";
		String skuIdKey = "skuId";
		String skuPriceKey = "skuPrice";
		String skuPicUrlKey = "skuPicUrl";
	}

	public interface AppTabKeys {
		//首页tab组件配置
		String appTabCodesKey = "key_appTabCodes";
	}

	/**
	 * Each code's value is the number its name spells out, from codeZero = 0 to codeEight = 8.
	 */
	public interface StatusCodes {
		int codeZero = 0;
		int codeOne = 1;
		int codeTwo = 2;
		int codeThree = 3;
		int codeFour = 4;
		int codeFive = 5;
		int codeSix = 6;
		int codeSeven = 7;
		int codeEight = 8;
	}
}
