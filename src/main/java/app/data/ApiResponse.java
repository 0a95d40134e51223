/*
 * Response model with a status code, a message, a flag, and a data payload whose only field holds
 * the MD5 list. All fields are public and have plain accessors.
 */
package app.data;

public class ApiResponse {

    public int code;//请求成功与否
    public ResponseData data;//返回的md5数据
    public String flag;
    public String msg;

    public int getCode() {
        return code;
    }

    public ResponseData getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * md5List is carried as a single string, not as a parsed list.
     */
    public static class ResponseData {
        //string 传md5串
        public String md5List;

        public String getMd5List() {
            return md5List;
        }

        public void setMd5List(String md5List) {
            this.md5List = md5List;
        }
    }
}
