/*
 * Maps each of four build environments to a full set of service host URLs. Each constant passes a
 * code from 1 to 4 to the constructor, which runs the matching fill method. That method writes the
 * public, non-final fields from build values read through AppConfig.getBuildValue, and in the
 * convergence-off variants from ServerHost.TEST or ServerHost.RELEASE. All four constants are
 * built when the enum class initializes, so all four fill methods run then, whichever environment
 * is later chosen. DEBUG and RELEASE derive most hosts as sub-paths of appHost, while the
 * convergence-off variants point them straight at backend or cms hosts.
 */
package app.config3;

import app.host.ServerHost;
import interceptors.AppConfig;

/**
 * Application root host definition
 */
public enum HostEnv {
    /**
     * Codes must stay within 1 to 4. A constant with any other code would match no branch, and
     * every host field would stay null.
     */
    DEBUG_CONVERGENCE_OFF(1), DEBUG(2), RELEASE_CONVERGENCE_OFF(3), RELEASE(4);

    public String baseDomain;//base domain name
    public String basicHost;
    public String appHost;
    public String ase;
    public String artHost;
    public String mktHost;
    public String bapiHost;
    public String bHost;
    public String ssoHost;
    public String cmsHost;
    public String cmsCzylHost;
    public String miniappbasic;//小程序接口
    public String mini3rdappbasic;


    public String decorationCmsHost;
    public String msgBox;
    public String track;
    public String miniH5Host;//小程序H5接口
    public String payHost;
    public String payCashierHost;
    public String paymix;
    public String pay;
    public String umsg;
    public String live;
    public String invite;
    public String cocHost;
    public String record;
    public String game;
    public String mp;
    public String materialHost;
    public String miniApiCmsHost;
    public String topicBox;//话题
    public String commentbox;//评论
    public String bsmBox;
    public String busHost;
    public String erpAppHost;
    public String cmtHost;
    public String marketingHost;
    public String sdeerCmsHost;


    /**
     * The branches are tested in order, and exactly one fill method runs for each constant.
     */
    HostEnv(int i) {
        if(i == 1){
            debugHostConvergenceOff();
        }else if(i == 2){
            debugHost();
        }
        else if(i == 3){
            releaseHostConvergenceOff();
        }
        else if(i == 4){
            releaseHost();
        }


    }
    //开发，缝合服务有对接
    private void debugHost() {

        // build_host supplies the domain suffix for the subdomain hosts, and build_appHost
        // supplies the gateway that the path-style hosts hang off.
        baseDomain = AppConfig.getBuildValue("build_host");

        // basicHost has no trailing slash, whereas appHost ends with one so that sub-paths can be
        // appended directly.
        basicHost = String.format("http://%s",AppConfig.getBuildValue("build_appHost"));



        // Must be assigned before any appHost + path line below, since those lines read it at the
        // moment they run.
        appHost = String.format("http://%s/", AppConfig.getBuildValue("build_appHost"));

        // baseDomain is glued right after "miniapi", so the build value has to carry its own
        // leading separator for the result to be a valid host.
        miniappbasic = String.format("http://miniapi%s/", baseDomain);//小程序接口

        mini3rdappbasic = String.format("http://minprg3rd%s/", baseDomain);

        decorationCmsHost = String.format("http://cms%s/", baseDomain);

        miniH5Host = String.format("http://minih5%s/", baseDomain);//小程序H5接口

        pay = String.format("http://pay%s/", baseDomain);

        payCashierHost = appHost + "paycashier/";

        bapiHost = appHost + "bapi/";

        bHost = appHost + "b/";

        ssoHost = appHost + "ssogateway/";

        materialHost = appHost + "material/";

        // Copies pay, so it must come after the pay assignment above; moving it earlier would
        // leave payHost null.
        payHost = pay;

        cocHost = appHost + "coc/";

        cmsHost = appHost + "cms/";

        cmsCzylHost = appHost + "czyl-cms/";

        track = appHost + "track/";

        paymix = appHost + "paymix/";

        // Unlike the path-style hosts, the debug message box uses a separate "test.msgBox"
        // subdomain of baseDomain.
        msgBox = String.format("http://test.msgBox%s/", baseDomain);

        umsg = appHost + "umsg/";

        live = appHost + "live/";

        invite = appHost + "invite/";

        record = appHost + "record/";

        game = appHost + "game/";

        mp = appHost + "mp/";

        topicBox = appHost + "topicbox/";//话题

        commentbox = appHost + "commentbox/";

        bsmBox = appHost + "bsmApp/";

        busHost = appHost + "bus/";

        erpAppHost = appHost + "erpapp/";

        cmtHost = appHost + "cmt/";

        miniApiCmsHost = String.format("http://miniapi%s/common/cms/", baseDomain);

        mktHost = appHost + "mkt/";

        marketingHost = appHost + "marketing/";//营销服务域

        artHost = appHost + "art/";

        // Same value as cmsHost in this environment.
        sdeerCmsHost = appHost + "cms/";
    }

