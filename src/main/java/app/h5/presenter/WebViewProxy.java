/*
 * Holds one optional WebViewCallbacks and forwards each call to it, so code driving the page can
 * call these methods before an implementation is attached or after it is cleared without checking
 * for null itself. While no callbacks are set, void methods do nothing and queries return fixed
 * defaults instead of throwing. setCallbacks and clearCallbacks mark the period during which calls
 * reach the host.
 */
package app.h5.presenter;

public class WebViewProxy {
    /**
     * Public, so it can also be assigned directly; setCallbacks and clearCallbacks only write this
     * same field.
     */
    public WebViewCallbacks callbacks;

    public void enableScroll(int direction){
        if(callbacks != null){
            callbacks.enableScroll(direction);
        }
    }

    public void scanCartNumChanged(int scanCartNum){
        if(callbacks != null){
            callbacks.scanCartNumChanged(scanCartNum);
        }
    }

    /**
     * Returns nothing; only getKwGps hands a value back to the caller.
     */
    public void getGps() {
        if (callbacks != null) {
            callbacks.getgps();
        }
    }

    public String getKwGps() {
        if (callbacks != null) {
            return callbacks.getKwGps();
        }
        // With no callbacks the result is an empty string, while fetchIMGroupMemberInfo,
        // getPushStatus and kwDiskConfigLocal return null, so callers of these string queries must
        // handle both empty and null.
        return "";
    }

    public void copyText(String copyTextStr){
        if(callbacks != null){
            callbacks.copyText(copyTextStr);
        }
    }

    public boolean getKwDanMuStatus() {
        if(callbacks != null) {
            return callbacks.getKwDanMuStatus();
        }
        return false;
    }

    public void saveImageWithBase64(String base64ImageStr){
        if(callbacks != null){
            callbacks.saveImageWithBase64(base64ImageStr);
        }
    }

    public String fetchIMGroupMemberInfo(String id){
        if(callbacks != null){
            return callbacks.fetchIMGroupMemberInfo(id);
        }
        return null;
    }

    public void onJsAlert(String msg){
        if(callbacks != null){
            callbacks.onJsAlert(msg);
        }
    }

   public void loadAgain(){
       if(callbacks != null){
           callbacks.loadAgain();
       }
   }

   /**
    * The name differs from the target: this forwards to setTitleConfig with the same string.
    */
   public void setChannelConfig(String param) {
       if(callbacks != null) {
           callbacks.setTitleConfig(param);
       }
   }


    public void disableRefresh() {
        if(callbacks != null) {
            callbacks.disableRefresh();
        }
    }

    public void enableRefresh() {
        if(callbacks != null) {
            callbacks.enableRefresh();
        }
    }

    public void sendMessage(String json) {
        if(callbacks != null) {
            callbacks.sendMessage(json);
        }
    }

    public void unsubscribeKill(String time,String skuid,String name){
        if(callbacks!=null){
            callbacks.unsubscribekill(time,skuid,name);
        }
    }

    public void subscribeKill(String time,String skuid,String name){
        if(callbacks!=null){
            callbacks.subscribekill(time,skuid,name);
        }
    }

    public String getSubscribeKillArrayStr(String time){
        if(callbacks!=null){
            return callbacks.getscribekillArrayStr(time);
        }
        return "";
    }

    public String getPushStatus(){
        if(callbacks!=null){
            return callbacks.getPushStatus();
        }
        // Null here, unlike the empty string returned by getSubscribeKillArrayStr.
        return null;
    }

    public void gotoAppSet(){
        if(callbacks!=null){
            callbacks.gotoAppSet();
        }
    }

    public int getCheckInState() {
        if(callbacks!=null){
            return callbacks.getCheckInState();
        }
        // Zero is returned when unattached, which callers cannot tell apart from a real check-in
        // state of 0.
        return 0;
    }

    public void setCheckInState(int checkInState) {
        if(callbacks!=null){
            callbacks.setCheckInState(checkInState);
        }
    }

    public String kwDiskConfigLocal() {
        if(callbacks != null) {
            return callbacks.kwDiskConfigLocal();
        }
        return null;
    }

    public void kwDiskConfigRemote(String configs) {
        if(callbacks != null) {
            callbacks.kwDiskConfigRemote(configs);
        }
    }


    public void onScrollChanged(int l, int t, int oldl, int oldt){
        if(callbacks != null){
            callbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier callbacks without notifying them, so the last call wins.
     */
    public void setCallbacks(WebViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * After this, every forwarding method here falls back to its no-op or default result.
     */
    public void clearCallbacks(){
        callbacks = null;
    }


    public void goBack() {
        if(callbacks != null) {
            callbacks.goBack();
        }
    }

    public void gofinish() {
        if(callbacks != null) {
            callbacks.gofinish();
        }
    }

    public void goBackDefault() {
        if(callbacks != null) {
            callbacks.goBackDefault();
        }
    }
}
