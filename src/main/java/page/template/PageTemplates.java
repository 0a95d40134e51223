/*
 * Holds a fixed page document as one JSON string constant, and nothing here parses it. The outer
 * object is shaped like a response envelope: code 0, message "成功" (success), an empty errmsg
 * array, start 0 and an expires number, alongside siteId 998 and pageId 23. The page body sits in
 * data.content, an ordered array of two modules, each pairing a data block with a meta object of
 * code and type.
 */
package page.template;

public class PageTemplates {

    /**
     * Module 36011 (type B2B_USERHRADER) has empty data and only a #f6f6f6 container background.
     * Module 36012 (type B2B_TITLECARD) lists three rows titled 收藏 (favorites), 排名 (ranking) and
     * 奖金 (bonus), each with an image URL, an empty subTitle, accessoryImage and link, and
     * accessoryHidden "0". Its style block gives container, image, text, accessory and divider
     * settings, with every measure written as a string such as "90" or "48". Colours come in two
     * forms: backgrounds and the divider start with #, while leftLineColor, textColor and
     * subTextColor are bare hex like "333333", so a reader must accept both.
     */
    public static final String templateJson = "{\n" +
            "\t\"siteId\": 998,\n" +
            "\t\"pageId\": 23,\n" +
            "\t\"data\": {\n" +
            "\t\t\"content\": [{\n" +
            "\t\t\t\"data\": {\n" +
            "\t\t\t\t\"data\": {},\n" +
            "\t\t\t\t\"style\": {\n" +
            "\t\t\t\t\t\"container\": {\n" +
            "\t\t\t\t\t\t\"backgroundColor\": \"#f6f6f6\"\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t}\n" +
            "\t\t\t},\n" +
            "\t\t\t\"meta\": {\n" +
            "\t\t\t\t\"code\": \"36011\",\n" +
            "\t\t\t\t\"type\": \"B2B_USERHRADER\"\n" +
            "\t\t\t}\n" +
            "\t\t},{\n" +
            "\t\t\t\"data\": {\n" +
            "\t\t\t\t\"data\": [{\n" +
            "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
            "\t\t\t\t\t\"image\": \"https://images.example/e2e2cba0-01a0-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
            "\t\t\t\t\t\"title\": \"收藏\",\n" +
            "\t\t\t\t\t\"subTitle\": \"\",\n" +
            "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
            "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
            "\t\t\t\t\t\"link\": \"\"\n" +
            "\t\t\t\t}, {\n" +
            "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
            "\t\t\t\t\t\"image\": \"https://images.example/8d729550-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
            "\t\t\t\t\t\"title\": \"排名\",\n" +
            "\t\t\t\t\t\"subTitle\": \"\",\n" +
            "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
            "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
            "\t\t\t\t\t\"link\": \"\"\n" +
            "\t\t\t\t}, {\n" +
            "\t\t\t\t\t\"leftLineColor\": \"333333\",\n" +
            "\t\t\t\t\t\"image\": \"https://images.example/aa730d60-01a1-11e9-9054-ab8ebcf09d48_size_56x56\",\n" +
            "\t\t\t\t\t\"title\": \"奖金\",\n" +
            "\t\t\t\t\t\"subTitle\": \"\",\n" +
            "\t\t\t\t\t\"accessoryHidden\": \"0\",\n" +
            "\t\t\t\t\t\"accessoryImage\": \"\",\n" +
            "\t\t\t\t\t\"link\": \"\"\n" +
            "\t\t\t\t}],\n" +
            "\t\t\t\t\"setting\": {},\n" +
            "\t\t\t\t\"style\": {\n" +
            "\t\t\t\t\t\"container\": {\n" +
            "\t\t\t\t\t\t\"backgroundColor\": \"#ffffff\",\n" +
            "\t\t\t\t\t\t\"height\": \"90\",\n" +
            "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
            "\t\t\t\t\t\t\"paddingRight\": \"15\",\n" +
            "\t\t\t\t\t\t\"marginTop\": \"0\",\n" +
            "\t\t\t\t\t\t\"marginBottom\": \"0\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"image\": {\n" +
            "\t\t\t\t\t\t\"cornerRadius\": \"3\",\n" +
            "\t\t\t\t\t\t\"height\": \"48\",\n" +
            "\t\t\t\t\t\t\"width\": \"48\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"text\": {\n" +
            "\t\t\t\t\t\t\"font\": \"30\",\n" +
            "\t\t\t\t\t\t\"subFont\": \"24\",\n" +
            "\t\t\t\t\t\t\"paddingLeft\": \"15\",\n" +
            "\t\t\t\t\t\t\"textColor\": \"333333\",\n" +
            "\t\t\t\t\t\t\"subTextColor\": \"333333\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"accessory\": {\n" +
            "\t\t\t\t\t\t\"height\": \"24\",\n" +
            "\t\t\t\t\t\t\"width\": \"13\",\n" +
            "\t\t\t\t\t\t\"paddingLeft\": \"15\"\n" +
            "\t\t\t\t\t},\n" +
            "\t\t\t\t\t\"divider\": {\n" +
            "\t\t\t\t\t\t\"left\": \"15\",\n" +
            "\t\t\t\t\t\t\"color\": \"#f7f7f7\"\n" +
            "\t\t\t\t\t}\n" +
            "\t\t\t\t}\n" +
            "\t\t\t},\n" +
            "\t\t\t\"meta\": {\n" +
            "\t\t\t\t\"code\": \"36012\",\n" +
            "\t\t\t\t\"type\": \"B2B_TITLECARD\"\n" +
            "\t\t\t}\n" +
            "\t\t}]\n" +
            "\t},\n" +
            "\t\"errmsg\": [],\n" +
            "\t\"start\": 0,\n" +
            "\t\"expires\": 1800115200000,\n" +
            "\t\"code\": 0,\n" +
            "\t\"message\": \"成功\"\n" +
            "}";
}