    //开发，缝合服务都是直连挂载服务
    private void debugHostConvergenceOff() {

        baseDomain = AppConfig.getBuildValue("build_host");

        basicHost = String.format("http://%s",AppConfig.getBuildValue("build_appHost"));

        // Every host in this method comes from ServerHost.TEST. The cms-style hosts take its cms
        // value, and the rest take its backend value, with or without a path segment. baseDomain
        // and basicHost are still read from build values, but no host below uses them.
        appHost = ServerHost.TEST.backend;

        miniappbasic = ServerHost.TEST.cms;//小程序接口

        mini3rdappbasic = ServerHost.TEST.backend + "minprg3rd/";

        decorationCmsHost = ServerHost.TEST.cms;

        miniH5Host = ServerHost.TEST.backend + "minih5/";//小程序H5接口

        pay = ServerHost.TEST.backend + "pay/";

        payCashierHost = ServerHost.TEST.backend + "paycashier/";

        bapiHost = ServerHost.TEST.backend + "bapi/";

        bHost = ServerHost.TEST.backend + "b/";

        // ssoHost, msgBox, umsg and mktHost get the bare backend value with no service path,
        // whereas DEBUG gives each of them its own path or subdomain.
        ssoHost = ServerHost.TEST.backend;

        materialHost = ServerHost.TEST.backend + "material/";

        payHost = pay;

        cocHost = ServerHost.TEST.backend + "coc/";

        cmsHost = ServerHost.TEST.cms;

        cmsCzylHost = ServerHost.TEST.cms;

        track = ServerHost.TEST.backend + "track/";

        paymix = ServerHost.TEST.backend + "paymix/";

        msgBox = ServerHost.TEST.backend;

        umsg = ServerHost.TEST.backend;

        live = ServerHost.TEST.backend + "live/";

        invite = ServerHost.TEST.backend + "invite/";

        record = ServerHost.TEST.backend + "record/";

        game = ServerHost.TEST.backend + "game/";

        mp = ServerHost.TEST.backend + "mp/";

        topicBox = ServerHost.TEST.backend + "topicbox/";//话题

        commentbox = ServerHost.TEST.backend + "commentbox/";

        bsmBox = ServerHost.TEST.backend + "bsmApp/";

        busHost = ServerHost.TEST.backend + "bus/";

        erpAppHost = ServerHost.TEST.backend + "erpapp/";

        cmtHost = ServerHost.TEST.backend + "cmt/";

        miniApiCmsHost = ServerHost.TEST.cms;

        mktHost = ServerHost.TEST.backend;

        marketingHost = ServerHost.TEST.backend + "marketing/";//营销服务域

        artHost = ServerHost.TEST.backend + "art/";

        sdeerCmsHost = ServerHost.TEST.cms;
    }

