/*
 * Starts CMS config loads through the shared CmsConfig instance. One method sets the application
 * context and the registry address, then sends three config URLs as one batch. The other two
 * methods each request one URL through a CmsCallback, one as a raw string and one parsed to a
 * ConfigModel.
 */
package app.cms;

import com.quarinex.basic.app.UVBaseApplication;

import app.cms.model.ConfigModel;

public class CmsLoader {

    /**
     * Config 文件请求
     */
    public void loadAll() {
        // Each setter returns the instance, so the chain runs in order: context and registry
        // address are set before builder() starts the batch that execute() sends. Each added URL
        // passes null as its second argument.
        CmsConfig.getInstance()
                .setContext(UVBaseApplication.getInstance())
                .setRegistryUrl("http://st.shop-main.example/data/front/api-hash.json")
                .builder()
                .addUrl("http://www.cms.com/1.json", null)
                .addUrl("http://www.cms.com/2.json", null)
                .addUrl("http://www.cms.com/3.json", null)
                .execute();
    }

    /**
     * Config 文件请求
     */
    public void loadConfigString() {
        CmsConfig.getInstance().loadRegistry("http://www.cms.com/1.json", new CmsCallback<String>() {
            @Override
            public void onSuccess(String config) {

            }

            @Override
            public void onError(Throwable t) {

            }
        });

    }

    /**
     * Config 文件请求
     */
    public void loadConfigModel() {
        CmsConfig.getInstance().loadUrl("http://www.cms.com/1.json", new CmsCallback<ConfigModel>() {
            @Override
            public void onSuccess(ConfigModel configModel) {

            }

            @Override
            public void onError(Throwable t) {

            }
        });

    }

}