    //正式，缝合服务都是直连挂载服务
    private void releaseHostConvergenceOff() {

        baseDomain = AppConfig.getBuildValue("build_host");

        basicHost = String.format("http://%s",AppConfig.getBuildValue("build_appHost"));

        // Mirrors debugHostConvergenceOff line for line, with ServerHost.RELEASE in place of
        // ServerHost.TEST.
        appHost = ServerHost.RELEASE.backend;

        miniappbasic = ServerHost.RELEASE.cms;//小程序接口

        mini3rdappbasic = ServerHost.RELEASE.backend + "minprg3rd/";

        decorationCmsHost = ServerHost.RELEASE.cms;

        miniH5Host = ServerHost.RELEASE.backend + "minih5/";//小程序H5接口

        pay = ServerHost.RELEASE.backend + "pay/";

        payCashierHost = ServerHost.RELEASE.backend + "paycashier/";

        bapiHost = ServerHost.RELEASE.backend + "bapi/";

        bHost = ServerHost.RELEASE.backend + "b/";

        ssoHost = ServerHost.RELEASE.backend;

        materialHost = ServerHost.RELEASE.backend + "material/";

        payHost = pay;

        cocHost = ServerHost.RELEASE.backend + "coc/";

        cmsHost = ServerHost.RELEASE.cms;

        cmsCzylHost = ServerHost.RELEASE.cms;

        track = ServerHost.RELEASE.backend + "track/";

        paymix = ServerHost.RELEASE.backend + "paymix/";

        msgBox = ServerHost.RELEASE.backend;

        umsg = ServerHost.RELEASE.backend;

        live = ServerHost.RELEASE.backend + "live/";

        invite = ServerHost.RELEASE.backend + "invite/";

        record = ServerHost.RELEASE.backend + "record/";

        game = ServerHost.RELEASE.backend + "game/";

        mp = ServerHost.RELEASE.backend + "mp/";

        topicBox = ServerHost.RELEASE.backend + "topicbox/";//话题

        commentbox = ServerHost.RELEASE.backend + "commentbox/";

        bsmBox = ServerHost.RELEASE.backend + "bsmApp/";

        busHost = ServerHost.RELEASE.backend + "bus/";

        erpAppHost = ServerHost.RELEASE.backend + "erpapp/";

        cmtHost = ServerHost.RELEASE.backend + "cmt/";

        miniApiCmsHost = ServerHost.RELEASE.cms;

        mktHost = ServerHost.RELEASE.backend;

        marketingHost = ServerHost.RELEASE.backend + "marketing/";//营销服务域

        artHost = ServerHost.RELEASE.backend + "art/";

        sdeerCmsHost = ServerHost.RELEASE.cms;
    }

    /**
     * Same derivations as debugHost, except that every URL uses https and the message box host
     * drops the "test." prefix.
     */
    private void releaseHost() {

        baseDomain = AppConfig.getBuildValue("build_host");

        basicHost = String.format("https://%s",AppConfig.getBuildValue("build_appHost"));

        appHost = String.format("https://%s/", AppConfig.getBuildValue("build_appHost"));

        miniappbasic = String.format("https://miniapi%s/", baseDomain);//小程序接口

        mini3rdappbasic = String.format("https://minprg3rd%s/", baseDomain);

        decorationCmsHost = String.format("https://cms%s/", baseDomain);

        miniH5Host = String.format("https://minih5%s/", baseDomain);//小程序H5接口

        pay = String.format("https://pay%s/", baseDomain);

        payCashierHost = appHost + "paycashier/";

        bapiHost = appHost + "bapi/";

        bHost = appHost + "b/";

        ssoHost = appHost + "ssogateway/";

        materialHost = appHost + "material/";

        payHost = pay;

        cocHost = appHost + "coc/";

        cmsHost = appHost + "cms/";

        // Here cmsCzylHost differs from cmsHost by its "czyl-cms/" path, while in the
        // convergence-off variants both point at the same cms host.
        cmsCzylHost = appHost + "czyl-cms/";

        track = appHost + "track/";

        paymix = appHost + "paymix/";

        msgBox = String.format("https://msgBox%s/", baseDomain);

        umsg = appHost + "umsg/";

        live = appHost + "live/";

        invite = appHost + "invite/";

        record = appHost + "record/";

        game = appHost + "game/";

        mp = appHost + "mp/";

        topicBox = appHost + "topicbox/";//话题

        commentbox = appHost + "commentbox/";

        bsmBox = appHost + "bsmApp/";

        busHost = appHost + "bus/";

        erpAppHost = appHost + "erpapp/";

        cmtHost = appHost + "cmt/";

        // Built from the miniapi subdomain plus a "common/cms/" path rather than as a path under
        // appHost.
        miniApiCmsHost = String.format("https://miniapi%s/common/cms/", baseDomain);

        mktHost = appHost + "mkt/";

        marketingHost = appHost + "marketing/";//营销服务域

        artHost = appHost + "art/";

        sdeerCmsHost = appHost + "cms/";
    }
}
